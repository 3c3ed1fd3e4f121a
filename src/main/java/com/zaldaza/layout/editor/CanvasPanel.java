/*
 * Sizes and paints the editor's page at the editor's scale, so the editor itself draws in page
 * coordinates. It also creates and holds the horizontal and vertical rulers tied to that editor.
 */
package com.zaldaza.layout.editor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JComponent;

/**
 * The component an editor draws on, at the editor's scale, with its two rulers.
 */
public class CanvasPanel extends JComponent {

    private static final long serialVersionUID = 1L;

    private final Editor fEditor;
    private final Ruler fHRule;
    private final Ruler fVRule;

    /**
     * Package-private; the Editor builds it with itself.
     */
    CanvasPanel(Editor editor) {
        fEditor = editor;
        fHRule = new Ruler(editor, true);
        fVRule = new Ruler(editor, false);
    }

    public Ruler getHRule() {
        return fHRule;
    }

    public Ruler getVRule() {
        return fVRule;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = fEditor.getDrawingSize();
        double s = fEditor.getScale();
        // The cast truncates: a page 301 wide at scale 0.75 gives 225.75, so 225.
        return new Dimension((int) (d.width * s), (int) (d.height * s));
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Scales a copy so the scale does not leak into the caller's graphics, which Swing reuses;
        // dispose releases the copy.
        Graphics2D g2 = (Graphics2D) g.create();
        g2.scale(fEditor.getScale(), fEditor.getScale());
        fEditor.paint(g2);
        g2.dispose();
    }
}
