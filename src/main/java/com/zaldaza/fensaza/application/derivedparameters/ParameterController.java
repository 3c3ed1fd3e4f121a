/*
 * Keeps the sample a parameter window works on and answers the workspace through that sample, so
 * subclasses need only pass the sample to this constructor.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.mvc.AbstractController;

/**
 * Controls a window that works on the parameters of one sample.
 */
public abstract class ParameterController extends AbstractController {

    private final Sample fSample;

    public ParameterController(Sample sample) {
        fSample = sample;
    }

    public Sample getSample() {
        return fSample;
    }

    @Override
    public Workspace getWorkspace() {
        return fSample.getWorkspace();
    }
}
