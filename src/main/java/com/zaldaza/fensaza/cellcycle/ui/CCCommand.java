/*
 * Cell-cycle window commands: two mean and two CV constraint choices, the two models, peak sync,
 * gates, drawing options and reset.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.lib.gui.actions.ActionCommand;

public enum CCCommand implements ActionCommand {
    MEAN_CONSTRAINT1, MEAN_CONSTRAINT2, CV_CONSTRAINT1, CV_CONSTRAINT2,
    WATSON, DJF, SYNC_PEAK, GATES, DRAW_SUM, DRAW_COMPONENTS, FILL_COMPONENTS, RESET
}
