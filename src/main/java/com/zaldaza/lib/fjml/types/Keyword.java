/*
 * Pairs a keyword's attribute with its value; the attribute is fixed, but the value can be
 * replaced through setValue.
 */
package com.zaldaza.lib.fjml.types;

/**
 * A keyword and its value.
 */
public class Keyword {

    private final String fAttribute;
    private String fValue;

    public Keyword(String attribute, String value) {
        fAttribute = attribute;
        fValue = value;
    }

    public String getAttribute() {
        return fAttribute;
    }

    public String getValue() {
        return fValue;
    }

    public void setValue(String value) {
        fValue = value;
    }
}
