/*
 * Lets callers add, show, size or pad groups of components in one call. Each size helper keeps the
 * dimension it does not set from the component's current preferred or maximum size.
 */
package com.zaldaza.lib.gui.swing;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BorderFactory;
import javax.swing.JComponent;

/**
 * Small helpers over arrays of components; null entries are skipped.
 */
public class SwingUtil {

    public static void addAll(Container parent, Component[] comps) {
        for (Component c : comps) {
            if (c != null) {
                parent.add(c);
            }
        }
    }

    public static void setVisible(boolean visible, Component[] comps) {
        for (Component c : comps) {
            if (c != null) {
                c.setVisible(visible);
            }
        }
    }

    public static void setPreferredWidth(int width, Component[] comps) {
        for (Component c : comps) {
            if (c != null) {
                // Keeps the preferred height: width 120 on a 90×24 component gives 120×24.
                c.setPreferredSize(new Dimension(width, c.getPreferredSize().height));
            }
        }
    }

    public static void setMaximumHeight(int height, Component[] comps) {
        for (Component c : comps) {
            if (c != null) {
                // Keeps the current maximum width, so a box layout can still stretch it sideways
                // while its height is capped.
                c.setMaximumSize(new Dimension(c.getMaximumSize().width, height));
            }
        }
    }

    public static void setHeight(int height, JComponent c) {
        c.setPreferredSize(new Dimension(c.getPreferredSize().width, height));
    }

    /**
     * Components go left to right in array order; null entries leave no gap.
     */
    public static Box hbox(Component[] comps) {
        Box box = Box.createHorizontalBox();
        addAll(box, comps);
        return box;
    }

    /** Pads with an empty border: {vertical, horizontal}. */
    public static void pad(JComponent c, double[] pads) {
        // pads needs at least two entries. The doubles are truncated toward zero, so {4.7, 10.2}
        // gives 4 pixels top and bottom and 10 left and right.
        int v = (int) pads[0];
        int h = (int) pads[1];
        c.setBorder(BorderFactory.createEmptyBorder(v, h, v, h));
    }
}
