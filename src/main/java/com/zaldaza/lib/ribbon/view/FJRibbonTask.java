/*
 * A Flamingo ribbon task whose title is the name argument and whose bands are the given array,
 * shown in that order.
 */
package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.application.workspace.SWorkspace;

import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;

/**
 * A ribbon task titled name, holding the bands.
 */
public class FJRibbonTask<T, B> extends RibbonTask {

    public FJRibbonTask(T value, String name, JRibbon ribbon, AbstractRibbonBand<?>[] bands, SWorkspace workspace) {
        super(name, bands);
    }
}
