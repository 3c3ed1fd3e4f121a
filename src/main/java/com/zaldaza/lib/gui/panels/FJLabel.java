/*
 * Labels made from plain text or a string-table key.
 */
package com.zaldaza.lib.gui.panels;

import javax.swing.JLabel;

import com.zaldaza.lib.i18n.DictKey;

public class FJLabel extends JLabel {

    private static final long serialVersionUID = 1L;

    public FJLabel(String text) {
        super(text);
    }

    public FJLabel(DictKey key) {
        super(key.lookup());
    }

    /**
     * Returns this so creation and styling fit one expression; deriveFont(int) keeps the size.
     */
    public FJLabel setFontStyle(int style) {
        setFont(getFont().deriveFont(style));
        return this;
    }
}
