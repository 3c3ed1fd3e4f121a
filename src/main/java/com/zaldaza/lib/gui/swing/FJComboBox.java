/*
 * An untyped combo box, a plain JComboBox subtype.
 */
package com.zaldaza.lib.gui.swing;

import javax.swing.JComboBox;

public class FJComboBox extends JComboBox<Object> {

    private static final long serialVersionUID = 1L;
}
