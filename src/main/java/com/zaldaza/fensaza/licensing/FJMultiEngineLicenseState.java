package com.zaldaza.fensaza.licensing;

/**
 * The licence state the licensor keeps: the licence server's refusal. It is never authorized.
 */
public class FJMultiEngineLicenseState {

    private final String fMessage;

    public FJMultiEngineLicenseState(String message) {
        fMessage = message;
    }

    public boolean isAuthorized() {
        return false;
    }

    public String getMessage() {
        return fMessage;
    }
}
