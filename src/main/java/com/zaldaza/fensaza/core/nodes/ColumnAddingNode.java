/*
 * Base for workspace nodes that contribute a column, holding a name, an optional sample, a sort
 * priority and a window controller for subclasses to use. The base saves the name and the sample's
 * local file path into an SElement in getElementShallow, and setElement reads them back. It
 * restores the sample by comparing that path with each sample the workspace's sample manager
 * holds. Subclasses supply the element name, icon, parenting rules, figure building and statistic
 * lookup.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Icon;

/**
 * A workspace node that adds a column to its sample: a name, the sample, a sort priority and the
 * controller of its window.
 */
public abstract class ColumnAddingNode {

    protected Workspace fWorkspace;
    protected AbstractController fController;
    /**
     * Null when built with the workspace-only constructor, until setElement finds a sample whose
     * path matches.
     */
    private Sample fSample;
    /**
     * Starts empty rather than null, so a fresh node still writes a name attribute.
     */
    private String fName = "";
    private int fSortPriority = 0;

    protected ColumnAddingNode(Workspace workspace, Sample sample) {
        fWorkspace = workspace;
        fSample = sample;
    }

    protected ColumnAddingNode(Workspace workspace) {
        fWorkspace = workspace;
    }

    public String getName() {
        return fName;
    }

    public void setName(String name) {
        fName = name;
    }

    public Sample getSample() {
        return fSample;
    }

    public int getSortPriority() {
        return fSortPriority;
    }

    public void setSortPriority(int priority) {
        fSortPriority = priority;
    }

    public void installController(AbstractController controller) {
        fController = controller;
    }

    /** Reads the name and finds the sample, by its file, among the workspace's samples. */
    protected void setElement(SElement element) {
        fName = element.getString("name");
        // Every sample is checked without stopping, so when several share the stored path the last
        // one wins; with no match fSample keeps whatever it held before.
        for (Sample s : fWorkspace.getSampleMgr().getSamples()) {
            if (s.getFileRef().getLocalFile().getPath().equals(element.getString("sample"))) {
                fSample = s;
            }
        }
    }

    public SElement getElementShallow() {
        SElement element = new SElement(getElementName());
        element.setString("name", fName);
        // Without a sample the element gets no "sample" attribute, so setElement has nothing to
        // match it against.
        if (fSample != null) {
            element.setString("sample", fSample.getFileRef().getLocalFile().getPath());
        }
        return element;
    }

    public abstract AbstractController open(Workspace workspace);

    public abstract FigList makeForegroundLayoutFigs(CoordinateTransformer xf, Editor editor,
            LEChartController controller);

    public abstract String findStatNodeValue(ColumnSpec spec);

    public abstract String getElementName();

    public abstract Icon getRowIcon();

    public abstract boolean topLevelOnly();

    public abstract boolean isDPNode();

    public abstract boolean isAllowedParentNode(ParentNode parent);

    public abstract void postAdd();
}
