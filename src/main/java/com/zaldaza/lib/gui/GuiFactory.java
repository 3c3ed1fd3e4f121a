/*
 * Builds standard Swing pieces: components fixed at one size, command buttons from actions, and
 * right-aligned dialog footers.
 */
package com.zaldaza.lib.gui;

import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;

public class GuiFactory {

    /**
     * Setting minimum, preferred and maximum to the same size makes layouts that honour them give
     * the component exactly that size.
     */
    public static void setSizes(JComponent c, Dimension size) {
        c.setMinimumSize(size);
        c.setPreferredSize(size);
        c.setMaximumSize(size);
    }

    public static FJCommandButton makeCommandButton(FJAction action) {
        // Medium display state, and setFlat(false) below draws the button with its border.
        FJCommandButton button = new FJCommandButton(action, CommandButtonDisplayState.MEDIUM);
        button.setFlat(false);
        return button;
    }

    /** A dialog's footer: a button per action, right-aligned. */
    public static JPanel makeStd4Footer(FJAction[] actions) {
        JPanel panel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        for (FJAction action : actions) {
            // Buttons take their text and state from the action and appear in array order,
            // right-aligned as a group.
            panel.add(new JButton(action));
        }
        return panel;
    }
}
