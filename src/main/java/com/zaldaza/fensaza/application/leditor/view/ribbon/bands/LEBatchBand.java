/*
 * Builds the ribbon band for batch output of the current layout: a big batch button, a destination
 * combo, an output folder chooser, and check boxes, radio buttons and a tiles spinner for page
 * geometry. The controls read and write the current layout's BatchSettings directly, and adjust
 * re-synchronises them whenever the destination changes or the editor reports a template change.
 * Construction order matters: init creates the controls, fGeomComponents is filled from them, and
 * only then does adjust run. The tiles spinner's model keeps no count of its own and reads it from
 * the current layout.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.Batch;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.IconUtil;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.FJSpinner;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.iteration.IterOutputFolderChooserButton;
import com.zaldaza.lib.models.fj.layout.BatchSettings;
import com.zaldaza.lib.ribbon.view.FJRibbonComponent;

import java.awt.Component;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.SpinnerNumberModel;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.ribbon.RibbonElementPriority;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * A band for handling all batch commands
 */
public class LEBatchBand extends LERibbonBand implements TemplateChangeListener {
    private static final long serialVersionUID = 1L;

    LEditor fLEditor;

    private FJCheckBox ckSeparatePages;
    FJCheckBox ckAppend;
    private FJCheckBox ckCmdLineBatch;

    FJComboPopup<Batch.BatchDestination> fBatchDestCB;

    private IterOutputFolderChooserButton fOutputChooser;

    private FJLabel fChooserLabel;

    private FJLabel fTilesLabel;
    private FJCommandButton fBatchButton;

    private TilesSpinner fTilesSpinner;
    private ButtonGroup fBGDirection;
    private ButtonGroup fBGOrientation;
    private FJRadioButton bAcross;
    private FJRadioButton bDown;
    private FJRadioButton bRows;
    private FJRadioButton bCols;

    /**
     * Controls enabled or disabled together; it stays null until init has created them, and both
     * the combo's setEnabled and adjust check for that.
     */
    JComponent[] fGeomComponents;

