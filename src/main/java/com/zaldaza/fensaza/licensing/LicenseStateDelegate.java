/*
 * Keeps listeners in registration order, and fire calls each one on the thread that fires. A
 * listener added with onEventThread is wrapped so its call is queued on the Swing event thread and
 * runs after fire returns.
 */
package com.zaldaza.fensaza.licensing;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import com.zaldaza.lib.event.FJEventListener;
import com.zaldaza.lib.license.LicenseStateChangeEvent;

/**
 * Tells its listeners of each licence state change; those added with onEventThread hear of it on
 * the event thread.
 */
public class LicenseStateDelegate {

    /**
     * Holds the wrapped forms, so a listener passed with onEventThread true is not itself in this
     * list.
     */
    private final List<FJEventListener<LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig>>> fListeners = new ArrayList<>();

    public void add(FJEventListener<LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig>> listener, boolean onEventThread) {
        fListeners.add(onEventThread ? e -> SwingUtilities.invokeLater(() -> listener.fjEvent(e)) : listener);
    }

    public void fire(LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig> event) {
        for (FJEventListener<LicenseStateChangeEvent<FJMultiEngineLicenseState, FJLicenseConfig>> l : fListeners) {
            // An exception from a listener called directly ends the loop, and later listeners do
            // not hear of that change.
            l.fjEvent(event);
        }
    }
}
