/*
 * A workspace tree node that owns one DerivedParameter, adds it to its sample's parameters, and
 * saves it inside the node's XML. setElement restores the parameter from XML, swaps it into the
 * sample and renames it after the node. For imported parameters it also tries to relink a missing
 * file. postAdd adds the parameter to the sample when both exist. open creates the editor
 * controller lazily on first use and shows its frame each time, expanding the formula pane. The
 * unsaved flag starts true and is cleared by setElement or by reopening an existing controller.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WorkspaceIcons;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.fensaza.core.ColumnSpec;
import com.zaldaza.fensaza.core.CoordinateTransformer;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.fensaza.core.nodes.ColumnAddingNode;
import com.zaldaza.fensaza.core.nodes.GroupNode;
import com.zaldaza.fensaza.core.nodes.ParentNode;
import com.zaldaza.fensaza.core.nodes.SampleNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.window.WindowManager;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.mvc.AbstractController;
import com.zaldaza.lib.xml.SElement;

import java.io.File;

import javax.swing.Icon;
import javax.swing.JFrame;

public class DerivedParameterNode extends ColumnAddingNode {

    private static final DictKey TITLE = new DictKey("plat.derived.title");
    public static final DictKey DERIVEDPARM = new DictKey("plat.derived.name.default");

    /**
     * Starts true for new nodes. It is cleared when the node is loaded from XML or its controller
     * is opened a second time.
     */
    private boolean unsaved = true;

    private DerivedParameter fParameter = null;

    public boolean isUnsaved() {
        return unsaved;
    }

    /**
     * @param workspace workspace
     * @param sample    sample
     */
    public DerivedParameterNode(Workspace workspace, Sample sample) {
        super(workspace, sample);
        // make the derived parameters come after the groups and before the samples.
        setSortPriority(getSortPriority() - 2);
    }

    public DerivedParameterNode(Workspace workspace, SElement element) {
        super(workspace);
        // Because only the workspace is passed to super here, getSample may return null inside
        // setElement. In that case the parameter is not yet in a sample, and postAdd can add it
        // later.
        setElement(element);
        setSortPriority(getSortPriority() - 2);
    }

    /**
     * The first call builds the controller at the workspace frame's shoulder location, sets the
     * arrow tool and installs it. Later calls reuse it and clear unsaved. With no frame it returns
     * null. Otherwise the frame is packed, titled and shown, the formula pane expanded and the
     * perspective installed each time.
     */
    @Override
    public AbstractController open(Workspace workspace) {
        if (fController == null) {
            fController = new DerivedParameterController(getSample(), this);
            fController.init(WindowManager.getShoulderLocation(workspace.getJFrame()));
            fController.getEditor().getEdCon().setDefaultTool(Tool.ARROW);
            installController(fController);
        } else {
            // now opening it
            unsaved = false;
        }
        JFrame frame = fController.getFrame();
        if (frame == null) {
            return null;
        }
        frame.pack();
        frame.setTitle(TITLE.lookup());
        frame.setVisible(true);
        // The cast requires the controller built above to report a DerivedParameterPerspective.
        DerivedParameterPerspective persp = (DerivedParameterPerspective) fController.getPerspective();
        persp.getOptionPanelSet().getFormulaTaskPane().setCollapsed(false);
        persp.install();
        return fController;
    }

    @Override
    public FigList makeForegroundLayoutFigs(
            CoordinateTransformer xf,
            Editor editor,
            LEChartController controller) {
        return null;
    }

    @Override
    public String findStatNodeValue(ColumnSpec spec) {
        // not appropriate
        return null;
    }

    @Override
    public String getElementName() {
        return "DerivedParameter";
    }

    @Override
    public Icon getRowIcon() {
        return WorkspaceIcons.derivedParamIcon;
    }

    @Override
    public boolean topLevelOnly() {
        return true;
    }

    @Override
    public boolean isDPNode() {
        return true;
    }

    @Override
    public SElement getElementShallow() {
        // The parameter's own element is nested in the node element. setElement reads it back from
        // a child named DerivedParameter.
        SElement result = super.getElementShallow();
        if (fParameter != null) {
            result.addContent(fParameter.getElement());
        }
        return result;
    }

    @Override
    public boolean isAllowedParentNode(ParentNode parent) {
        return parent instanceof SampleNode || parent instanceof GroupNode;
    }

    /**
     * Sets the underlying parameter.
     */
    public void setParameter(DerivedParameter p) {
        fParameter = p;
    }

    public DerivedParameter getParameter() {
        return fParameter;
    }

    @Override
    protected void setElement(SElement element) {
        super.setElement(element);

        Sample sample = getSample();
        // The previous parameter is taken out of the sample first, so reloading does not leave two
        // copies in the sample's list.
        if (sample != null && fParameter != null)
            sample.removeParameter(fParameter);

        // The element passed may be the DerivedParameter element itself or a node element wrapping
        // it.
        fParameter = DerivedParameter.elementToState(
                "DerivedParameter".equals(element.getName()) ? element : element.getChild("DerivedParameter"),
                fWorkspace);

        if (fParameter != null) {
            // The parameter always takes the node's name, so the node row and the sample's
            // parameter show the same label.
            fParameter.setName(getName());
            if (sample != null)
                sample.addParameter(fParameter);

            // try to repair a missing imported file reference
            if (fParameter.isImported()) {
                ImportedParameter p = (ImportedParameter) fParameter;
                String path = p.getFilePath();
                File file = new File(path);
                if (!path.startsWith("fjref://") && !path.startsWith("envoyref://") && !file.exists()) {
                    // fall back to the path after the first separator
                    int index = path.indexOf(File.separator);
                    if (index >= 0)
                        path = path.substring(index + 1);

                    if (new File(path).exists())
                        p.updateFile(path, fWorkspace);
                }
            }
        }

        // The flag is cleared even when no parameter could be read from the element.
        unsaved = false;
    }

    @Override
    public void postAdd() {
        // This adds the parameter to the sample only when both are present, which covers nodes
        // whose sample was unknown during setElement.
        Sample sample = getSample();
        DerivedParameter parameter = getParameter();
        if (sample != null && parameter != null)
            sample.addParameter(parameter);
    }
}
