package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;

import java.awt.Point;

/**
 * Controls the editor window of a derived-parameter node.
 */
public class DerivedParameterController extends ParameterTransformController {

    private final DerivedParameterNode fNode;

    public DerivedParameterController(Sample sample, DerivedParameterNode node) {
        super(sample);
        fNode = node;
    }

    /** Builds the perspective and its option panels, then the frame; shows an algebraic formula. */
    @Override
    public void init(Point location) {
        DerivedParameterPerspective perspective = new DerivedParameterPerspective(this);
        fPerspective = perspective;
        perspective.init();
        super.init(location);
        if (getParameter() instanceof AlgebraicParameter) {
            perspective.getOptionPanelSet().setFormula(((AlgebraicParameter) getParameter()).getFormula());
        }
    }

    @Override
    public GParameter getParameter() {
        return fNode.getParameter();
    }

    /** Checks the formula and shows the outcome in the formula pane. */
    @Override
    public void eval() {
        ((DerivedParameterPerspective) fPerspective).getOptionPanelSet().testValidity();
    }
}
