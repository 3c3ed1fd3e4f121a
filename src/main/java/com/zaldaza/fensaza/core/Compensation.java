package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.comp.CompensationML;

/**
 * Compensation naming.
 */
public class Compensation {

    /** The default comp name of a raw parameter. */
    public static String applyCompNaming(String parameterName) {
        return CompensationML.CompPrefix + parameterName;
    }
}
