package com.bric.image.transition.vanilla;

import com.bric.image.transition.Transition2D;

/**
 * Stand-in for a third-party push transition, which is not served; it draws nothing.
 */
public class PushTransition2D implements Transition2D {

    public PushTransition2D(int direction) {
    }
}
