package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

/**
 * The top element of a FACSDiVa experiment file written from a plate: the loaded root's attributes
 * under the given name.
 */
public class BDFACS extends SElement {

    public BDFACS(SElement root, String name) {
        super(name);
        getAttributes().putAll(root.getAttributes());
    }
}
