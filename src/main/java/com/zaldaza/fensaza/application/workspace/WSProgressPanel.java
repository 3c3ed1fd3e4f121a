/*
 * Adds a button bound to the license action to the progress panel and shows it only while the
 * licensor has no authorized state. The constructor builds the hidden button, registers the panel
 * with the licensor's state delegate, then sets the button's visibility once from the current
 * state. Each license state change event runs fjEvent. If the state goes from authorized to not
 * authorized, fjEvent also resets the engine request cache and shows a notice, then syncs the
 * button.
 */
package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJLicenseConfig;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.license.LicenseStateChangeEvent;

/**
 * Override the progress panel to add a license button if not authorized.
 */
public class WSProgressPanel extends FJProgressPanel implements FJEventListener<LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig>> {

    private FJButton licenseBtn;

    public WSProgressPanel(Workspace ws) {
        super(ws);

        // Add the license button and hide it initially.
        licenseBtn = new FJButton(ws.getActionManager().getLicenseAction());
        licenseBtn.setVisible(false);
        this.add(licenseBtn);

        FJApplication.getInstance().getLicensor().getStateDelegate().add(this, true);
        // Sets visibility from the state as it is now, so the button is right before any change
        // event arrives.
        licenseStateUpdate();
    }

    protected void licenseStateUpdate() {
        // Hide the button when authorized.
        FJMultiEngineLicenseState licenseState = (FJMultiEngineLicenseState) (Object) FJApplication.getInstance().getLicensor().getLicenseState();
        // A null state counts as not authorized, so the button is shown.
        boolean anyLicensed = (licenseState != null && licenseState.isAuthorized());
        licenseBtn.setVisible(!anyLicensed);
    }

    @Override
    public void fjEvent(LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig> event) {
        boolean aPre = ((FJMultiEngineLicenseState) (Object) event.getPreviousState()).isAuthorized();
        boolean aPost = ((FJMultiEngineLicenseState) (Object) event.getLicenseState()).isAuthorized();

        // Purge the engine cache on authorization loss.
        if (aPre && !aPost) {
            EngineManager.getInstance().resetRequestCache(true);
            SDialogs.notify(new DictKey("fj.licensing.auth.change").lookup());
        }

        // Synchronize UI.
        licenseStateUpdate();
    }
}
