/*
 * Builds a Flamingo command button from an FJAction's label and icon, and keeps the action so its
 * icon can be fetched again later. The button's enabled state mirrors the action's through a
 * property listener.
 */
package com.zaldaza.lib.gui.swing;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.JCommandButton;

import com.zaldaza.lib.gui.actions.FJAction;

/**
 * A Flamingo command button that runs an FJAction and follows its enabled state.
 */
public class FJCommandButton extends JCommandButton {

    private static final long serialVersionUID = 1L;

    private final FJAction fAction;

    public FJCommandButton(FJAction action, CommandButtonDisplayState state) {
        super(action.getActionCmd(), action.getIcon());
        fAction = action;
        setDisplayState(state);
        // The action model's command is the constant's name, matching the Swing action's
        // ACTION_COMMAND_KEY.
        getActionModel().setActionCommand(action.getCommand().name());
        addActionListener(action);
        setEnabled(action.isEnabled());
        action.addPropertyChangeListener(e -> {
            // Only enabled changes are mirrored; label changes are not.
            if ("enabled".equals(e.getPropertyName())) {
                setEnabled(fAction.isEnabled());
            }
        });
    }

    public FJAction getAction() {
        return fAction;
    }
}
