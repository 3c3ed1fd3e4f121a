package com.zaldaza.lib.gui.text;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * Calls its listener on every change of the field's text, with the field as source.
 */
public class TextChangeAdapter implements DocumentListener {

    private final JTextComponent fField;
    private TextChangeListener fListener;

    /** @param onFocusLost unused: every change is reported at once */
    public TextChangeAdapter(JTextComponent field, boolean onFocusLost, TextChangeListener listener) {
        fField = field;
        fListener = listener;
        field.getDocument().addDocumentListener(this);
    }

    public void setListener(TextChangeListener listener) {
        fListener = listener;
    }

    private void changed() {
        if (fListener != null) {
            fListener.textChanged(fField);
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        changed();
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        changed();
    }
}
