/*
 * Builds a layout editor window for one workspace. The constructor creates the action manager, the
 * undo manager and the LayoutEditor, each handed this object. It places the canvas and its rulers
 * in a scroll pane above a dock, fills the ribbon from the workspace's ribbon structure, and lets
 * the action manager adjust last. setCurLayout changes the shown layout, resizes the drawing and
 * notifies listeners, and actionPerformed dispatches events by command name.
 */
package com.zaldaza.fensaza.application.leditor;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JScrollPane;

import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;

import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonTask;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEAnnotateBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEApplicationBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEBatchBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEClipboardBand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.editor.EditorController;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;

/**
 * The layout editor of a workspace: its window shows the current layout's page in a scroll pane,
 * with rulers, and the dock under it.
 */
public class LEditor implements ActionListener {

    private final Workspace fWorkspace;
    private final LEActionManager fActionMgr;
    private final LEUndoManager fUndoMgr;
    private final List<TemplateChangeListener> fTemplateListeners = new ArrayList<TemplateChangeListener>();
    /**
     * Starts as a new Layout, so getCurLayout has a value before any setCurLayout.
     */
    private Layout fCurLayout = new Layout();
    private final LayoutEditor fEditor;
    private final JRibbonFrame fFrame;

    public LEditor(Workspace ws) {
        fWorkspace = ws;
        // These three receive this while the constructor is still running. Because fFrame is
        // assigned only below, getRibbonFrame returns null if any of them calls it during its own
        // construction.
        fActionMgr = new LEActionManager(this);
        fUndoMgr = new LEUndoManager(this);
        fEditor = new LayoutEditor(this);
        fFrame = new JRibbonFrame(DictKey.lookup("le.title"));
        JScrollPane scroll = new JScrollPane(fEditor.getCanvasPanel());
        // As column and row headers, the horizontal ruler scrolls only sideways and the vertical
        // ruler only up and down, each with the canvas.
        scroll.setColumnHeaderView(fEditor.getCanvasPanel().getHRule());
        scroll.setRowHeaderView(fEditor.getCanvasPanel().getVRule());
        LEditorDock dock = new LEditorDock(this);
        dock.configure();
        fFrame.add(scroll, BorderLayout.CENTER);
        fFrame.add(dock, BorderLayout.SOUTH);
        fFrame.setSize(900, 700);
        buildRibbon();
        // Runs last, once the managers, editor, dock and ribbon all exist.
        fActionMgr.adjust();
    }

    public JRibbonFrame getRibbonFrame() {
        return fFrame;
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    public FJPrefs getPrefs() {
        return fWorkspace.getPrefs();
    }

    public LEActionManager getActionManager() {
        return fActionMgr;
    }

    public LEUndoManager getUndoMgr() {
        return fUndoMgr;
    }

    public LayoutEditor getEditor() {
        return fEditor;
    }

    public EditorController getEdCon() {
        return fEditor.getEdCon();
    }

    public Layout getCurLayout() {
        return fCurLayout;
    }

    /** Shows the layout and tells the template-change listeners. */
    public void setCurLayout(Layout layout) {
        fCurLayout = layout;
        // The drawing size is updated before listeners hear of the change, so they see the new
        // size.
        fEditor.updateDrawingSize();
        for (TemplateChangeListener l : fTemplateListeners) {
            // Each listener gets its own event, with this editor as the source.
            l.templateChanged(new TemplateChangeEvent(this));
        }
    }

    public void addTemplateChangeListener(TemplateChangeListener l) {
        fTemplateListeners.add(l);
    }

    /**
     * One ribbon task per task of the workspace's ribbon structure, holding its bands that have a
     * class. Flamingo refuses an empty band or task, so these are not shown.
     */
    private void buildRibbon() {
        // Tasks are visited in the structure's order, and each task's bands in its own order.
        for (AbstractRibbonTaskStructure<LERibbonCommand.Task, LERibbonCommand.Band> t : fWorkspace.getLERibbonStructure().getTasks()) {
            List<LERibbonBand> bands = new ArrayList<LERibbonBand>();
            for (LERibbonCommand.Band b : t.getBands()) {
                LERibbonBand band = makeBand(b, t.getTask());
                if (band != null && band.getControlPanel().getComponentCount() > 0) {
                    bands.add(band);
                }
            }
            if (!bands.isEmpty()) {
                // The title key is "le.task." followed by the task constant's name.
                fFrame.getRibbon().addTask(new LERibbonTask(t.getTask(), DictKey.lookup("le.task." + t.getTask().name()),
                        fFrame.getRibbon(), bands.toArray(new LERibbonBand[0]), fWorkspace));
            }
        }
    }

    private LERibbonBand makeBand(LERibbonCommand.Band band, LERibbonCommand.Task task) {
        // Any band constant other than these four gives null, and buildRibbon leaves it out.
        switch (band) {
            case BATCH:
                return new LEBatchBand(band, task, fWorkspace, this);
            case CLIPBOARD:
                return new LEClipboardBand(band, task, fWorkspace, this);
            case ANNOTATE:
                return new LEAnnotateBand(band, task, fWorkspace, this);
            case APPLICATION:
                return new LEApplicationBand(band, task, fWorkspace, this);
            default:
                return null;
        }
    }

    /** Runs the command named by the event's action command. */
    @Override
    public void actionPerformed(ActionEvent e) {
        // valueOf throws IllegalArgumentException for an action command that names no LECommand
        // constant, and NullPointerException for a null command.
        fActionMgr.get(LECommand.valueOf(e.getActionCommand())).actionPerformed(e);
    }
}
