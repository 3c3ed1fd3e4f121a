/*
 * Shows the current layout's figures on a page canvas and decides which drag a mouse press starts.
 * Figures come from the LEditor's current layout, and the workspace and undo manager are handed to
 * the superclass. Painting puts the page layer under the figures and the guides over them. The
 * drawing is the page size plus a fixed margin. A press is tested in order: a ruler, then Alt or
 * the zoom tool, then the page-break handle, then an existing guide.
 */
package com.zaldaza.layout.editor;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.drags.Guide2;
import com.zaldaza.fensaza.application.leditor.drags.GuideDrag;
import com.zaldaza.fensaza.application.leditor.drags.PageBreakDrag;
import com.zaldaza.fensaza.application.leditor.drags.ZoomDrag;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.editor.layers.LayerPageBreaks;
import com.zaldaza.layout.presentation.FigList;

/**
 * The layout editor's canvas: the current layout's page and figures, its guides and page break.
 * A press with Alt held zooms to the dragged rectangle.
 */
public class LayoutEditor extends Editor {

    /**
     * Extra room added to both page dimensions, so a 612 by 792 page gives an 812 by 992 drawing.
     */
    private static final int kMargin = 200;

    private final LEditor fLEditor;
    private final LayerGuides fGuides = new LayerGuides();
    private final LayerPageBreaks fPageBreaks = new LayerPageBreaks(this);

    public LayoutEditor(LEditor ed) {
        super(ed.getWorkspace(), ed.getUndoMgr());
        fLEditor = ed;
    }

    public LayerGuides getGuideLayer() {
        return fGuides;
    }

    public LayerPageBreaks getPageBreakLayer() {
        return fPageBreaks;
    }

    /** Whether the layout can be batched: it holds at least one figure. */
    public boolean isBatchable() {
        return !getFigs().isEmpty();
    }

    @Override
    protected FigList getFigs() {
        return fLEditor.getCurLayout().getFigs();
    }

    @Override
    protected Dimension getDrawingSize() {
        Dimension page = fPageBreaks.getPageSize();
        return new Dimension(page.width + kMargin, page.height + kMargin);
    }

    @Override
    protected void paint(Graphics2D g) {
        // The page is filled first so its white rectangle lies under the figures, and guides are
        // drawn last so they stay visible over them.
        fPageBreaks.paint(g);
        super.paint(g);
        fGuides.paint(g, fPageBreaks.getPageSize());
    }

    /** A ruler press adds a guide across that ruler's axis there. */
    @Override
    protected DragMode startDrag(MouseEvent me, Object source) {
        if (source instanceof Ruler) {
            // The flag is true when the press came from the vertical ruler; the guide's
            // orientation then decides whether the mouse's y or x becomes its position.
            Guide2 guide = new Guide2(source == getCanvasPanel().getVRule());
            guide.setPosition(guide.isHorizontal() ? me.getY() : me.getX());
            fGuides.add(guide);
            return new GuideDrag(me, this, guide);
        }
        // Alt switches the editor's tool to zoom, so the check below starts a zoom drag for this
        // press.
        if (me.isAltDown()) {
            getEdCon().setTool(Tool.ZOOM);
        }
        if (getEdCon().getTool() == Tool.ZOOM) {
            return new ZoomDrag(me, this);
        }
        // The page-break handle is tested before guides, so it wins where a guide crosses the
        // corner.
        if (fPageBreaks.hit(me.getPoint())) {
            return new PageBreakDrag(me, this);
        }
        Guide2 guide = fGuides.hit(me.getPoint());
        // Null means the press starts no drag.
        return guide == null ? null : new GuideDrag(me, this, guide);
    }
}
