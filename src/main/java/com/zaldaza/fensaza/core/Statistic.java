package com.zaldaza.fensaza.core;

/**
 * A named statistic with its value and, optionally, the name of its expected range.
 */
public class Statistic {

    private final String fName;
    private final double fValue;
    private String fExpectedRangeName;

    public Statistic(String name, double value) {
        fName = name;
        fValue = value;
    }

    public String getPresentationString() {
        return fName;
    }

    public double getValue() {
        return fValue;
    }

    public boolean hasExpectedRange() {
        return fExpectedRangeName != null;
    }

    public String getExpectedRangeName() {
        return fExpectedRangeName;
    }

    /** null clears the range. */
    public void setExpectedRangeName(String name) {
        fExpectedRangeName = name;
    }
}
