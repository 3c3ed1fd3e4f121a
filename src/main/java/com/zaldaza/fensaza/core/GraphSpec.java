package com.zaldaza.fensaza.core;

/**
 * What a graph shows: its x parameter.
 */
public class GraphSpec {

    private GParameter fXParameter;

    public GParameter getXParameter() {
        return fXParameter;
    }

    public void setXParameter(GParameter parameter) {
        fXParameter = parameter;
    }
}
