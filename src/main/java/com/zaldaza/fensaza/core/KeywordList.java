package com.zaldaza.fensaza.core;

import java.util.ArrayList;

import com.zaldaza.lib.fjml.types.Keyword;

/**
 * An ordered list of keywords, one per name.
 */
public class KeywordList extends ArrayList<Keyword> {

    private static final long serialVersionUID = 1L;

    public Keyword getKeyword(String name) {
        for (Keyword k : this) {
            if (k.getAttribute().equals(name)) {
                return k;
            }
        }
        return null;
    }

    /** The keyword's value, or null when it is absent. */
    public String getKeywordValue(String name) {
        Keyword k = getKeyword(name);
        return k == null ? null : k.getValue();
    }

    /** Sets the value, adding the keyword when it is absent. */
    public void setKeyword(String name, String value) {
        Keyword k = getKeyword(name);
        if (k == null) {
            add(new Keyword(name, value));
        } else {
            k.setValue(value);
        }
    }

    public void removeKeyword(String name) {
        remove(getKeyword(name));
    }
}
