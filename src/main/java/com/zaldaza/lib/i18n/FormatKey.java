package com.zaldaza.lib.i18n;

import java.text.MessageFormat;

/**
 * A string-table key whose text is a MessageFormat pattern.
 */
public class FormatKey extends DictKey {

    public FormatKey(String key) {
        super(key);
    }

    public String format(Object... args) {
        return MessageFormat.format(lookup(), args);
    }
}
