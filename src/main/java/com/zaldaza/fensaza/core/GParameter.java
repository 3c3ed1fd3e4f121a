package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.lib.core.ParameterID;

/**
 * A parameter of a sample: its name ($PnN) and stain ($PnS).
 */
public class GParameter {

    private final Sample fSample;
    private String fName;
    private final String fStain;

    public GParameter(Sample sample, String name, String stain) {
        fSample = sample;
        fName = name;
        fStain = stain;
    }

    public String getName() {
        return fName;
    }

    public void setName(String name) {
        fName = name;
    }

    public String getStain() {
        return fStain;
    }

    public ParameterID getIdentifier() {
        return new ParameterID(fName);
    }

    /** The sample's compensated form of this parameter ("Comp-X" for "X") or the reverse; null if none. */
    public GParameter getAltCompParm() {
        if (fSample == null) {
            return null;
        }
        String prefix = CompensationML.CompPrefix;
        String alt = fName.startsWith(prefix) ? fName.substring(prefix.length()) : prefix + fName;
        for (GParameter p : fSample.getParameters(true)) {
            if (p.fName.equals(alt)) {
                return p;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return fName;
    }
}
