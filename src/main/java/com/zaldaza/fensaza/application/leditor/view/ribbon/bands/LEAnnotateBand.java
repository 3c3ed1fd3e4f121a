/*
 * Fills a ribbon band with one command button per annotate action that the editor's action manager
 * supplies.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;

/**
 * A band for handling all annotation commands
 * <p/>
 */
public class LEAnnotateBand extends LERibbonBand {

    /**
     * Create the annotate band!
     */
    public LEAnnotateBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor editor) {
        super(band, task, workspace, editor);

        FJAction[] actions = editor.getActionManager().getAnnotateActions();
        // A null array leaves the band empty.
        if (actions == null) {
            return;
        }
        for (FJAction a : actions) {
            // A null entry marks a break: it starts a new group instead of adding a button, so [a,
            // b, null, c] gives a and b, then c in a new group.
            if (a == null) {
                startGroup();
                continue;
            }

            addCommandButtonAction(a, this);
        }
    }
}
