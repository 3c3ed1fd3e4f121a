/*
 * Routes plate-editor commands to the editor, its plate view or the plate model, and adds a few
 * multi-step commands of its own. doAction compares the event's command string against each
 * PECommand in turn and runs only the first match, so an unmatched command does nothing. The DiVa
 * export runs in two phases: writeDiVa submits a download job for a chosen workspace file, and
 * writeLoadedDiva runs from that job's finish callback. The second phase adds one specimen entry
 * per annotated well and writes the tree back. The clipboard helpers copy the selected wells as a
 * transferable and paste into the current selection.
 */
package com.zaldaza.fensaza.application.peditor.view;

import com.zaldaza.fensaza.application.peditor.BDFACS;
import com.zaldaza.fensaza.application.peditor.DiVaLeech;
import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.PlateWellsTransferable;
import com.zaldaza.fensaza.application.peditor.Protocol;
import com.zaldaza.fensaza.application.peditor.TubeLeech;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonConfigDialog;
import com.zaldaza.fensaza.application.peditor.view.ribbon.PERibbonStructure;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.dialogs.miflowcyt.MIFlowCytDialog;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.data.ClipboardObserver;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.file.DownloadManager;
import com.zaldaza.lib.file.DownloadManager.DownloadJob;
import com.zaldaza.lib.file.DownloadManager.DownloadListener;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.actions.ActionCommand;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.util.List;

public class PEAction extends FJAction {
    private static final long serialVersionUID = 1L;
    /**
     * Dictionary key for the confirmation text shown before the ribbon layout is reset.
     */
    private static final DictKey CONFIRM = new DictKey("plat.plate.ribbon.setdefaults.confirm");

    protected final PlateEditor fPEditor;

    /**
     * pView is not stored; the workspace is always read back from the editor through getWorkspace.
     */
    public PEAction(ActionCommand action, Workspace pView, PlateEditor pEditor, PEActionManager pEAManager) {
        super(action, pEAManager);
        fPEditor = pEditor;
    }

    protected Plate getPlate() {
        return fPEditor.getPlate();
    }

    protected PlateModel getModel() {
        return fPEditor.getPlate().getModel();
    }

    protected Workspace getWorkspace() {
        return fPEditor.getWorkspace();
    }

    /**
     * Checks run top to bottom and the first match wins, so order only matters if two PECommand
     * entries could match the same string.
     */
    @Override
    public void doAction(ActionEvent e) {
        String actionName = e.getActionCommand();
        if (PECommand.OPEN.match(actionName))
            fPEditor.doOpen();
        else if (PECommand.SAVE.match(actionName))
            fPEditor.doSave();
        else if (PECommand.CLOSE.match(actionName))
            fPEditor.doClose();
        else if (PECommand.EXPORT.match(actionName))
            fPEditor.doSaveAsTable();
        else if (PECommand.ADDWELL.match(actionName))
            fPEditor.addStagingWell();
        else if (PECommand.SELECTION_SAVE.match(actionName))
            fPEditor.saveSelection();
        else if (PECommand.MAKEGROUP.match(actionName))
            fPEditor.makeGroup();
        else if (PECommand.FROM_WORKSPACE.match(actionName))
            fPEditor.fillWellsFromWorkspace();
        else if (PECommand.ATTACH_SAMPLES_FROM_GROUP.match(actionName))
            fPEditor.attachSamplesFromGroup();
        else if (PECommand.TEMPLATE.match(actionName))
            fPEditor.saveAsTemplate();
        else if (PECommand.TITRATE.match(actionName))
            fPEditor.titrate();
        else if (PECommand.TEMPLATEADD.match(actionName))
            fPEditor.doNewTemplate();
        else if (PECommand.TEMPLATEDUPLICATE.match(actionName))
            fPEditor.doDuplicateTemplate();
        else if (PECommand.TEMPLATEDELETE.match(actionName))
            fPEditor.doDeleteTemplate();
        else if (PECommand.REMOVEWELL.match(actionName))
            fPEditor.getStagingArea().deleteSelectedStagingWells();
        else if (PECommand.ADD1KEYWORD.match(actionName))
            fPEditor.addOneKeyword();
        else if (PECommand.ADDKEYS.match(actionName))
            fPEditor.addKeywordFile();
        else if (PECommand.REMOVEKEYS.match(actionName))
            fPEditor.deleteSelectedKeywords();
        else if (PECommand.CLEARWELLS.match(actionName)) {
            getPlate().clearSelectedWells();
        } else if (PECommand.SETDIMENSIONS.match(actionName))
            getPlate().setDimensions();
        else if (PECommand.SELECT_ALL.match(actionName))
            getPlate().selectAll();
        else if (PECommand.DESELECT_ALL.match(actionName))
            getPlate().selectNone();
        else if (PECommand.INVERT_SELECTION.match(actionName))
            getPlate().invertSelection();
        else if (PECommand.FILLDOWN.match(actionName))
            getPlate().fillDown();
        else if (PECommand.FILLRIGHT.match(actionName))
            getPlate().fillRight();
        else if (PECommand.IMPORT.match(actionName))
            getPlate().getModel().doImport();
        else if (PECommand.SHOWNENTRIES.match(actionName))
            getPlate().getModel().toggleShowNEntries();
        else if (PECommand.PEHEATMAP.match(actionName))
            getPlate().getModel().togglePEHeatMap();
        else if (PECommand.PEENUM.match(actionName))
            getPlate().getModel().togglePEShowEnums();
        else if (PECommand.PETHICK.match(actionName))
            getPlate().getModel().togglePEThickBorders();
        else if (PECommand.RIBBONCONFIG.match(actionName)) {
            new PERibbonConfigDialog(getWorkspace(), fPEditor.getRibbonFrame());
        }

        else if (PECommand.RIBBONSETDEFAULT.match(actionName)) {
            resetRibbonDefaults();
        }

        else if (PECommand.MOVE.match(actionName)) {
            wellsToWorkspace();
        }

        else if (PECommand.MIFLOWCYT.match(actionName)) {
            annotate();
        }

    }

