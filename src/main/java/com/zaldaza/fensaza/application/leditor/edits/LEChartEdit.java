package com.zaldaza.fensaza.application.leditor.edits;

import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.lib.xml.SElement;

import javax.swing.undo.CompoundEdit;

/**
 * A change of a chart figure's settings: undo and redo give the figure the element it had before
 * or after it. Until it is ended it gathers the edits that follow, such as the same change spread
 * to other figures, and undoes and redoes them with it.
 */
public class LEChartEdit extends CompoundEdit {
    private static final long serialVersionUID = 1L;

    private final FigLightweightChartBox fFig;
    private final SElement fStart;
    private SElement fEnd;

    public LEChartEdit(FigLightweightChartBox fig) {
        fFig = fig;
        fStart = fig.getController().getElement(null);
    }

    public void captureEndState(FigLightweightChartBox fig) {
        fEnd = fig.getController().getElement(null);
    }

    @Override
    public void undo() {
        super.undo();
        fFig.getController().setElement(fStart);
        fFig.getParentEditor().repaint();
    }

    @Override
    public void redo() {
        fFig.getController().setElement(fEnd);
        super.redo();
        fFig.getParentEditor().repaint();
    }

    @Override
    public boolean isSignificant() {
        return true;
    }
}
