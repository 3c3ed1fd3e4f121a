/*
 * Supplies a combo-popup button with the insert choices and appends each picked item to the
 * panel's column list model; the current value is the add-column key every time, so a pick adds an
 * entry and never replaces one.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.TextPresentable;

import java.util.List;

class InsertButtonCallback extends FJComboPopup.FJComboButtonCallback<TextPresentable> {

    InsertButtonCallback(StatTableSettingsPanel panel, FJComboPopup fjComboPopup) {
        super(fjComboPopup);
        this.panel = panel;
    }

    @Override
    public void updateModel(TextPresentable inputVal) {
        ((StatTableSettingsPanel.SpecListModel) panel.uiColList.getModel()).add(inputVal);
    }

    @Override
    public List<TextPresentable> getChoices() {
        return StatTableSettingsPanel.INSERT_ITEMS;
    }

    @Override
    public TextPresentable getCurrentValue() {
        return StatTableSettingsPanel.ADD_COLUMN_KEY;
    }

    final StatTableSettingsPanel panel;
}
