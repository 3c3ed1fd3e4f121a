package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.core.Sample;

/**
 * A population of a sample: its analysis path and its event count.
 */
public class PopNode {

    private final Sample fSample;
    private final String fPath;
    private final int fCount;

    public PopNode(Sample sample, String path, int count) {
        fSample = sample;
        fPath = path;
        fCount = count;
    }

    public Sample getSample() {
        return fSample;
    }

    public String getAnalysisPathString() {
        return fPath;
    }

    public int getCount() {
        return fCount;
    }
}
