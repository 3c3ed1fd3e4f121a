package com.zaldaza.lib.gui.panels;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panels a graph window shows around its editor.
 */
public class FJGraphPerspective extends JPanel {

    public FJGraphPerspective() {
        super(new BorderLayout());
    }
}
