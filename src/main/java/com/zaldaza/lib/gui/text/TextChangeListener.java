/*
 * Receives the source of a text change, such as the edited field.
 */
package com.zaldaza.lib.gui.text;

public interface TextChangeListener {

    void textChanged(Object source);
}
