package com.zaldaza.fensaza.cellcycle.model;

import com.zaldaza.lib.i18n.DictKey;

/**
 * A constraint on the CV of a peak. The kinds are immutable values.
 */
public abstract class CVConstraint {

    @Override
    public String toString() {
        return DictKey.lookup("cc.constraint." + getClass().getSimpleName());
    }

    public static class Unconstrained extends CVConstraint {
    }

    public static class EqualsValue extends CVConstraint {
        private final double fValue;

        public EqualsValue(double value) {
            fValue = value;
        }

        public double getValue() {
            return fValue;
        }
    }

    /** The CV is coeff times the CV of the reference peak. */
    public static class Ratio extends CVConstraint {
        private final int fPeak;
        private final double fCoeff;

        public Ratio(int refPeakID, double coeff) {
            fPeak = refPeakID;
            fCoeff = coeff;
        }
    }
}
