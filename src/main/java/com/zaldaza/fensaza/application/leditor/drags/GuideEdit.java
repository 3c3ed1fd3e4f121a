/*
 * Undoable record of a guide move between two positions on one axis. Undo and redo ask the
 * editor's guide layer to move the guide between the stored positions, then repaint.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import com.zaldaza.layout.editor.LayoutEditor;

import javax.swing.undo.AbstractUndoableEdit;
import javax.swing.undo.UndoableEdit;

public class GuideEdit extends AbstractUndoableEdit implements UndoableEdit {
    private static final long serialVersionUID = 1L;

    public GuideEdit(int prePos, int postPos, Guide2 guide, LayoutEditor editor) {
        super();
        this.prePos = prePos;
        this.postPos = postPos;
        fGuide = guide;
        fEditor = editor;
    }

    @Override
    public void undo() {
        // super.undo throws when the edit cannot be undone, so the guide layer is changed only
        // when an undo is allowed.
        super.undo();
        fEditor.getGuideLayer().moveGuide(
                fGuide.isHorizontal(), prePos, postPos);
        fEditor.repaint();
    }

    @Override
    public void redo() {
        super.redo();
        // Redo passes the two positions in the opposite order from undo.
        fEditor.getGuideLayer().moveGuide(
                fGuide.isHorizontal(), postPos, prePos);
        fEditor.repaint();
    }

    @Override
    public String getPresentationName() {
        return "Page Setup";
    }

    @Override
    public String toString() {
        return "GuideEdit: " + prePos + " --> " + postPos;
    }

    private final int prePos;
    private final int postPos;
    private final LayoutEditor fEditor;
    Guide2 fGuide;
}
