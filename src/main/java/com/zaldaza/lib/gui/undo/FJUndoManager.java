package com.zaldaza.lib.gui.undo;

import javax.swing.undo.CompoundEdit;
import javax.swing.undo.UndoManager;
import javax.swing.undo.UndoableEdit;

import com.zaldaza.lib.application.workspace.SWorkspace;

/**
 * An undo manager whose last edit, while it is an open compound edit, is the current edit.
 */
public class FJUndoManager extends UndoManager {

    private static final long serialVersionUID = 1L;

    private boolean fEnabled = true;

    public FJUndoManager(SWorkspace ws) {
    }

    public boolean getEnabled() {
        return fEnabled;
    }

    public void setEnabled(boolean enabled) {
        fEnabled = enabled;
    }

    /** Adds the edit as a step of its own. */
    public void addAndCloseEdit(UndoableEdit edit) {
        endCurrentEdit();
        addEdit(edit);
        endCurrentEdit();
    }

    public synchronized void endCurrentEdit() {
        UndoableEdit last = lastEdit();
        if (last instanceof CompoundEdit && ((CompoundEdit) last).isInProgress()) {
            ((CompoundEdit) last).end();
        }
    }
}
