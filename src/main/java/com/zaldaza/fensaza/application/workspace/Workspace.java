package com.zaldaza.fensaza.application.workspace;

import java.awt.Font;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonStructure;
import com.zaldaza.fensaza.application.peditor.view.PlateModel;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonStructure;
import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.xml.SElement;

/**
 * A workspace: its samples, groups, document and preferences.
 */
public class Workspace extends SWorkspace {

    private final SampleMgr fSampleMgr = new SampleMgr();
    private final GroupMgr fGroupMgr = new GroupMgr();
    private final WorkspaceDoc fDoc = new WorkspaceDoc();
    private final Font fFont = new Font(Font.SANS_SERIF, Font.PLAIN, 12);
    private final List<String> fExpectedRangeNames = new ArrayList<String>();
    private WorkspaceView fView;
    private final WSActionManager fActionManager = new WSActionManager();
    private final List<FensaZaServerInterface> fPlugins = new ArrayList<FensaZaServerInterface>();
    private String fPluginFolder = "";
    private final List<String> fKeywordColumns = new ArrayList<String>();
    private final List<PlateModel> fPlateTemplates = new ArrayList<PlateModel>();
    private PERibbonStructure fPERibbonStructure;
    private LERibbonStructure fLERibbonStructure;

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
        return fView == null ? null : fView.getWorkspaceFrame();
    }

    /** The names of the expected ranges a statistic may take. */
    public List<String> getExpectedRangeNames() {
        return fExpectedRangeNames;
    }

    /** The view, with its window, made on the first call. */
    public WorkspaceView getView() {
        if (fView == null) {
            fView = new WorkspaceView(this);
        }
        return fView;
    }

    public WSActionManager getActionManager() {
        return fActionManager;
    }

    /** A copy of the installed plugins. */
    public List<FensaZaServerInterface> getWorkspacePlugins() {
        return new ArrayList<FensaZaServerInterface>(fPlugins);
    }

    public void addFensaZaServer(FensaZaServerInterface server) {
        fPlugins.add(server);
    }

    public void removeServer(FensaZaServerInterface server) {
        fPlugins.remove(server);
    }

    public String getPluginFolder() {
        return fPluginFolder;
    }

    public void setPluginFolder(String folder) {
        fPluginFolder = folder;
    }

    /** The keywords the sample table shows a column for; set before the view is made. */
    public List<String> getKeywordColumns() {
        return fKeywordColumns;
    }

    /** The view's sample table. */
    public SampleTreeTable getSampleTreeTable() {
        return getView().getWorkspaceFrame().getSampleTreeTable();
    }

    /** The plate editor's plates; its current plate is one of them. */
    public List<PlateModel> getPlateTemplates() {
        return fPlateTemplates;
    }

    /** The plate editor's ribbon layout: the one kept in the preferences, else the default. */
    public PERibbonStructure getPERibbonStructure() {
        if (fPERibbonStructure == null) {
            SElement saved = getPrefs().getState("PERibbon");
            fPERibbonStructure = saved == null ? new PERibbonStructure() : new PERibbonStructure(saved);
        }
        return fPERibbonStructure;
    }

    public void setPERibbonStructure(PERibbonStructure structure) {
        fPERibbonStructure = structure;
        getPrefs().saveState(structure);
    }

    /** The layout editor's ribbon layout: the one kept in the preferences, else the default. */
    public LERibbonStructure getLERibbonStructure() {
        if (fLERibbonStructure == null) {
            SElement saved = getPrefs().getState(LERibbonStructure.ELEMENT_NAME);
            fLERibbonStructure = saved == null ? new LERibbonStructure() : new LERibbonStructure(saved);
        }
        return fLERibbonStructure;
    }
}
