package com.zaldaza.fensaza.application.leditor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.undo.AbstractUndoableEdit;

import org.junit.Test;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.actions.FJAction;

public class LEUndoManagerTest {

    @Test
    public void everyChangeRefreshesUndoAndRedo() {
        LEditor ed = new LEditor(new Workspace());
        FJAction undo = ed.getActionManager().get(LECommand.UNDO);
        FJAction redo = ed.getActionManager().get(LECommand.REDO);
        assertFalse(undo.isEnabled());
        ed.getUndoMgr().addEdit(new AbstractUndoableEdit());
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());
        undo.actionPerformed(null);
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        ed.getUndoMgr().discardAllEdits();
        assertFalse(redo.isEnabled());
        assertFalse(undo.isEnabled());
    }
}
