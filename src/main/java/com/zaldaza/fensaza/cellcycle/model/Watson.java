/*
 * Names the Watson cell-cycle model type by passing its display name up.
 */
package com.zaldaza.fensaza.cellcycle.model;

public class Watson extends CCModelType {

    public Watson() {
        super("Watson");
    }
}
