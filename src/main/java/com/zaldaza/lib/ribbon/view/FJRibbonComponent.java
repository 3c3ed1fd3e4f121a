/*
 * Wraps a Swing component so that a Flamingo ribbon band can hold it.
 */
package com.zaldaza.lib.ribbon.view;

import javax.swing.JComponent;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

public class FJRibbonComponent extends JRibbonComponent {
    private static final long serialVersionUID = 1L;

    public FJRibbonComponent(JComponent component) {
        super(component);
    }
}
