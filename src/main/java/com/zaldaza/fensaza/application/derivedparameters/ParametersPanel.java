/*
 * A collapsible option panel that lists a sample's parameters and lets the user choose which ones
 * a transform applies to. updateContent refreshes the list from the controller's sample and keeps
 * prior selections. selectAppropriateParameters picks the initial selection for a parameter. It
 * reuses the last applied choice when that choice covers the parameter or its
 * alternate-compensation counterpart, and otherwise follows the select-equivalent preference.
 * notifyTransformApplied records each non-empty applied list in a static field shared by every
 * instance.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.StringDefs;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractOptionPanel;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingConstants;

public class ParametersPanel extends AbstractOptionPanel {
    private static final DictKey APPLY_TO_PARAMS = new DictKey("plat.derived.applytoparams");
    /**
     * This list is static, so the last applied selection carries over to every ParametersPanel.
     * Only notifyTransformApplied changes it.
     */
    private static List<ParameterID> kLastChosenApplyParameters = new ArrayList<ParameterID>();
    private ParameterSelectPanel fParamSelect;
    private ParameterController fController;

    public ParametersPanel(ParameterController pc) {
        super(null);
        fController = pc;
        init();
    }

    protected void init() {
        getCollapsePane().setBorder(null);

        fParamSelect = new ParameterSelectPanel();
        fParamSelect.setIntroText(APPLY_TO_PARAMS);
        add(fParamSelect);
        SwingUtil.setPreferredWidth(180, new Component[]{fParamSelect});
        setTitlePlacement(FJXTaskPane.TitlePlacement.LEFT);
        setTitleLabelPosition(SwingConstants.CENTER);
        setTitle(StringDefs.Parameters.lookup());
        setCollapsed(false);

        // Short.MAX_VALUE serves as an effectively unbounded maximum height, so the panel can grow
        // vertically in its container.
        SwingUtil.setMaximumHeight(Short.MAX_VALUE, new Component[]{this});
    }

    /**
     * The current selection is read before the items are replaced and then restored, so parameters
     * that are still present stay selected.
     */
    public void updateContent() {
        // updating underlying list, ensuring that re-added finds previous selections,
        // and that new parameters are visible.
        List<ParameterID> parms = fController.getSample().getParameterIDs(false, true);
        List<ParameterID> selected = fParamSelect.getSelectedItems();

        fParamSelect.getTable().getModel().setItems(parms);
        fParamSelect.setSelectedItems(selected);
    }

    public void selectAppropriateParameters(GParameter parm, Sample sample) {

        boolean selectEquivParams = (Boolean) FJPrefs.getPrefs()
                .get(FJPrefsFJML.Diagnostics.selectEquivParams);

        List<ParameterID> selected = kLastChosenApplyParameters;
        GParameter altParm = parm.getAltCompParm();
        // Example: the last applied list is [A]. For parameter A, or a parameter whose alt-comp
        // parameter is A, the list is reused. For parameter B it is not: with the preference on,
        // B's like parameters are selected, and with it off, B and its alt-comp parameter if it
        // has one.
        if (!selected.contains(parm.getIdentifier())
                && !(altParm != null && selected.contains(altParm.getIdentifier()))) {
            // If prior list doesn't include this param, then choose with new policy.
            // And otherwise, keep the user's last choice of related parameters.
            if (selectEquivParams) {
                selected = ParameterTransformController.getLikeParameters(sample, parm);
            } else {
                selected = new ArrayList<ParameterID>();
                selected.add(parm.getIdentifier());
                if (altParm != null) {
                    selected.add(altParm.getIdentifier());
                }
            }
        }
        fParamSelect.setSelectedItems(selected);
    }

    public void notifyTransformApplied(List<ParameterID> parmIDs) {
        // An empty list is ignored, so a transform applied to nothing keeps the previous choice.
        if (!parmIDs.isEmpty()) {
            kLastChosenApplyParameters.clear();
            kLastChosenApplyParameters.addAll(parmIDs);
        }
    }

    public List<ParameterID> getSelected() {
        return fParamSelect.getSelectedItems();
    }

}
