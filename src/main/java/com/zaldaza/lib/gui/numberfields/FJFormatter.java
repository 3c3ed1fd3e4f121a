package com.zaldaza.lib.gui.numberfields;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Shows numbers with up to a given count of decimals, and reads them back.
 */
public class FJFormatter {

    private final DecimalFormat fFormat;

    public FJFormatter(int decimals) {
        fFormat = new DecimalFormat("0." + "#".repeat(decimals), DecimalFormatSymbols.getInstance(Locale.ROOT));
    }

    public String formattedDouble(double value) {
        return fFormat.format(value);
    }

    /** NaN for text that is not a number. */
    public double parse(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
