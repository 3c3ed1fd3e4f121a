package com.zaldaza.lib.ribbon.view;

import com.zaldaza.lib.gui.actions.FJAction;

import org.pushingpixels.flamingo.api.common.JCommandMenuButton;

/**
 * A popup menu entry that runs its action when clicked.
 */
public class FJCommandMenuButton extends JCommandMenuButton {
    private static final long serialVersionUID = 1L;

    public FJCommandMenuButton(FJAction action, FJCommandPopupMenu menu) {
        super(action.getActionCmd(), action.getIcon());
        addActionListener(action);
    }
}
