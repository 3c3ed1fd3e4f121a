/*
 * Callback for code that must be told which Fig has been selected.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.layout.presentation.Fig;

public interface FigSelectionListener {
    void setToFig(Fig figSelected);
}
