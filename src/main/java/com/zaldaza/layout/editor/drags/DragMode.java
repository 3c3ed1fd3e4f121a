package com.zaldaza.layout.editor.drags;

import java.awt.event.MouseEvent;

import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;

/**
 * A mouse drag on an editor, from the press (construction) through continueDrag to complete.
 * The events are in page coordinates.
 */
public class DragMode {

    protected Editor fEditor;

    public DragMode(MouseEvent me, Editor editor, Fig fig) {
        fEditor = editor;
    }

    public void continueDrag(MouseEvent me) {
    }

    /** Ends the drag; true when it made something. */
    public boolean complete(MouseEvent me) {
        return false;
    }
}
