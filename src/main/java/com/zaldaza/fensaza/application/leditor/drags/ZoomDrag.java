/*
 * Rubber-band zoom. It adds a selection figure anchored at the press point and resizes it while
 * dragging, keeping its height equal to its width times the canvas height-to-width ratio. On
 * release it removes the figure, zooms the editor to the figure's bounds and resets the editor
 * state and tool.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.presentation.FigSelection;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * this is a drag mode for the zoom
 */
public class ZoomDrag extends DragMode {

	public ZoomDrag(MouseEvent me, Editor editor) {
		super(me, editor, null);
		fEditor.setSelectionFig(new FigSelection(editor));
		fEditor.addFig(fEditor.getSelectionFig(), false);
		// The ratio is taken once at drag start, e.g. a canvas 600 high and 800 wide gives 0.75.
		aspectRatio = ((double)(fEditor.getCanvasPanel().getHeight())) / ((double)fEditor.getCanvasPanel().getWidth());
		fEditor.setAnchor(me.getX(), me.getY());
		fEditor.deselectAll();
		fEditor.repaint();
	}

	@Override
	public void continueDrag(MouseEvent me) {
		int x = me.getX();
		int y = me.getY();
		int anchorX = fEditor.getAnchor().x;
		int anchorY = fEditor.getAnchor().y;
		int dx = x - anchorX;
		int dy = y - anchorY;
		
		// A drag to the left moves the left edge to the mouse, and a drag upward raises the top by
		// the scaled width, e.g. anchor (100, 100), mouse (60, 80) and ratio 0.75 give a 40 by 30
		// box at (60, 70).
		if (dx < 0)
			anchorX += dx;
		if (dy < 0)
			anchorY -= (int)(aspectRatio * Math.abs(dx));
		
		// height follows the canvas aspect ratio
		if (fEditor.getSelectionFig() != null) {
			fEditor.getSelectionFig().setBounds(anchorX, anchorY, Math.abs(dx), (int)(aspectRatio * Math.abs(dx)));
		}
		fEditor.repaint();
	}
	
	LayoutEditor getEd(){
		return (LayoutEditor)fEditor;
	}

	@Override
	public boolean complete(MouseEvent me) {
		boolean constructing = super.complete(me);
		// The bounds are read before the figure is removed, and the zoom uses them afterwards.
		Rectangle rect = fEditor.getSelectionFig().getBounds();
		fEditor.removeFig(fEditor.getSelectionFig());
		
		getEd().getEditorZoom().zoomToRect(rect);
		fEditor.resetState();
		fEditor.resetTool();
		
		return constructing;
	}
	
	double aspectRatio = 1;
	
}
