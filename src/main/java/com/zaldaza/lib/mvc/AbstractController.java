package com.zaldaza.lib.mvc;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.undo.FJUndoManager;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.JFrame;

/**
 * Controls one editor window: its frame, the editor in it and the perspective of panels beside it.
 */
public abstract class AbstractController {

    protected JFrame fFrame;
    protected Editor fEditor;
    protected FJGraphPerspective fPerspective;

    public abstract Workspace getWorkspace();

    /** Creates the editor and the frame holding it, at that location. */
    public void init(Point location) {
        fEditor = new Editor(getWorkspace(), new FJUndoManager(getWorkspace()));
        fFrame = new JFrame();
        fFrame.setLocation(location);
        fFrame.add(fEditor.getAwtComponent(), BorderLayout.CENTER);
    }

    public JFrame getFrame() {
        return fFrame;
    }

    public Editor getEditor() {
        return fEditor;
    }

    public FJGraphPerspective getPerspective() {
        return fPerspective;
    }
}
