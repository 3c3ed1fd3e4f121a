/*
 * Shared layout constants: square gaps of 3, 5, 6 and 8 pixels for spacing components, and combo
 * box widths of 50, 100 and 120 pixels.
 */
package com.zaldaza.lib.gui;

import java.awt.Dimension;

/**
 * Common spacings and combo widths.
 */
public class BoxConstants {

    public static final Dimension SPACE5 = new Dimension(5, 5);
    public static final Dimension SPACE8 = new Dimension(8, 8);
    public static final Dimension HALF_SPACE = new Dimension(3, 3);
    public static final Dimension COMPONENT_SPACE = new Dimension(6, 6);

    public static final int COMBO50 = 50;
    public static final int COMBO100 = 100;
    public static final int COMBO120 = 120;
}