    private void resetRibbonDefaults() {
        // Nothing changes unless the user confirms the reset.
        if (SDialogs.confirm(CONFIRM, false)) {
            // A fresh PERibbonStructure replaces the stored layout and preferences are saved so
            // the reset persists. Only then is the ribbon rebuilt from the workspace, so the
            // rebuild reads the new structure.
            fPEditor.getWorkspace().setPERibbonStructure(new PERibbonStructure());
            FJPrefs.getPrefs().savePrefs();

            fPEditor.getRibbonFrame().reloadRibbonTasks(fPEditor.getWorkspace());
        }
    }

    public void writeDiVa() {
        // Returns at once when no workspace file is picked.
        FJFileRef fref = FJApplication.pickWorkspace();
        if (fref == null)
            return;

        // Loading goes through DownloadManager; progress reports are ignored and a failure only
        // shows a notice with the file reference.
        DownloadJob dljob = new DownloadJob(1, FJApplication.WSOpen, fref,
                new DownloadListener() {
                    @Override
                    public void downloadProgress(DownloadJob dlj, FJFileRef fileRef,
                                                 int progress) {
                    }

                    @Override
                    public void downloadFinished(DownloadJob dlj) {
                        // The write runs once the file is fully loaded.
                        writeLoadedDiva(fref);
                    }

                    @Override
                    public void downloadFailed(DownloadJob dlj, FJFileRef fref,
                                               Exception e) {
                        SDialogs.notify(CannotOpen + fref.toString());
                    }
                });
        DownloadManager.getInstance().submitJob(dljob);
    }

    private static final ErrorKey CannotOpen = new ErrorKey(
            "plate.info.cannotopen");

    /**
     * Reads the XML at the file's local path and wraps it in a BDFACS root. For each well with at
     * least one keyword it adds a DiVaLeech specimen holding a TubeLeech tube, whose content is
     * one DiVa keyword per well attribute. The result overwrites the same local file it was read
     * from.
     */
    protected void writeLoadedDiva(FJFileRef fileRef) {
        // Load a workspace and add the plate
        SElement sampleRoot = JdomUtil.read(fileRef.getLocalFile(), false);
        // A file that cannot be read stops here with the cannot-open notice, and nothing is
        // written.
        if (sampleRoot == null) {
            SDialogs.notify(CannotOpen + fileRef.toString());
            return;
        }

        BDFACS top = new BDFACS(sampleRoot, "bdfacs");
        // this may or may not exist
        SElement specimen = null;
        // better exist
        SElement tube = null;

        // find the specimen tag
        SElement expr = sampleRoot.getChild("experiment");
        // The tube is looked up only under experiment/specimen; if either level or the tube is
        // absent, the method returns without notice or writing.
        if (expr != null) {
            specimen = expr.getChild("specimen");
            if (specimen != null)
                tube = specimen.getChild("tube");
        }
        if (tube == null)
            return;

        // Counter for the numbered filename; it advances only for wells that are written, so the
        // names stay consecutive.
        int iWell = 1;
        PlateModel plate = getModel();
        // Rows form the outer loop and columns the inner one, so wells are numbered row by row.
        // getWell1 takes one-based indexes while wellNotation takes zero-based ones, hence the i -
        // 1 and j - 1.
        for (int j = 1; j <= plate.getPlateHeight(); j++) {
            for (int i = 1; i <= plate.getPlateWidth(); i++) {
                PlateWell well = plate.getWell1(i, j);
                KeywordList attrs = well.getAttributes();
                if (attrs != null && attrs.size() > 0) {
                    // found a well with info
                    String wellKey = "Well_"
                            + plate.wellNotation(i - 1, j - 1);
                    // Example: if only the first and third wells of row 1 carry keywords, they get
                    // "filename.1" and "filename.2", since the post-increment uses the current
                    // value first.
                    String filename = "filename." + iWell++;

                    // Each annotated well gets its own specimen wrapper built from the same
                    // specimen element, with the tube element given that well's key and filename.
                    DiVaLeech tempDev = new DiVaLeech("specimen",
                            specimen);
                    TubeLeech dev = new TubeLeech(tube, wellKey, filename);

                    tempDev.addContent(dev);
                    for (Keyword keyword : attrs) {
                        dev.addContent(DiVaLeech.makeDiVaKeyword(
                                keyword.getAttribute(), keyword.getValue()));
                    }
                    top.addContent(tempDev);
                }
            }
        }
        // A write failure reuses the cannot-open message rather than a separate write error.
        try {
            JdomUtil.write(top, fileRef.getLocalFile());
        } catch (IOException x) {
            SDialogs.notify(CannotOpen + fileRef.toString());
        }
    }

