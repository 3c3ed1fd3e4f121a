/*
 * Compares two points for equality, with two nulls counting as equal.
 */
package com.zaldaza.lib.data;

import java.awt.Point;

public class PointUtil {

    public static boolean ptsEqual(Point a, Point b) {
        return a == null ? b == null : a.equals(b);
    }
}
