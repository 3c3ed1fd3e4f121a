package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.gui.panels.FJGraphPerspective;

import java.awt.BorderLayout;

import javax.swing.JFrame;

/**
 * The option panels of a derived-parameter editor window.
 */
public class DerivedParameterPerspective extends FJGraphPerspective {

    private final DerivedParameterController fController;
    private DerivedParameterOptionPanelSet fOptions;

    public DerivedParameterPerspective(DerivedParameterController controller) {
        fController = controller;
    }

    /** Needs the controller to answer this perspective already. */
    void init() {
        fOptions = new DerivedParameterOptionPanelSet(this, fController);
    }

    public DerivedParameterOptionPanelSet getOptionPanelSet() {
        return fOptions;
    }

    /** Puts the panels beside the editor in the controller's frame. */
    public void install() {
        JFrame frame = fController.getFrame();
        frame.add(this, BorderLayout.WEST);
        frame.pack();
    }
}
