package com.zaldaza.lib.i18n;

/**
 * A string-table key for an error message.
 */
public class ErrorKey extends DictKey {

    public ErrorKey(String key) {
        super(key);
    }
}
