package com.zaldaza.fensaza.cellcycle.model;

/**
 * The mean and CV constraints of one peak: 1 is G1, 2 is G2.
 */
public class CCPeakConstraint {

    private final int fPeakID;
    private MeanConstraint fMean = new MeanConstraint.Unconstrained();
    private CVConstraint fCV = new CVConstraint.Unconstrained();

    public CCPeakConstraint(int peakID) {
        fPeakID = peakID;
    }

    public CCPeakConstraint(CCPeakConstraint other) {
        this(other.fPeakID);
        fMean = other.fMean;
        fCV = other.fCV;
    }

    public MeanConstraint getMeanConstraint() {
        return fMean;
    }

    public void setMeanConstraint(MeanConstraint mean) {
        fMean = mean;
    }

    public CVConstraint getCVConstraint() {
        return fCV;
    }

    public void setCVConstraint(CVConstraint cv) {
        fCV = cv;
    }

    /** The other peak. */
    public int getDefaultDependentPeak() {
        return 3 - fPeakID;
    }

    /** G2 holds twice the DNA of G1, so its mean is twice G1's. */
    public double getDefaultRatioOfPeak(int peakID) {
        return (double) fPeakID / peakID;
    }

    public String getPeakName() {
        return "G" + fPeakID;
    }
}
