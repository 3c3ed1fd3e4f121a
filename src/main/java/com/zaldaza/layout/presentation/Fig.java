/*
 * Holds a figure's bounding rectangle in page coordinates and draws it as an outline. getBounds
 * returns a copy, so changing the result does not move the figure.
 */
package com.zaldaza.layout.presentation;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import com.zaldaza.layout.editor.Editor;

/**
 * A figure on an editor's page, in page coordinates.
 */
public class Fig {

    protected final Editor fParent;
    private final Rectangle fBounds = new Rectangle();

    public Fig(Editor parent) {
        fParent = parent;
    }

    public void setBounds(int x, int y, int width, int height) {
        fBounds.setBounds(x, y, width, height);
    }

    public Rectangle getBounds() {
        return new Rectangle(fBounds);
    }

    public void draw(Graphics2D g) {
        g.draw(fBounds);
    }
}
