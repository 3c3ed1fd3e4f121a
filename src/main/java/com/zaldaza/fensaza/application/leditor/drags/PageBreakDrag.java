/*
 * Drag mode for page breaks. It records the page point that was hit, and while dragging it scales
 * the page size by the ratio of the mouse coordinates to that point. On release it adds a
 * PageBreakEdit to the undo manager unless the mouse ended where it started.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.editor.edits.PageBreakEdit;
import com.zaldaza.layout.editor.layers.LayerPageBreaks;
import com.zaldaza.lib.data.PointUtil;
import com.zaldaza.lib.gui.window.WindowManager;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * this drag-mode moves page breaks
 */
public class PageBreakDrag extends DragMode {
	public PageBreakDrag(MouseEvent me, Editor editor) {
		super(me, editor, null);
		// Without a page-break layer the hit point is (0, 0), so continueDrag skips scaling.
		fHitPagePoint = getPageBreaks() == null ? new Point() : getPageBreaks().getHitPage();
		fEditor.repaint();
	}
	
	private LayerPageBreaks getPageBreaks() {
		return ((LayoutEditor)fEditor).getPageBreakLayer();
	}
	
	@Override
	public void continueDrag(MouseEvent me) {
		int x = me.getX();
		int y = me.getY();
		
		// The nonzero check also keeps both ratios from having a zero divisor.
		if(fHitPagePoint.x != 0 && fHitPagePoint.y != 0 && getPageBreaks() != null) {
			// x 250 over hit x 100 gives a factor of 2.5, and x 50 gives 0.5.
			getPageBreaks().scalePageSize((double) x / fHitPagePoint.x,  (double) y / fHitPagePoint.y);
		}
		fEditor.repaint();
	}

	
	@Override
	public boolean complete(MouseEvent me) {
		super.complete(me);
		fEditor.resetState();
		Point pagePoint = me.getPoint();
		Point ptOrig = fEditor.getOriginalPoint();
		
		if(PointUtil.ptsEqual(pagePoint, ptOrig)) {
			return false;
		}
		
		Dimension originalSize, newSize;
		
		// Both sizes are built from the press and release points, e.g. press (100, 200) and
		// release (150, 260) give 100x200 and 150x260.
		originalSize = new Dimension(ptOrig.x, ptOrig.y);
		newSize = new Dimension(pagePoint.x, pagePoint.y);
		fEditor.getUndoMgr().addAndCloseEdit(
				new PageBreakEdit(originalSize,newSize,(LayoutEditor)fEditor, WindowManager.getWindowHash(fEditor.getAwtComponent())));
				fEditor.repaint();
				return true;
	}
	
	Point fHitPagePoint;
}
