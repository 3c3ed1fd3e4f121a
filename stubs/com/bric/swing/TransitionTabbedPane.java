package com.bric.swing;

import com.bric.image.transition.Transition2D;

import javax.swing.JTabbedPane;

/**
 * Stand-in for a third-party tab pane that animates tab changes, which is not served: a plain
 * JTabbedPane with the members the project calls. Tab changes are not animated.
 */
public class TransitionTabbedPane extends JTabbedPane {
    private static final long serialVersionUID = 1L;

    protected Transition2D getTransition2D(int from, int to) {
        return null;
    }

    public void setTransitionDuration(float seconds) {
    }
}
