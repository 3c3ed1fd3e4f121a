package com.zaldaza.fensaza.licensing;

import com.zaldaza.lib.license.LicenseStateChangeEvent;

import standin.license.LicenseServer;

/**
 * The licence client: asks the licence server for a licence and keeps its answer as the licence
 * state (null until asked), telling the state delegate's listeners of each change.
 */
public class FJLicensor {

    private final LicenseStateDelegate fStateDelegate = new LicenseStateDelegate();
    private FJMultiEngineLicenseState fLicenseState;

    public LicenseStateDelegate getStateDelegate() {
        return fStateDelegate;
    }

    public FJMultiEngineLicenseState getLicenseState() {
        return fLicenseState;
    }

    public FJMultiEngineLicenseState requestLicense() {
        FJMultiEngineLicenseState previous = fLicenseState;
        fLicenseState = new FJMultiEngineLicenseState(LicenseServer.request("FensaZa"));
        if (previous != null) {
            fStateDelegate.fire(new LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig>(previous, fLicenseState));
        }
        return fLicenseState;
    }
}
