package com.zaldaza.fensaza.application.workspace;

/**
 * The view of a workspace: its window.
 */
public class WorkspaceView {

    private final WSRibbonFrame fWorkspaceFrame;

    public WorkspaceView(Workspace ws) {
        fWorkspaceFrame = new WSRibbonFrame(ws);
    }

    public WSRibbonFrame getWorkspaceFrame() {
        return fWorkspaceFrame;
    }
}
