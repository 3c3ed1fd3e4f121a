package com.zaldaza.lib.core;

/**
 * Names a parameter; two IDs with the same name are equal.
 */
public class ParameterID {

    private final String fName;

    public ParameterID(String name) {
        fName = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ParameterID && fName.equals(((ParameterID) o).fName);
    }

    @Override
    public int hashCode() {
        return fName.hashCode();
    }

    @Override
    public String toString() {
        return fName;
    }
}
