/*
 * Holds an editor's zoom and its current tool beside a default tool; setDefaultTool changes both,
 * setTool only the current one, and resetTool returns to the default.
 */
package com.zaldaza.layout.editor;

import com.zaldaza.fensaza.core.enumerations.Tool;

/**
 * An editor's zoom and current tool.
 */
public class EditorController {

    private final EditorZoom fZoom;
    /**
     * Both tools start as ARROW, so resetTool gives ARROW until a default is set.
     */
    private Tool fDefaultTool = Tool.ARROW;
    private Tool fTool = Tool.ARROW;

    public EditorController(Editor editor) {
        // Each controller makes its own zoom, bound to the same editor.
        fZoom = new EditorZoom(editor);
    }

    public EditorZoom getEditorZoom() {
        return fZoom;
    }

    public Tool getTool() {
        return fTool;
    }

    public void setTool(Tool tool) {
        fTool = tool;
    }

    public void setDefaultTool(Tool tool) {
        fDefaultTool = tool;
        fTool = tool;
    }

    public void resetTool() {
        fTool = fDefaultTool;
    }
}
