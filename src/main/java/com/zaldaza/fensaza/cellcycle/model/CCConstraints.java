/*
 * Holds one constraint for each of the two peaks, looked up by peak number: 1 reads index 0 and 2
 * reads index 1.
 */
package com.zaldaza.fensaza.cellcycle.model;

/**
 * The constraints of the G1 (1) and G2 (2) peaks.
 */
public class CCConstraints {

    private final CCPeakConstraint[] fPeaks;

    public CCConstraints() {
        fPeaks = new CCPeakConstraint[]{new CCPeakConstraint(1), new CCPeakConstraint(2)};
    }

    public CCConstraints(CCConstraints other) {
        // The copy gets new peak objects, but their mean and CV constraint objects are still
        // shared with the original.
        fPeaks = new CCPeakConstraint[]{new CCPeakConstraint(other.fPeaks[0]), new CCPeakConstraint(other.fPeaks[1])};
    }

    public CCPeakConstraint getPeakConstraint(int peakID) {
        return fPeaks[peakID - 1];
    }
}
