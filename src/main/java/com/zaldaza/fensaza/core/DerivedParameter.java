package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

/**
 * A parameter a sample gets from a formula or an imported file rather than from its FCS file.
 */
public abstract class DerivedParameter extends GParameter {

    protected DerivedParameter() {
        super(null, "", null);
    }

    public boolean isImported() {
        return false;
    }

    public SElement getElement() {
        SElement e = new SElement("DerivedParameter");
        e.setString("name", getName());
        return e;
    }

    /**
     * Reads a parameter from its own element or from an element holding it; null for an element
     * that holds none.
     */
    public static DerivedParameter elementToState(SElement e, Workspace ws) {
        if (e == null) {
            return null;
        }
        if (e.getChild("DerivedParameter") != null) {
            e = e.getChild("DerivedParameter");
        }
        String file = e.getAttributeValue("file");
        String formula = e.getAttributeValue("formula");
        DerivedParameter p = null;
        if (file != null) {
            p = new ImportedParameter(file);
        } else if (formula != null) {
            p = new AlgebraicParameter(formula);
        }
        if (p != null) {
            p.setName(e.getString("name"));
        }
        return p;
    }
}
