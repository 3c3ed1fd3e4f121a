/*
 * A derived parameter holding a formula string, saved as the element's formula attribute;
 * DerivedParameter.elementToState turns such an element back into one of these when it has no file
 * attribute.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.lib.xml.SElement;

/**
 * A derived parameter computed from a formula over other parameters.
 */
public class AlgebraicParameter extends DerivedParameter {

    private String fFormula;

    public AlgebraicParameter(String formula) {
        fFormula = formula;
    }

    public String getFormula() {
        return fFormula;
    }

    public void setFormula(String formula) {
        fFormula = formula;
    }

    @Override
    public SElement getElement() {
        SElement e = super.getElement();
        e.setString("formula", fFormula);
        return e;
    }
}
