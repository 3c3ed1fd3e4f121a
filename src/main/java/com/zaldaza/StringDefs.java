/*
 * Interface fields are implicitly static and final, so Parameters is one shared key.
 */
package com.zaldaza;

import com.zaldaza.lib.i18n.DictKey;

/**
 * Shared string-table keys.
 */
public interface StringDefs {

    DictKey Parameters = new DictKey("Parameters");
}
