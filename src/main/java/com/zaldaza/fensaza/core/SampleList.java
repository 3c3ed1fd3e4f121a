package com.zaldaza.fensaza.core;

import java.util.ArrayList;
import java.util.Collection;

/**
 * An ordered list of samples.
 */
public class SampleList extends ArrayList<Sample> {

    private static final long serialVersionUID = 1L;

    public SampleList(Collection<Sample> samples) {
        super(samples);
    }

    /** The member sample of that name, or null. */
    public Sample findByName(String name) {
        for (Sample s : this) {
            if (s.getName().equals(name)) {
                return s;
            }
        }
        return null;
    }
}
