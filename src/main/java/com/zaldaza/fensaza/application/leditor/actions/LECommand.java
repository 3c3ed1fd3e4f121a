package com.zaldaza.fensaza.application.leditor.actions;

import com.zaldaza.lib.gui.actions.ActionCommand;

/**
 * The layout editor's commands; each label is the string of its name.
 */
public enum LECommand implements ActionCommand {
    ZOOMMENU, ZOOMOUT, ZOOMIN, UNDO, REDO, ADD_COLUMN, RANGE,
    COPY, COPY_TRANSPARENT, COPY_NOTRANSPARENT, CUT,
    MAKEBATCH, BATCHSELECTDESTINATION, OUTPUTFOLDER, COMMAND_LINE_BATCH, OUTPUT_APPEND,
    GEOM_ROWS, GEOM_COLS, GEOM_ACROSS, GEOM_DOWN, GEOM_SEPARATE_PAGES,
    HELP, APPLY, OK, CANCEL
}
