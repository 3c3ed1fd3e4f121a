package com.zaldaza.fensaza.application.peditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EnumMap;
import java.util.Map;

import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.PECommand;

/**
 * Makes the plate editor's actions, one per command. Each PEAction routes its own events, so the
 * manager has nothing to do when one fires.
 */
public class PEActionManager implements ActionListener {
    private final PlateEditor fEditor;
    private final Map<PECommand, PEAction> fActions = new EnumMap<PECommand, PEAction>(PECommand.class);

    public PEActionManager(PlateEditor editor) {
        fEditor = editor;
    }

    public PEAction getAction(PECommand command) {
        return fActions.computeIfAbsent(command, c -> new PEAction(c, fEditor.getWorkspace(), fEditor, this));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
