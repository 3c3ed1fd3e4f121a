package com.zaldaza.layout.editor;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

import com.zaldaza.fensaza.application.leditor.drags.Guide2;

/**
 * The page's guides: horizontal ones at a y position, vertical ones at an x position.
 */
public class LayerGuides {

    /** How near (page units) a press must be to hit a guide. */
    public static final int EPSILON = 4;

    private final List<Guide2> fGuides = new ArrayList<Guide2>();

    public void add(Guide2 guide) {
        fGuides.add(guide);
    }

    /** The guide within EPSILON of the point, or null. */
    public Guide2 hit(Point p) {
        for (Guide2 g : fGuides) {
            if (g.hitOne(g.isHorizontal() ? p.y : p.x) != 1000) {
                return g;
            }
        }
        return null;
    }

    /** Moves the guide on that axis nearest fromPos to toPos. */
    public void moveGuide(boolean horizontal, int toPos, int fromPos) {
        Guide2 nearest = null;
        for (Guide2 g : fGuides) {
            if (g.isHorizontal() == horizontal
                    && (nearest == null || Math.abs(g.getOffset(fromPos)) < Math.abs(nearest.getOffset(fromPos)))) {
                nearest = g;
            }
        }
        if (nearest != null) {
            nearest.setPosition(toPos);
        }
    }

    /** Draws each guide across the page. */
    void paint(Graphics2D g, Dimension page) {
        for (Guide2 guide : fGuides) {
            g.setColor(guide.getColor());
            if (guide.isHorizontal()) {
                g.drawLine(0, guide.getPosition(), page.width, guide.getPosition());
            } else {
                g.drawLine(guide.getPosition(), 0, guide.getPosition(), page.height);
            }
        }
    }
}
