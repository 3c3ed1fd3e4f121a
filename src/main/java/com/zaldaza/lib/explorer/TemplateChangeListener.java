/*
 * Called with a TemplateChangeEvent when a source's current template changes.
 */
package com.zaldaza.lib.explorer;

public interface TemplateChangeListener {

    void templateChanged(TemplateChangeEvent e);
}
