/*
 * Records a page-size change as an undoable edit holding the size before and after. Undo and redo
 * put the matching size back on the editor's page-break layer, which also resizes the drawing.
 */
package com.zaldaza.layout.editor.edits;

import java.awt.Dimension;

import javax.swing.undo.AbstractUndoableEdit;

import com.zaldaza.layout.editor.LayoutEditor;

/**
 * A change of the page size: undo sets the old size, redo the new one.
 */
public class PageBreakEdit extends AbstractUndoableEdit {

    private static final long serialVersionUID = 1L;

    private final Dimension fOldSize;
    private final Dimension fNewSize;
    private final LayoutEditor fEditor;

    public PageBreakEdit(Dimension oldSize, Dimension newSize, LayoutEditor editor, int windowHash) {
        fOldSize = oldSize;
        fNewSize = newSize;
        fEditor = editor;
    }

    @Override
    public void undo() {
        // The superclass call throws when the edit cannot be undone, so the size only changes
        // after that check passes.
        super.undo();
        fEditor.getPageBreakLayer().setPageSize(fOldSize);
    }

    @Override
    public void redo() {
        super.redo();
        fEditor.getPageBreakLayer().setPageSize(fNewSize);
    }
}
