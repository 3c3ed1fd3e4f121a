/*
 * A JDialog with an owner frame, modal or not as the caller chooses.
 */
package com.zaldaza.lib.gui;

import javax.swing.JDialog;
import javax.swing.JFrame;

public class FJDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public FJDialog(JFrame owner, boolean modal) {
        super(owner, modal);
    }
}
