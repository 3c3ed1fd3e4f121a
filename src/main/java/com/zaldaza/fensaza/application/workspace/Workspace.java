package com.zaldaza.fensaza.application.workspace;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.workspace.SWorkspace;

/**
 * A workspace: its samples, groups, document and preferences.
 */
public class Workspace extends SWorkspace {

    private final SampleMgr fSampleMgr = new SampleMgr();
    private final GroupMgr fGroupMgr = new GroupMgr();
    private final WorkspaceDoc fDoc = new WorkspaceDoc();
    private Font fFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    private final List<String> fExpectedRangeNames = new ArrayList<String>();

    public SampleMgr getSampleMgr() {
        return fSampleMgr;
    }

    public GroupMgr getGroupMgr() {
        return fGroupMgr;
    }

    public WorkspaceDoc getDoc() {
        return fDoc;
    }

    public FJPrefs getPrefs() {
        return FJPrefs.getPrefs();
    }

    public Font getFont() {
        return fFont;
    }

    /** The workspace's window, or null when it has none. */
    public JFrame getJFrame() {
        return null; // FOUNDATION: A2 answers the view's frame once the view exists
    }

    /** The names of the expected ranges a statistic may take. */
    public List<String> getExpectedRangeNames() {
        return fExpectedRangeNames;
    }
}
