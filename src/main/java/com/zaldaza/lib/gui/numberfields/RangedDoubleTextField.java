package com.zaldaza.lib.gui.numberfields;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JTextField;

/**
 * A field for a number between min and max.
 */
public class RangedDoubleTextField extends JTextField {

    private final double fMin;
    private final double fMax;
    private final FJFormatter fFormatter;

    public RangedDoubleTextField(FJFormatter formatter) {
        this(-Double.MAX_VALUE, Double.MAX_VALUE, formatter);
    }

    public RangedDoubleTextField(double min, double max, FJFormatter formatter) {
        super(5);
        fMin = min;
        fMax = max;
        fFormatter = formatter;
        setMaximumSize(getPreferredSize());
    }

    /** NaN for text that is not a number or lies outside the range. */
    public double getDouble() {
        double value = fFormatter.parse(getText());
        return value >= fMin && value <= fMax ? value : Double.NaN;
    }

    public void setDouble(double value) {
        setText(fFormatter.formattedDouble(value));
    }

    /** Marks the field as holding a value that is not taken. */
    public void setEditedBorder() {
        setBorder(BorderFactory.createLineBorder(Color.RED));
    }
}
