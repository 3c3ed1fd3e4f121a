/*
 * Names the Dean-Jett-Fox cell-cycle model type by passing its display name up.
 */
package com.zaldaza.fensaza.cellcycle.model;

public class DeanJettFox extends CCModelType {

    public DeanJettFox() {
        super("Dean-Jett-Fox");
    }
}
