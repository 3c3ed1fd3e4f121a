package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.i18n.DictKey;

/**
 * A constraint on the mean of a peak. The kinds are immutable values.
 */
public abstract class MeanConstraint {

    @Override
    public String toString() {
        return DictKey.lookup("cc.constraint." + getClass().getSimpleName());
    }

    public static class Unconstrained extends MeanConstraint {
    }

    public static class Range extends MeanConstraint {
        private final double fMin;
        private final double fMax;

        public Range(double min, double max) {
            fMin = min;
            fMax = max;
        }

        public double getMin() {
            return fMin;
        }

        public double getMax() {
            return fMax;
        }
    }

    /** The mean is coeff times the mean of the reference peak. */
    public static class Ratio extends MeanConstraint {
        private final int fPeak;
        private final double fCoeff;

        public Ratio(int refPeakID, double coeff) {
            fPeak = refPeakID;
            fCoeff = coeff;
        }

        public double getCoeff() {
            return fCoeff;
        }

        public Ratio withCoeff(double coeff) {
            return new Ratio(fPeak, coeff);
        }
    }
}
