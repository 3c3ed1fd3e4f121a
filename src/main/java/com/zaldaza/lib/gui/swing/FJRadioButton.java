/*
 * A radio button configured from an FJAction, which supplies its label and handles clicks.
 */
package com.zaldaza.lib.gui.swing;

import javax.swing.JRadioButton;

import com.zaldaza.lib.gui.actions.FJAction;

public class FJRadioButton extends JRadioButton {

    private static final long serialVersionUID = 1L;

    public FJRadioButton(FJAction action) {
        super(action);
    }
}
