package com.zaldaza.fensaza.application.graphwindow.view;

import java.awt.Component;

/**
 * The editing side of a graph: the layer of figures drawn on it.
 */
public class GraphEditor {

    private final FigLayer fFigLayer;

    public GraphEditor(Component graph) {
        fFigLayer = new FigLayer(graph);
    }

    public FigLayer getFigLayer() {
        return fFigLayer;
    }
}
