/*
 * Holds one editor guide line: its axis, its position along that axis, and a normal color and a
 * highlight color. The highlight flag decides which of the two colors getColor returns. Hit
 * testing compares a coordinate with the position using the guide layer's tolerance.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.LayerGuides;

import java.awt.Color;

public class Guide2 {

    public Guide2(int pos, boolean horizontal, Color color) {
        this.color = color;
        this.horizontal = horizontal;
        position = pos;
        // Both constructors set the highlight color to cyan, and setColor changes only the normal
        // color.
        hilightColor = Color.cyan;
    }

    public Guide2(boolean horizontal) {
        color = Color.cyan;
        this.horizontal = horizontal;
        this.position = 0;
        hilightColor = Color.cyan;
    }

    /**
     * A hit returns position minus pos, e.g. position 50 and pos 48 give 2 if 2 is within
     * LayerGuides.EPSILON; a miss returns 1000.
     */
    public int hitOne(int pos) {
        if (Math.abs(position - pos) < LayerGuides.EPSILON)
            return position - pos;
        return 1000;
    }

    public int getOffset(int pos) {
        return position - pos;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Color getColor() {
        return hilight ? hilightColor : color;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public String toString() {
        return (horizontal ? "H:" : "V:") + position + " , " + color;
    }

    public void setHilight(boolean b) {
        hilight = b;
    }

    final private boolean horizontal;
    private int position;
    private Color color;
    private Color hilightColor;
    private boolean hilight;
}
