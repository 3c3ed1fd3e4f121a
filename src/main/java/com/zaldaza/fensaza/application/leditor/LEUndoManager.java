/*
 * Undo manager for the layout editor. After every undo, redo, discard or added edit, it asks the
 * editor's action manager to re-evaluate its actions so that the undo and redo controls match the
 * new history.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.lib.gui.undo.FJUndoManager;

import javax.swing.undo.CannotRedoException;
import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

public class LEUndoManager extends FJUndoManager {
    private static final long serialVersionUID = 1L;
    private LEditor fLEditor;

    public LEUndoManager(LEditor ed) {
        super(ed.getWorkspace());
        fLEditor = ed;
    }

    @Override
    public synchronized void redo() throws CannotRedoException {
        super.redo();
        adjust();
    }

    @Override
    public synchronized void undo() throws CannotUndoException {
        super.undo();
        adjust();
    }

    @Override
    public synchronized void discardAllEdits() {
        super.discardAllEdits();
        adjust();
    }

    @Override
    public synchronized boolean addEdit(UndoableEdit anEdit) {
        boolean result = super.addEdit(anEdit);

        adjust();
        return result;

    }

    public void adjust() {
        // Nothing is refreshed while the manager is disabled.
        if (getEnabled()) {
            fLEditor.getActionManager().adjust();
        }
    }

}
