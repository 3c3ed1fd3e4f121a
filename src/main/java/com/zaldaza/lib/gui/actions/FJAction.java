/*
 * Wraps an ActionCommand as a Swing action whose label comes from the string table and whose
 * command string is the constant's name. It also carries a ribbon priority and a blank icon for
 * Flamingo buttons.
 */
package com.zaldaza.lib.gui.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;

import com.zaldaza.lib.i18n.DictKey;

/**
 * A Swing action for a command. actionPerformed calls doAction, which hands the event to the
 * listener, if any.
 */
public class FJAction extends AbstractAction {

    private static final long serialVersionUID = 1L;

    private final ActionCommand fCommand;
    private final ActionListener fListener;
    /**
     * Buttons built from this action read it; it stays TOP unless setPriority changes it.
     */
    private RibbonElementPriority fPriority = RibbonElementPriority.TOP;

    public FJAction(ActionCommand command) {
        this(command, null);
    }

    public FJAction(ActionCommand command, ActionListener listener) {
        // The label is the string-table text for the constant's name, or the name itself when the
        // table lacks it; it becomes Action.NAME.
        super(DictKey.lookup(command.name()));
        fCommand = command;
        fListener = listener;
        // Events carry the constant's name, not the translated label, so handlers can compare
        // against name() in any language.
        putValue(Action.ACTION_COMMAND_KEY, command.name());
    }

    public ActionCommand getCommand() {
        return fCommand;
    }

    /** The command's label. */
    public String getActionCmd() {
        // Reads Action.NAME, so a later putValue(NAME, ...) changes what this returns.
        return (String) getValue(Action.NAME);
    }

    public ResizableIcon getIcon() {
        // Returns a new blank 16-pixel icon on each call, so every caller gets its own instance.
        return new EmptyResizableIcon(16);
    }

    public RibbonElementPriority getPriority() {
        return fPriority;
    }

    public void setPriority(RibbonElementPriority priority) {
        fPriority = priority;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        doAction(e);
    }

    public void doAction(ActionEvent e) {
        if (fListener != null) {
            fListener.actionPerformed(e);
        }
    }
}
