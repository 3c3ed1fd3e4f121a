package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.core.GParameter;

/**
 * An axis of a graph, named after its parameter.
 */
public class Axis {

    protected final GParameter fParameter;

    public Axis(GParameter parameter) {
        fParameter = parameter;
    }

    public String getLabel() {
        return fParameter == null ? "" : fParameter.getName();
    }
}
