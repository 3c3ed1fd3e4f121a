package com.zaldaza.lib.gui.numberfields;

/**
 * A formatter with its own count of decimals.
 */
public class FJNumberFormatter extends FJFormatter {

    public FJNumberFormatter(int decimals) {
        super(decimals);
    }
}
