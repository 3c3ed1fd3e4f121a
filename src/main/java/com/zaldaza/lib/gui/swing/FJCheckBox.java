/*
 * A check box configured from an FJAction, which supplies its label and handles clicks.
 */
package com.zaldaza.lib.gui.swing;

import javax.swing.JCheckBox;

import com.zaldaza.lib.gui.actions.FJAction;

public class FJCheckBox extends JCheckBox {

    private static final long serialVersionUID = 1L;

    public FJCheckBox(FJAction action) {
        super(action);
    }
}
