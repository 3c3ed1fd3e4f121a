package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.lib.gui.FJXTaskPane;

import javax.swing.Icon;

/**
 * A titled, collapsible panel of a graph window's options.
 */
public abstract class AbstractOptionPanel extends FJXTaskPane {

    public AbstractOptionPanel(Icon icon) {
        super(icon);
    }
}
