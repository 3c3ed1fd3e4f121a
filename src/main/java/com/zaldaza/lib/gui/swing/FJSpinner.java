/*
 * A spinner over the given model, adding nothing to JSpinner.
 */
package com.zaldaza.lib.gui.swing;

import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

public class FJSpinner extends JSpinner {

    private static final long serialVersionUID = 1L;

    public FJSpinner(SpinnerModel model) {
        super(model);
    }
}
