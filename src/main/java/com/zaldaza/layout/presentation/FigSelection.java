package com.zaldaza.layout.presentation;

import java.awt.BasicStroke;
import java.awt.Graphics2D;

import com.zaldaza.layout.editor.Editor;

/**
 * The rubber-band box of a drag.
 */
public class FigSelection extends Fig {

    public FigSelection(Editor parent) {
        super(parent);
    }

    @Override
    public void draw(Graphics2D g) {
        g.setStroke(new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, new float[] {4, 4}, 0));
        super.draw(g);
    }
}
