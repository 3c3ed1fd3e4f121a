/*
 * Holds a shared 10-point sans-serif font and derives scaled copies of fonts.
 */
package com.zaldaza.lib.gui;

import java.awt.Font;

public class FontUtil {

    public static final Font SansSerif10 = new Font(Font.SANS_SERIF, Font.PLAIN, 10);

    public static Font scale(Font font, double factor) {
        // The point size is multiplied by the factor, so a 10-point font scaled by 1.5 becomes 15
        // points.
        return font.deriveFont((float) (font.getSize2D() * factor));
    }
}
