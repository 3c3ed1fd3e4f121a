/*
 * Pairs a setting's name with its default value; both are fixed at construction and can only be
 * read.
 */
package com.zaldaza.lib.fjml.types;

/**
 * A named setting with its default value.
 */
public class BaseDescriptor {

    private final String fName;
    private final Object fDefault;

    public BaseDescriptor(String name, Object defaultValue) {
        fName = name;
        fDefault = defaultValue;
    }

    public String getName() {
        return fName;
    }

    public Object getDefault() {
        return fDefault;
    }
}
