package com.bric.image.transition;

/**
 * Stand-in for a third-party image transition type, which is not served: a return type only.
 */
public interface Transition2D {
}
