package com.zaldaza.lib.license;

/**
 * A licence state change: the state before and after, for a licence configuration of type C.
 */
public class LicenseStateChangeEvent<S, C> {

    private final S fPreviousState;
    private final S fLicenseState;

    public LicenseStateChangeEvent(S previousState, S licenseState) {
        fPreviousState = previousState;
        fLicenseState = licenseState;
    }

    public S getPreviousState() {
        return fPreviousState;
    }

    public S getLicenseState() {
        return fLicenseState;
    }
}
