package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;

/**
 * A layout editor ribbon band, titled by its band. It keeps its full layout, as the batch band does:
 * Flamingo refuses a band, such as the clipboard band, whose smallest form is narrower than its icon.
 */
public class LERibbonBand extends JRibbonBand {
    private static final long serialVersionUID = 1L;

    protected LERibbonBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor editor) {
        super(DictKey.lookup("le.band." + band.name()), new EmptyResizableIcon(32));
        setResizePolicies(CoreRibbonResizePolicies.getCorePoliciesNone(this));
    }

    /**
     * Adds a button for the action to the band, at the action's priority, and returns it.
     */
    public FJCommandButton addCommandButtonAction(FJAction a, JRibbonBand band) {
        FJCommandButton b = new FJCommandButton(a, CommandButtonDisplayState.BIG);
        band.addCommandButton(b, a.getPriority());
        return b;
    }
}
