package com.zaldaza.lib.gui.window;

import java.awt.Component;
import java.awt.Point;
import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Window placement and identity.
 */
public class WindowManager {

    private static final int kShoulder = 30;

    /** A point down and right of the frame's corner; (kShoulder, kShoulder) without a frame. */
    public static Point getShoulderLocation(Window frame) {
        if (frame == null || !frame.isShowing()) {
            return new Point(kShoulder, kShoulder);
        }
        Point p = frame.getLocationOnScreen();
        return new Point(p.x + kShoulder, p.y + kShoulder);
    }

    /** The identity of the window holding the component (0 for none). */
    public static int getWindowHash(Component c) {
        Window w = c == null ? null : SwingUtilities.getWindowAncestor(c);
        return w == null ? 0 : System.identityHashCode(w);
    }
}
