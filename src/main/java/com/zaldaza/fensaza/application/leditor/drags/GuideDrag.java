/*
 * Drag mode that moves one guide. On start it registers the guide with the ruler across its axis.
 * While the mouse is dragged, it sets the guide's position from the mouse coordinate and
 * highlights the guide. On release, a release at the press point cancels the drag, and any other
 * release records a GuideEdit for undo. Both finish paths that have a guide clear the highlight
 * and both rulers' dragged guide.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayerGuides;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.lib.data.PointUtil;

import java.awt.Point;
import java.awt.event.MouseEvent;

public class GuideDrag extends DragMode {
    public GuideDrag(MouseEvent me, Editor editor, Guide2 guide) {
        super(me, editor, null);
        fGuide = guide;
        // A horizontal guide is marked on the vertical ruler, and a vertical guide on the
        // horizontal ruler.
        if (fGuide.isHorizontal())
            fEditor.getCanvasPanel().getVRule().setGuideDragged(guide);
        else
            fEditor.getCanvasPanel().getHRule().setGuideDragged(guide);
        fHitPoint = me.getPoint();
        fEditor.repaint();
    }

    private LayerGuides getGuides() {
        return ((LayoutEditor) fEditor).getGuideLayer();
    }

    @Override
    public void continueDrag(MouseEvent me) {
        int x = me.getX();
        int y = me.getY();
        if (fGuide == null)
            return;

        // The position changes only if the press point had both coordinates nonzero and the editor
        // has a guide layer; a press at x 0 or y 0 only highlights the guide.
        if (fHitPoint.x != 0 && fHitPoint.y != 0 && getGuides() != null) {
            // The raw mouse coordinate on the guide's axis (y for a horizontal guide, x for a
            // vertical one) becomes the guide position.
            fGuide.setPosition(fGuide.isHorizontal() ? y : x);
        }
        fGuide.setHilight(true);
        fEditor.repaint();
    }

    @Override
    public boolean complete(MouseEvent me) {
        super.complete(me);
        fEditor.resetState();
        if (fGuide == null) {
            super.complete(me);
            return false;
        }
        Point pagePoint = me.getPoint();
        Point ptOrig = fEditor.getOriginalPoint();

        // A release at the press point counts as a click: the highlight and ruler markers are
        // cleared and the guide reference is dropped, so no edit reaches the undo manager.
        if (PointUtil.ptsEqual(pagePoint, ptOrig)) {
            fGuide.setHilight(false);
            fEditor.repaint();
            fEditor.getCanvasPanel().getHRule().setGuideDragged(null);
            fEditor.getCanvasPanel().getVRule().setGuideDragged(null);
            fGuide = null;
            return false;
        }
        // Each position is the press or release coordinate on the guide's axis, e.g. a horizontal
        // guide pressed at y 40 and released at y 90 records 40 and 90.
        int preDragPos = fGuide.isHorizontal() ? ptOrig.y : ptOrig.x;
        int postDragPos = fGuide.isHorizontal() ? pagePoint.y : pagePoint.x;
        // Both positions are in page coordinates, as the guides are.
        fEditor.getUndoMgr().addEdit(
                new GuideEdit(preDragPos, postDragPos, fGuide, (LayoutEditor) fEditor));
        fGuide.setHilight(false);
        fEditor.repaint();
        fEditor.getCanvasPanel().getHRule().setGuideDragged(null);
        fEditor.getCanvasPanel().getVRule().setGuideDragged(null);
        return true;
    }

    Point fHitPoint;
    Guide2 fGuide;
}
