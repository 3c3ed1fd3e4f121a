package com.zaldaza.fensaza.application.graphwindow.view;

import java.awt.Component;

/**
 * The figures drawn on a graph.
 */
public class FigLayer {

    private final Component fGraph;

    public FigLayer(Component graph) {
        fGraph = graph;
    }

    public void selectionChanged() {
        fGraph.repaint();
    }
}
