package com.zaldaza.layout.presentation;

import java.util.ArrayList;
import java.util.Map;

import com.zaldaza.fensaza.application.leditor.edits.LEChartEdit;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.lib.xml.SElement;

public class FigList extends ArrayList<Fig> {

    private static final long serialVersionUID = 1L;

    /**
     * Gives each chart figure the attributes in which newElem differs from original, leaving its
     * other settings as they are; each figure's change is an undoable edit of its own.
     */
    public void applyDiffs(SElement newElem, SElement original) {
        for (Fig fig : this) {
            if (fig instanceof FigLightweightChartBox) {
                FigLightweightChartBox chart = (FigLightweightChartBox) fig;
                LEChartEdit edit = new LEChartEdit(chart);
                SElement elem = chart.getController().getElement(null);
                for (Map.Entry<String, String> a : newElem.getAttributes().entrySet()) {
                    if (!a.getValue().equals(original.getAttributeValue(a.getKey()))) {
                        elem.setAttribute(a.getKey(), a.getValue());
                    }
                }
                chart.getController().setElement(elem);
                edit.captureEndState(chart);
                edit.end();
                chart.getParentEditor().getUndoMgr().addEdit(edit);
            }
        }
    }
}
