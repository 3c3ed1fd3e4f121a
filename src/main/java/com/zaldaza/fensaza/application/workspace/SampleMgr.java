package com.zaldaza.fensaza.application.workspace;

import java.util.ArrayList;
import java.util.List;

import com.zaldaza.fensaza.core.Sample;

/**
 * The samples of a workspace.
 */
public class SampleMgr {

    private final List<Sample> fSamples = new ArrayList<Sample>();

    public List<Sample> getSamples() {
        return fSamples;
    }

    public void addSample(Sample sample) {
        fSamples.add(sample);
    }
}
