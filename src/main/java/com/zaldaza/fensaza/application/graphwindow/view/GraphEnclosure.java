/*
 * superPaint paints the panel white, draws a black frame inset kMargin pixels from each edge,
 * centres the x parameter's name below the frame, and puts the y axis label at top left. The x
 * label is read from the spec on every call, so a new x parameter shows after the next repaint,
 * which enclosureChanged requests.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.core.GraphSpec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * The graph's drawing area: a frame with its axes named after their parameters.
 */
public class GraphEnclosure extends JPanel {

    private static final int kMargin = 40;

    protected AbstractGraphController fGraphController;
    private final GraphSpec fSpec;
    private final Axis fYAxis;

    public GraphEnclosure(AbstractGraphController controller, AbstractGraphContainer root, GraphSpec spec, Axis yAxis) {
        fGraphController = controller;
        fSpec = spec;
        fYAxis = yAxis;
        setBackground(Color.WHITE);
        setPreferredSize(new Dimension(320, 240));
    }

    protected void superPaint(Graphics g) {
        super.paint(g);
        // At the preferred 320 by 240, the frame is 240 by 160 pixels, drawn from (40, 40).
        int w = getWidth() - 2 * kMargin;
        int h = getHeight() - 2 * kMargin;
        g.setColor(Color.BLACK);
        g.drawRect(kMargin, kMargin, w, h);
        FontMetrics fm = g.getFontMetrics();
        String x = new Axis(fSpec.getXParameter()).getLabel();
        // The label is centred on the frame's width, with its baseline half a margin above the
        // bottom. For a height of 240, the baseline sits at y 220.
        g.drawString(x, kMargin + (w - fm.stringWidth(x)) / 2, getHeight() - kMargin / 2);
        // The y label starts 4 pixels from the left, with its baseline at y 32, above the frame.
        g.drawString(fYAxis.getLabel(), 4, kMargin - 8);
    }

    public void enclosureChanged() {
        repaint();
    }
}
