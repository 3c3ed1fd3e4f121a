package com.zaldaza.layout.editor.layers;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayerGuides;

/**
 * The page size, with a page-break handle at the page's lower right corner.
 */
public class LayerPageBreaks {

    private static final int kHandle = 6;

    private final Editor fEditor;
    private Dimension fPageSize = new Dimension(612, 792);
    private Point fHitPage = new Point();

    public LayerPageBreaks(Editor editor) {
        fEditor = editor;
    }

    public Dimension getPageSize() {
        return new Dimension(fPageSize);
    }

    public void setPageSize(Dimension size) {
        fPageSize = new Dimension(size);
        fEditor.updateDrawingSize();
    }

    /** Whether the point is on the handle; if so, the handle is the hit page point. */
    public boolean hit(Point p) {
        Point corner = new Point(fPageSize.width, fPageSize.height);
        if (Math.abs(p.x - corner.x) < LayerGuides.EPSILON && Math.abs(p.y - corner.y) < LayerGuides.EPSILON) {
            fHitPage = corner;
            return true;
        }
        return false;
    }

    public Point getHitPage() {
        return fHitPage;
    }

    /** Sets the page size to the hit page point scaled by those factors. */
    public void scalePageSize(double sx, double sy) {
        setPageSize(new Dimension((int) Math.round(fHitPage.x * sx), (int) Math.round(fHitPage.y * sy)));
    }

    public void paint(Graphics2D g) {
        g.setColor(Color.white);
        g.fillRect(0, 0, fPageSize.width, fPageSize.height);
        g.setColor(Color.gray);
        g.drawRect(0, 0, fPageSize.width, fPageSize.height);
        g.fillRect(fPageSize.width - kHandle / 2, fPageSize.height - kHandle / 2, kHandle, kHandle);
    }
}
