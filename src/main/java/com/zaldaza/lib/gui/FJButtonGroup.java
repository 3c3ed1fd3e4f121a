package com.zaldaza.lib.gui;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;

/**
 * A button group made from its buttons.
 */
public class FJButtonGroup extends ButtonGroup {

    public FJButtonGroup(AbstractButton[] buttons) {
        for (AbstractButton b : buttons) {
            add(b);
        }
    }
}
