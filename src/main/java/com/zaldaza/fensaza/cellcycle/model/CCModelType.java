/*
 * Keeps the display name that a subclass passes in and returns it as the presentation string.
 */
package com.zaldaza.fensaza.cellcycle.model;

/**
 * A cell-cycle fitting model.
 */
public abstract class CCModelType {

    private final String fName;

    protected CCModelType(String name) {
        fName = name;
    }

    public String getPresentationString() {
        return fName;
    }
}
