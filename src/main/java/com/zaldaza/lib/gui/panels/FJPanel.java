/*
 * A plain JPanel subtype that only declares a serial version.
 */
package com.zaldaza.lib.gui.panels;

import javax.swing.JPanel;

public class FJPanel extends JPanel {

    private static final long serialVersionUID = 1L;
}
