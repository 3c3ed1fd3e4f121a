package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.core.GraphSpec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;

/**
 * The graph's drawing area: a frame with the x axis below it and the y axis on its left, each
 * named after its parameter.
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

    @Override
    public void paint(Graphics g) {
        superPaint(g);
    }

    protected void superPaint(Graphics g) {
        super.paint(g);
        int w = getWidth() - 2 * kMargin;
        int h = getHeight() - 2 * kMargin;
        g.setColor(Color.BLACK);
        g.drawRect(kMargin, kMargin, w, h);
        FontMetrics fm = g.getFontMetrics();
        String x = new Axis(fSpec.getXParameter()).getLabel();
        g.drawString(x, kMargin + (w - fm.stringWidth(x)) / 2, getHeight() - kMargin / 2);
        String y = fYAxis.getLabel();
        Graphics2D g2 = (Graphics2D) g.create();
        g2.rotate(-Math.PI / 2);
        g2.drawString(y, -kMargin - (h + fm.stringWidth(y)) / 2, kMargin / 2);
        g2.dispose();
    }

    public void enclosureChanged() {
        repaint();
    }
}
