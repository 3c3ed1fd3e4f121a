package com.zaldaza.lib.explorer;

import java.util.EventObject;

/**
 * The current template (layout) of its source changed.
 */
public class TemplateChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public TemplateChangeEvent(Object source) {
        super(source);
    }
}
