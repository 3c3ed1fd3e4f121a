/*
 * Builds a panel of three titled boxes laid out side by side: the choice of fitting model with its
 * sync-peak option, automatic gating, and graph drawing options. Each control's action writes its
 * state straight into the CCProfile returned by getModel. Model switches also ask the controller
 * for a group update and a figure refresh. adjust copies the profile back into the controls and
 * works out which ones are enabled. init must create the controls before adjust is called, because
 * adjust uses all of them.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.model.DeanJettFox;
import com.zaldaza.fensaza.cellcycle.model.Watson;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.FJButtonGroup;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJCheckBox;
import com.zaldaza.lib.gui.swing.FJRadioButton;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class ModelsOptionPanel extends CCOptionPanel {
    private static final DictKey MODEL_KEY = new DictKey("cc.panel.model");
    private static final DictKey GATES_KEY = new DictKey("cc.panel.gates");
    private static final DictKey GRAPH_KEY = new DictKey("cc.panel.graph");

    public static final FormatKey TITLE_KEY = new FormatKey("cc.panel.models");


    private Container modelPanel;
    private Container gatesPanel;
    private Container graphPanel;

    private FJRadioButton watson;
    private FJRadioButton djf;
    private FJCheckBox gatesInWorkspace;
    private FJCheckBox syncPeak;
    private FJCheckBox drawSum;
    private FJCheckBox drawComponents;
    private FJCheckBox fillComponents;

    public ModelsOptionPanel(Ref<CCProfile> ref, CCController controller) {
        // The second superclass argument is passed as null; the controls are built right away.
        super(ref, null, controller);
        init();
    }

    protected void init() {
        // LINE_AXIS puts the model, gates and graph boxes in one row.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.LINE_AXIS));
        modelPanel = createModelPanel();
        gatesPanel = createGatesPanel();
        graphPanel = createGraphPanel();
        SwingUtil.addAll(getContentPane(), new Component[]{modelPanel, gatesPanel, graphPanel});
        adjust();
    }

    /**
     * Only Watson and DeanJettFox select a radio button; any other model type, or null, leaves the
     * previous selection in place.
     */
    public void adjust() {
        CCProfile profile = getModel();
        // First select the model option buttons
        CCModelType model = profile.getModel();
        if (model instanceof Watson) {
            watson.setSelected(true);
        } else if (model instanceof DeanJettFox) {
            djf.setSelected(true);
        }

        gatesInWorkspace.setSelected(profile.isAutoGate());
        gatesInWorkspace.setEnabled(true);

        syncPeak.setSelected(profile.isSyncPeak());
        // The sync-peak state is copied over for every model, but the box can be used only under
        // DeanJettFox.
        syncPeak.setEnabled(model instanceof DeanJettFox);

        drawSum.setSelected(profile.isDrawSum());
        drawComponents.setSelected(profile.isDrawComponents());
        fillComponents.setSelected(profile.isFillComponents());
        // Fill is editable only while components are drawn; this is recomputed here, not in the
        // drawComponents action.
        fillComponents.setEnabled(profile.isDrawComponents());
    }

    public String getCollapsedExtraTitle() {
        CCModelType model = getModel().getModel();
        // Shown next to the collapsed title; a missing model gives the fixed text "<no model>".
        return model == null ? "<no model>" : model.getPresentationString();
    }

    protected Container createModelPanel() {
        FJPanel result = new FJPanel();
        result.setBorder( BorderFactory.createTitledBorder(MODEL_KEY.lookup()));
        watson = new FJRadioButton(new FJAction(CCCommand.WATSON, (
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Each click stores a new Watson instance, then asks the controller to
                        // check the group and redraw the figures.
                        getModel().setModel(new Watson());
                        fController.checkForGroupUpdate();
                        fController.updateFigs();
                    }
                }
        )));
        watson.setToolTipText(CCNode.WATSON_TIP.lookup());
        djf = new FJRadioButton(new FJAction(CCCommand.DJF, (
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Same sequence as the Watson button, using a new DeanJettFox instance.
                        getModel().setModel(new DeanJettFox());
                        fController.checkForGroupUpdate();
                        fController.updateFigs();
                    }
                }
        )));
        djf.setToolTipText(CCNode.DJF_TIP.lookup());
        new FJButtonGroup(new JRadioButton[] {watson, djf});
        JPanel djfpanel = new JPanel();
        djfpanel.setLayout(new BoxLayout(djfpanel, BoxLayout.X_AXIS));
        syncPeak = new FJCheckBox(new FJAction(CCCommand.SYNC_PEAK, (
                                                     new ActionListener() {
                                                         public void actionPerformed(ActionEvent e) {
                                                             // Only the profile flag is written here; no group
                                                             // update or redraw is triggered.
                                                             getModel().setSynchPeak(syncPeak.isSelected());
                                                         }
                                                     }
                                             )) );
        syncPeak.setToolTipText(CCNode.DJF_SYNCH_TIP.lookup());
        // The 25-pixel strut indents the sync box under the Dean-Jett-Fox button.
        djfpanel.add(Box.createRigidArea(new Dimension(25,0)));
        djfpanel.add(syncPeak);

        // Left alignment on the panel and each row keeps the BoxLayout rows flush left.
        result.setAlignmentX(Component.LEFT_ALIGNMENT);
        watson.setAlignmentX(Component.LEFT_ALIGNMENT);
        djf.setAlignmentX(Component.LEFT_ALIGNMENT);
        djfpanel.setAlignmentX(Component.LEFT_ALIGNMENT);
        SwingUtil.addAll(result, new Component[]{watson, djf, djfpanel, null});
        return result;
    }

    protected Container createGatesPanel() {
        FJPanel result = new FJPanel();
        result.setBorder( BorderFactory.createTitledBorder(GATES_KEY.lookup()));
        gatesInWorkspace = new FJCheckBox(new FJAction(CCCommand.GATES, (
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // The node's profile is first reinitialised from the workspace
                        // preferences, and the G1, G2 and S gate flags are then read from that
                        // profile.
                        final CCProfile profile = fController.getNode().getProfile();
                        profile.init(fController.getNode().getWorkspace().getPrefs());
                        // Turning auto-gating on with none of the three gates set shows a notice
                        // and unticks the box, and the model is not changed. Turning it off, or on
                        // with at least one gate set, is stored as is.
                        if (gatesInWorkspace.isSelected() && !profile.isGateG1() && !profile.isGateG2() && !profile.isGateS()) {
                            SDialogs.notify(new DictKey("plat.cellcycle.noautogate").lookup());
                            gatesInWorkspace.setSelected(false);
                        } else {
                            getModel().setAutoGate(gatesInWorkspace.isSelected());
                        }
                    }
                }
        )));
        gatesInWorkspace.setToolTipText(CCNode.CC_GATES_TIP.lookup());
        SwingUtil.addAll(result, new Component[]{gatesInWorkspace,null});
        return result;
    }

    protected Container createGraphPanel() {
        FJPanel result = new FJPanel();
        result.setBorder( BorderFactory.createTitledBorder(GRAPH_KEY.lookup()));
        drawSum = new FJCheckBox(new FJAction(CCCommand.DRAW_SUM, (
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        // Each graph checkbox writes only its own flag into the profile, with no
                        // group update or redraw.
                        getModel().setDrawSum(drawSum.isSelected());
                    }
                }
        )));
        drawSum.setToolTipText(CCNode.DRAW_SUM_TIP.lookup());
        drawComponents = new FJCheckBox(new FJAction(CCCommand.DRAW_COMPONENTS, (
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        getModel().setDrawComponents(drawComponents.isSelected());
                    }
                }
        )));
        drawComponents.setToolTipText(CCNode.DRAW_COMPS_TIP.lookup());
        fillComponents = new FJCheckBox(new FJAction(CCCommand.FILL_COMPONENTS, (
                new ActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        getModel().setFillComponents(fillComponents.isSelected());
                    }
                }
        )));
        fillComponents.setToolTipText(CCNode.FILL_COMPS_TIP.lookup());
        SwingUtil.addAll(result, new Component[]{drawSum, drawComponents, fillComponents});
        return result;
    }

}
