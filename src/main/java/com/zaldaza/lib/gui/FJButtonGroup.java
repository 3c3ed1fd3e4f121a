package com.zaldaza.lib.gui;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * A button group made from its buttons.
 */
public class FJButtonGroup extends ButtonGroup {

    private static final long serialVersionUID = 1L;

    public FJButtonGroup(AbstractButton[] buttons) {
        for (AbstractButton b : buttons) {
            add(b);
        }
    }
}
