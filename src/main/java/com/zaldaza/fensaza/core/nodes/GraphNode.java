package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.core.Sample;

/**
 * A population shown as a graph.
 */
public class GraphNode extends PopNode {

    public GraphNode(Sample sample, String path, int count) {
        super(sample, path, count);
    }
}
