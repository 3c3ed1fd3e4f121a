/*
 * Tests a sample by fetching its value for one keyword and comparing it with a fixed value using
 * exact, case-sensitive String.equals.
 */
package com.zaldaza.fensaza.core.nodes;

import com.zaldaza.fensaza.core.Sample;

/**
 * A keyword and the value it must equal.
 */
public class KeywordCriterion {

    private final String fKeyword;
    private final String fValue;

    public KeywordCriterion(String keyword, String value) {
        fKeyword = keyword;
        fValue = value;
    }

    public String getKeyword() {
        return fKeyword;
    }

    public String getValue() {
        return fValue;
    }

    public boolean matches(String value) {
        // A null argument never matches; fValue itself must not be null or this throws.
        return fValue.equals(value);
    }

    public boolean matches(Sample sample) {
        return matches(sample.getKeywordList().getKeywordValue(fKeyword));
    }
}
