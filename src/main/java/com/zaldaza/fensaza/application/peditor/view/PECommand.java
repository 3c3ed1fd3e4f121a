/*
 * Lists the plate editor's commands. An action command string matches a constant only when it
 * equals the constant's exact name, case included, so "SAVE" matches SAVE but "save" does not.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.lib.gui.actions.ActionCommand;

/**
 * The plate editor's commands. A command's action command text is its name.
 */
public enum PECommand implements ActionCommand {
    OPEN, SAVE, CLOSE, EXPORT, ADDWELL, SELECTION_SAVE, MAKEGROUP, FROM_WORKSPACE, ATTACH_SAMPLES_FROM_GROUP,
    TEMPLATE, TITRATE, TEMPLATEADD, TEMPLATEDUPLICATE, TEMPLATEDELETE, REMOVEWELL, ADD1KEYWORD, ADDKEYS,
    REMOVEKEYS, CLEARWELLS, SETDIMENSIONS, SELECT_ALL, DESELECT_ALL, INVERT_SELECTION, FILLDOWN, FILLRIGHT,
    IMPORT, SHOWNENTRIES, PEHEATMAP, PEENUM, PETHICK, RIBBONCONFIG, RIBBONSETDEFAULT, MOVE, MIFLOWCYT;

    public boolean match(String actionCommand) {
        return name().equals(actionCommand);
    }
}
