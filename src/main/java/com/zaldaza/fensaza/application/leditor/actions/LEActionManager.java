package com.zaldaza.fensaza.application.leditor.actions;

import java.util.EnumMap;
import java.util.Map;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.gui.actions.FJAction;

/**
 * The layout editor's actions, one per command, made on first use.
 */
public class LEActionManager {

    private final LEditor fLEditor;
    private final Map<LECommand, FJAction> fActions = new EnumMap<LECommand, FJAction>(LECommand.class);

    public LEActionManager(LEditor ed) {
        fLEditor = ed;
    }

    public FJAction get(LECommand command) {
        return fActions.computeIfAbsent(command, c -> new FJAction(c, e -> doCommand(c)));
    }

    private void doCommand(LECommand command) {
        switch (command) {
            case ZOOMIN:
                fLEditor.getEditor().getEditorZoom().step(1);
                break;
            case ZOOMOUT:
                fLEditor.getEditor().getEditorZoom().step(-1);
                break;
            case UNDO:
                fLEditor.getUndoMgr().undo();
                break;
            case REDO:
                fLEditor.getUndoMgr().redo();
                break;
            default:
                break;
        }
    }

    /** Enables Undo and Redo as the undo stack allows. */
    public void adjust() {
        get(LECommand.UNDO).setEnabled(fLEditor.getUndoMgr().canUndo());
        get(LECommand.REDO).setEnabled(fLEditor.getUndoMgr().canRedo());
    }
}
