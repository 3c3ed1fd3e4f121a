package com.zaldaza.layout.presentation;

import com.zaldaza.layout.editor.Editor;

/**
 * The rubber-band box of a drag.
 */
public class FigSelection extends Fig {

    public FigSelection(Editor parent) {
        super(parent);
    }
}
