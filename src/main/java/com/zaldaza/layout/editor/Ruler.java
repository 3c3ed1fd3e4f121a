/*
 * Paints a strip of tick marks scaled by the editor's scale, with a tick every 50 page units and a
 * full-height tick every 100. It also draws a red line where the guide being dragged sits. Its
 * length follows the canvas panel's preferred size and its thickness is fixed at 16 pixels.
 * Passing null to setGuideDragged removes the red line on the next repaint.
 */
package com.zaldaza.layout.editor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JComponent;

import com.zaldaza.fensaza.application.leditor.drags.Guide2;

/**
 * A ruler along one edge of the canvas, in page units, marking the guide being dragged.
 */
public class Ruler extends JComponent {

    private static final long serialVersionUID = 1L;
    private static final int kSize = 16;
    private static final int kTick = 50;

    private final Editor fEditor;
    private final boolean fHorizontal;
    private Guide2 fGuideDragged;

    Ruler(Editor editor, boolean horizontal) {
        fEditor = editor;
        fHorizontal = horizontal;
        setOpaque(true);
    }

    public void setGuideDragged(Guide2 guide) {
        fGuideDragged = guide;
        repaint();
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = fEditor.getCanvasPanel().getPreferredSize();
        return fHorizontal ? new Dimension(d.width, kSize) : new Dimension(kSize, d.height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.gray);
        double s = fEditor.getScale();
        int length = fHorizontal ? getWidth() : getHeight();
        // u counts page units and stops once its scaled pixel position passes the ruler's length;
        // at scale 0.5 on a 300-pixel ruler, u runs 0 to 550 and ticks fall at pixels 0, 25
        // through 275.
        for (int u = 0; u * s < length; u += kTick) {
            int p = (int) (u * s);
            // Multiples of 100 units get a full 16-pixel tick and the others get half, drawn from
            // the inner edge.
            int len = u % (2 * kTick) == 0 ? kSize : kSize / 2;
            if (fHorizontal) {
                g.drawLine(p, kSize - len, p, kSize);
            } else {
                g.drawLine(kSize - len, p, kSize, p);
            }
        }
        if (fGuideDragged != null) {
            // The guide's position is in page units, so it is scaled the same way as the ticks.
            int p = (int) (fGuideDragged.getPosition() * s);
            g.setColor(Color.red);
            if (fHorizontal) {
                g.drawLine(p, 0, p, kSize);
            } else {
                g.drawLine(0, p, kSize, p);
            }
        }
    }
}
