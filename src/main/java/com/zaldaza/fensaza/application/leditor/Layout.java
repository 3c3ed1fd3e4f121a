package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.layout.presentation.FigList;

/**
 * A layout: a page of figures.
 */
public class Layout {

    private final FigList fFigs = new FigList();

    public FigList getFigs() {
        return fFigs;
    }
}