    /**
     * Create the batch band!
     */
    public LEBatchBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor ed) {
        super(band, task, workspace, ed);
        fLEditor = ed;

        // Only the core "none" resize policies are set, so the band is not reduced when the ribbon
        // runs short of width.
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this));

        // Init components
        init();

        // Template changes re-run adjust through templateChanged.
        fLEditor.addTemplateChangeListener(this);

        // Set properties
        fGeomComponents = new JComponent[]{
                fTilesSpinner, bCols, bRows,
                bDown, bAcross, ckSeparatePages,
                fTilesLabel, fTilesSpinner, fOutputChooser
        };

        // adjust runs last because it needs every control from init and the filled fGeomComponents
        // array.
        adjust();

    }

    /**
     * Creates every control and adds it to the band in display order. The layout may be null here,
     * in which case the output file is null, the check boxes start cleared and the tiles spinner
     * is given 0.
     */
    public void init() {
        LEActionManager actionManager = fLEditor.getActionManager();
        Layout layout = fLEditor.getCurLayout();
        BatchSettings batchSettings = layout != null ? layout.getBatchSettings() : null;

        FJAction a = actionManager.get(LECommand.MAKEBATCH);
        a.setPriority(RibbonElementPriority.TOP);
        fBatchButton = new FJCommandButton(a, CommandButtonDisplayState.BIG);
        IconUtil.reinstantiateCommandButtonIcon(fBatchButton);
        addCommandButton(fBatchButton, RibbonElementPriority.TOP);

        startGroup();
        FJAction chooseFormatAction = actionManager.get(LECommand.BATCHSELECTDESTINATION);
        // The anonymous override makes enabling or disabling the destination combo carry over to
        // ckAppend and every geometry control.
        fBatchDestCB = new FJComboPopup<Batch.BatchDestination>(chooseFormatAction, BoxConstants.COMBO120) {
            @Override
            public void setEnabled(boolean b) {
                super.setEnabled(b);
                // Until the constructor assigns fGeomComponents, only the combo itself changes
                // state.
                if (fGeomComponents == null) {
                    return;
                }

                ckAppend.setEnabled(b);
                for (JComponent c : fGeomComponents) {
                    if (c != null) {
                        c.setEnabled(b);
                    }
                }
            }
        };
        // The callback links the combo to the current layout: the choices are every
        // BatchDestination value, and the shown value is read from the layout each time.
        fBatchDestCB.setCallback(new FJComboPopup.FJComboButtonCallback<Batch.BatchDestination>(fBatchDestCB, Batch.BatchDestination.LAYOUT) {
            @Override
            public List<Batch.BatchDestination> getChoices() {
                return Arrays.asList(Batch.BatchDestination.values());
            }

            @Override
            public Batch.BatchDestination getCurrentValue() {
                return fLEditor.getCurLayout().getBatchDestination();
            }

            @Override
            public void updateModel(Batch.BatchDestination value) {
                // Stores the choice in its toFCML form in the settings, updates the icon, then
                // calls adjust so the chooser, append box and geometry controls match the new
                // destination.
                fLEditor.getCurLayout().getBatchSettings().destination = value.toFCML();
                fBatchDestCB.setIcon(value.getIcon());
                adjust();
            }
        });

        // Shows the icon of the combo's current value before any change is made.
        fBatchDestCB.setIcon(fBatchDestCB.getValue().getIcon());
        Box b = Box.createHorizontalBox();
        b.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        b.add(fBatchDestCB);
        FJRibbonComponent destination = new FJRibbonComponent(b);
        destination.setOpaque(true);
        addRibbonComponent(destination);

        File file = layout == null ? null : layout.getOutputFile();
        FJAction oa = actionManager.get(LECommand.OUTPUTFOLDER);
        fOutputChooser = new IterOutputFolderChooserButton(oa, actionManager, file, fLEditor);
        // The chooser registers for template changes itself, separately from the band.
        fLEditor.addTemplateChangeListener(fOutputChooser);
        fOutputChooser.setDisplayState(CommandButtonDisplayState.MEDIUM);
        b = Box.createHorizontalBox();

        b.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        // The label text is the chooser action's command string.
        fChooserLabel = new FJLabel(fOutputChooser.getAction().getActionCmd());
        b.add(fChooserLabel);
        b.add(Box.createRigidArea(BoxConstants.COMPONENT_SPACE));
        b.add(fOutputChooser);
        FJRibbonComponent dest = new FJRibbonComponent(b);
        addRibbonComponent(dest);

        ckCmdLineBatch = new FJCheckBox(actionManager.get(LECommand.COMMAND_LINE_BATCH));
        boolean cmdLine = batchSettings != null ? batchSettings.commandLineBatch : false;
        ckCmdLineBatch.setSelected(cmdLine);
        b = Box.createHorizontalBox();
        b.add(ckCmdLineBatch);
        dest = new FJRibbonComponent(b);
        dest.setOpaque(true);
        addRibbonComponent(dest);

        fTilesSpinner = new TilesSpinner();
        // With a layout present, this passes through TilesSpinnerModel.setValue and writes the
        // same length back into the settings.
        fTilesSpinner.setValue(batchSettings != null ? batchSettings.length : 0);

        fTilesLabel = new FJLabel(TILES);
        // Rows and columns form one exclusive pair, and across and down another; adjustStates
        // picks the selected member of each from the settings.
        fBGOrientation = new ButtonGroup();
        bRows = new FJRadioButton(actionManager.get(LECommand.GEOM_ROWS));
        bCols = new FJRadioButton(actionManager.get(LECommand.GEOM_COLS));

        fBGOrientation.add(bRows);
        fBGOrientation.add(bCols);

        HBox sizeSpinnerbox =
                new HBox(false, false, new Component[]{
                        Box.createRigidArea(BoxConstants.COMPONENT_SPACE), bRows, bCols,
                        Box.createRigidArea(BoxConstants.COMPONENT_SPACE),
                        fTilesLabel, Box.createRigidArea(BoxConstants.HALF_SPACE), fTilesSpinner});

        FJRibbonComponent pageSize = new FJRibbonComponent(sizeSpinnerbox);
        pageSize.setOpaque(true);
        addRibbonComponent(pageSize);

        ckSeparatePages = new FJCheckBox(actionManager.get(LECommand.GEOM_SEPARATE_PAGES));
        boolean sep = batchSettings != null ? batchSettings.separatePages : false;
        ckSeparatePages.setSelected(sep);

        bAcross = new FJRadioButton(actionManager.get(LECommand.GEOM_ACROSS));
        bDown = new FJRadioButton(actionManager.get(LECommand.GEOM_DOWN));

        fBGDirection = new ButtonGroup();
        fBGDirection.add(bAcross);
        fBGDirection.add(bDown);

        HBox directionbox = new HBox(false, false, new Component[]{
                Box.createRigidArea(BoxConstants.COMPONENT_SPACE),
                bAcross, bDown, ckSeparatePages});
        FJRibbonComponent direction = new FJRibbonComponent(directionbox);
        direction.setOpaque(true);
        addRibbonComponent(direction);
        // The append box is shown only for the POWERPOINT destination; see adjust.
        ckAppend = new FJCheckBox(actionManager.get(LECommand.OUTPUT_APPEND));
        boolean append = batchSettings != null ? batchSettings.append : false;
        ckAppend.setSelected(append);
        b = Box.createHorizontalBox();
        b.add(ckAppend);
        dest = new FJRibbonComponent(b);
        dest.setOpaque(true);
        addRibbonComponent(dest);
    }

    /**
     * Make sure we know about template changes!
     * <p/>
     * {@inheritDoc}
     *
     * @param evt
     */
    public void templateChanged(TemplateChangeEvent evt) {
        // Re-runs adjust so the controls reflect the settings of the layout now current.
        adjust();
    }

    /**
     * Enable just the features that will work.
     */
    final void adjust() {
        adjustStates();

        if (fLEditor != null && fLEditor.getEditor() != null) {

            boolean isBatch = fLEditor.getEditor().isBatchable();

            Batch.BatchDestination destination = fLEditor.getCurLayout().getBatchDestination();

            // chooser and related components
            boolean chooserVisible =
                    !destination.equals(Batch.BatchDestination.LAYOUT) &&
                            !destination.equals(Batch.BatchDestination.PRINTER);

            boolean layoutOutput =
                    destination.equals(Batch.BatchDestination.LAYOUT);

            fOutputChooser.setVisible(chooserVisible);
            fChooserLabel.setVisible(chooserVisible);

            ckAppend.setVisible(destination == Batch.BatchDestination.POWERPOINT);

            ckSeparatePages.setVisible(layoutOutput);
            fTilesLabel.setVisible(layoutOutput);
            fTilesSpinner.setVisible(layoutOutput);
            bCols.setVisible(layoutOutput && !destination.equals(Batch.BatchDestination.PRINTER));
            bRows.setVisible(layoutOutput && !destination.equals(Batch.BatchDestination.PRINTER));
            bAcross.setVisible(layoutOutput);
            bDown.setVisible(layoutOutput);

            // Without the geometry array, visibility is still set, but enabling and the repaint
            // are skipped.
            if (fGeomComponents == null) {
                return;
            }

            for (JComponent c : fGeomComponents) {
                if (c != null) {
                    c.setEnabled(isBatch);
                }
            }
            this.repaint();
        }
    }

    /**
     * Pulls every setting into its control: the command-line box is shown only when
     * Batch.canCommandLineBatch accepts the settings, a tile order other than ACROSS selects Down,
     * and a direction other than ROWS selects Columns.
     */
    private void adjustStates() {
        fBatchDestCB.setIcon(fBatchDestCB.getValue().getIcon());
        BatchSettings batchSettings = fLEditor.getCurLayout().getBatchSettings();
        ckSeparatePages.setSelected(batchSettings.separatePages);
        ckAppend.setSelected(batchSettings.append);
        ckCmdLineBatch.setVisible(Batch.canCommandLineBatch(batchSettings));
        ckCmdLineBatch.setSelected(batchSettings.commandLineBatch);
        if (batchSettings.getTileOrder() == BatchSettings.TileOrder.ACROSS) {
            fBGDirection.setSelected(bAcross.getModel(), true);
        } else {
            fBGDirection.setSelected(bDown.getModel(), true);
        }
        if (batchSettings.getDirection() == BatchSettings.Direction.ROWS) {
            fBGOrientation.setSelected(bRows.getModel(), true);
        } else {
            fBGOrientation.setSelected(bCols.getModel(), true);
        }
    }

    private static DictKey TILES = new DictKey("le.batch.tilesperpage");

    /**
     * Spinner model whose count lives in the current layout's BatchSettings.length rather than in
     * the model. The base range is 1 to 24 in steps of 1, starting at 1. Each instance registers
     * itself for template changes and fires a state change on each one, so the spinner re-reads
     * the count when the layout changes.
     */
    private class TilesSpinnerModel extends SpinnerNumberModel implements TemplateChangeListener {
        private static final long serialVersionUID = 1L;

        public TilesSpinnerModel() {
            super(1, 1, 24, 1);
            fLEditor.addTemplateChangeListener(this);
        }

        /**
         * Both getters ignore the base model's stored value and read the length afresh, so the
         * count follows whichever layout is current.
         */
        public Object getValue() {
            BatchSettings batchSettings = fLEditor.getCurLayout().getBatchSettings();
            return batchSettings.length;
        }

        public Number getNumber() {
            BatchSettings batchSettings = fLEditor.getCurLayout().getBatchSettings();
            return batchSettings.length;
        }

        /**
         * Only Integer values are written to the settings; every value is still passed to the
         * base, which stores it and fires a change event when it differs from its stored value.
         */
        public void setValue(Object t) {
            if (t instanceof Integer) {
                BatchSettings batchSettings = fLEditor.getCurLayout().getBatchSettings();
                batchSettings.length = (Integer) t;
            }
            super.setValue(t);
        }

        public void templateChanged(TemplateChangeEvent evt) {
            this.fireStateChanged();
        }
    }

    /**
     * Spinner built on a fresh TilesSpinnerModel, so each instance adds one more template listener
     * to the editor.
     */
    public class TilesSpinner extends FJSpinner {
        private static final long serialVersionUID = 1L;

        public TilesSpinner() {
            super(new TilesSpinnerModel());
        }
    }
}
