/*
 * Lays components out left to right in a Box, optionally adding trailing glue or setting opacity.
 */
package com.zaldaza.lib.gui;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;

import com.zaldaza.lib.gui.swing.SwingUtil;

/**
 * The components left to right, with glue after them when asked.
 */
public class HBox extends Box {

    private static final long serialVersionUID = 1L;

    public HBox(boolean glue, Component[] components) {
        super(BoxLayout.LINE_AXIS);
        SwingUtil.addAll(this, components);
        if (glue) {
            // Glue after the components takes up the spare width, keeping them packed to the left.
            add(Box.createHorizontalGlue());
        }
    }

    public HBox(boolean glue, boolean opaque, Component[] components) {
        // Builds the box as above, then sets whether it paints its background.
        this(glue, components);
        setOpaque(opaque);
    }
}
