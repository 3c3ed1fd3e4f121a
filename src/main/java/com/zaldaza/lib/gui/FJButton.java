/*
 * A JButton whose text, icon and enabled state come from the given Action.
 */
package com.zaldaza.lib.gui;

import javax.swing.Action;
import javax.swing.JButton;

public class FJButton extends JButton {

    private static final long serialVersionUID = 1L;

    public FJButton(Action action) {
        super(action);
    }
}
