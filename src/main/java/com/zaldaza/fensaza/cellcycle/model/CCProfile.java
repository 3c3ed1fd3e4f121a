/*
 * Holds the settings of one cell-cycle analysis. A new profile uses the Watson model, draws the
 * sum and the components, and has the other flags off. The three gate flags have no setters, so
 * only init sets them, from the preferences. copy gives an independent set of constraints, but the
 * model object is still shared.
 */
package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;

/**
 * The settings of a cell-cycle analysis: model, gating and drawing flags, peak constraints.
 */
public class CCProfile implements Cloneable {

    private CCModelType fModel = new Watson();
    private boolean fAutoGate;
    private boolean fSyncPeak;
    private boolean fDrawSum = true;
    private boolean fDrawComponents = true;
    private boolean fFillComponents;
    private boolean fGateG1;
    private boolean fGateG2;
    private boolean fGateS;
    private CCConstraints fConstraints = new CCConstraints();

    /** A copy with its own constraints. */
    public CCProfile copy() {
        try {
            // Object.clone copies fields shallowly, so the constraints are replaced right after it
            // to keep the two profiles from sharing peak settings.
            CCProfile copy = (CCProfile) clone();
            copy.fConstraints = new CCConstraints(fConstraints);
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this exception cannot occur; it is caught only
            // because it is a checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** Reads which of the G1, G2 and S gates the workspace sets. */
    public void init(FJPrefs prefs) {
        // Each value is cast to Boolean and then unboxed, so a preference with no value throws a
        // NullPointerException here.
        fGateG1 = (Boolean) prefs.get(FJPrefsFJML.CellCycle.gateG1);
        fGateG2 = (Boolean) prefs.get(FJPrefsFJML.CellCycle.gateG2);
        fGateS = (Boolean) prefs.get(FJPrefsFJML.CellCycle.gateS);
    }

    public CCModelType getModel() {
        return fModel;
    }

    public void setModel(CCModelType model) {
        fModel = model;
    }

    public boolean isAutoGate() {
        return fAutoGate;
    }

    public void setAutoGate(boolean b) {
        fAutoGate = b;
    }

    public boolean isSyncPeak() {
        return fSyncPeak;
    }

    public void setSynchPeak(boolean b) {
        fSyncPeak = b;
    }

    public boolean isDrawSum() {
        return fDrawSum;
    }

    public void setDrawSum(boolean b) {
        fDrawSum = b;
    }

    public boolean isDrawComponents() {
        return fDrawComponents;
    }

    public void setDrawComponents(boolean b) {
        fDrawComponents = b;
    }

    public boolean isFillComponents() {
        return fFillComponents;
    }

    public void setFillComponents(boolean b) {
        fFillComponents = b;
    }

    public boolean isGateG1() {
        return fGateG1;
    }

    public boolean isGateG2() {
        return fGateG2;
    }

    public boolean isGateS() {
        return fGateS;
    }

    public CCConstraints getConstraints() {
        return fConstraints;
    }
}
