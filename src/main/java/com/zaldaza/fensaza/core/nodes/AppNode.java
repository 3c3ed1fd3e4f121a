/*
 * Wraps one sample as a workspace node, and its toString shows that sample's name, so the sample
 * must be non-null before the node is printed.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.core.Sample;

/**
 * A node of the workspace: a sample.
 */
public class AppNode {

    private final Sample fSample;

    public AppNode(Sample sample) {
        fSample = sample;
    }

    public Sample getSample() {
        return fSample;
    }

    @Override
    public String toString() {
        return fSample.getName();
    }
}