    private void annotate() {
        // Opens the MIFlowCyt dialog on the current plate's metadata element, with the editor
        // passed along.
        SElement plate = fPEditor.getCurPlate().getMetadata();
        MIFlowCytDialog dlg = new MIFlowCytDialog(plate, fPEditor);
        dlg.setVisible(true);
    }

    /**
     * Copy must happen before clearing; the other order would put empty wells on the clipboard.
     */
    protected void doCut() {
        doCopy();
        getPlate().clearSelectedWells();
    }

    /**
     * The transferable carries the selection anchor, the selected wells and the model's keyword
     * filter, and a ClipboardObserver is registered as the clipboard owner.
     */
    protected void doCopy() {
        PlateModel model = fPEditor.getCurPlate();
        // convert selected wells to a KeywordFriendly Transferable
        Toolkit.getDefaultToolkit()
                .getSystemClipboard()
                .setContents(
                        new PlateWellsTransferable(model.getSelectionAnchor(),
                                model.getSelectedPlateWells(), model
                                .getKeywordFilter()),
                        new ClipboardObserver());
    }

    protected void doPaste() {
        // With nothing selected there is no target for the paste, so it is skipped.
        if (fPEditor.getCurPlate().getSelection().isEmpty())
            return;
        getPlate().doPaste();
    }

    // SO MANY ASSUMPTIONS!
    @SuppressWarnings("unchecked")
    private void wellsToWorkspace() {
        // Walks the plate element's Protocol children. Each child whose format is "platewell" and
        // whose name is a valid well designation is attached to the workspace sample found for
        // that well. The sample tree table is repainted once after the loop.
        Protocol doc = new Protocol(fPEditor.getCurPlate().getElement());
        List<SElement> wells = doc.getChildren("Protocol");
        // The plate ID scopes the first sample lookup to this plate.
        String sid = fPEditor.getCurPlate().getPlateID();
        for (SElement child : wells) {
            Protocol ped = new Protocol(child);
            try {
                String fmt = ped.getString("format");
                if (fmt.equals("platewell")) {
                    String wellName = ped.getString("name");
                    if (PlateWell.isWellDesignation(wellName)) {
                        Point idx = PlateWell.nameToPoint(wellName);
                        // well position does not match group index easily
                        Sample s = getWorkspace().getSampleMgr()
                                .findSampleByWell(idx, sid);
                        // Falls back to a lookup by the point's y then x values without the plate
                        // ID, for samples not found under this plate.
                        if (s == null)
                            s = getWorkspace().getSampleMgr().findSampleByWell(
                                    idx.y, idx.x);

                        // When the editor has a group with a sample list, a sample outside that
                        // list is skipped, so protocols only reach group members; with no group,
                        // every found sample qualifies.
                        if (s != null && fPEditor != null
                                && fPEditor.getGroup() != null
                                && fPEditor.getGroup().getSampleList() != null) {
                            if (fPEditor.getGroup().getSampleList()
                                    .findByName(s.getName()) == null)
                                continue;
                        }
                        if (s != null)
                            getWorkspace().getSampleMgr().addProtocol(ped, s);
                    }
                }
            } catch (IOException x) {
                // A read failure on one protocol is logged and the loop moves on to the next
                // child.
                Log.error("IOException adding protocol "
                        + ped.getAttributeValue("name") + " to workspace: "
                        + x.getMessage());
            }
        }
        // update view
        getWorkspace().getSampleTreeTable().repaint();
    }

}
