/*
 * Lets a combo-popup button read and set the expected range name of the statistics selected in the
 * panel's column list. Selected entries that are not Statistic objects are skipped, both when the
 * value is read and when it is written.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.util.List;

class RangeButtonCallback extends FJComboPopup.FJComboButtonCallback<String> {

    RangeButtonCallback(StatTableSettingsPanel panel, FJComboPopup fjComboPopup) {
        super(fjComboPopup);
        this.panel = panel;
    }

    @Override
    public void updateModel(String inputVal) {
        // Picking the no-range entry clears the range, because null is then passed to every
        // selected statistic.
        if (StatTableSettingsPanel.NORANGE_KEY.lookup().equals(inputVal))
            inputVal = null;
        for (Object c1 : panel.uiColList.getSelectedValues()) {
            if (c1 instanceof Statistic) {
                Statistic c = (Statistic) c1;
                c.setExpectedRangeName(inputVal);
            }
        }
    }

    @Override
    public List<String> getChoices() {
        return panel.getRangeComboItems();
    }

    @Override
    public String getCurrentValue() {
        // The first selected statistic in list order that has a range sets the shown value, e.g.
        // selecting A (no range) and then B (range "R") shows "R"; if none has a range, the
        // generic range label is shown.
        for (Object item : panel.uiColList.getSelectedValues()) {
            if (item instanceof Statistic) {
                Statistic c = (Statistic) item;
                if (c.hasExpectedRange())
                    return c.getExpectedRangeName();
            }
        }
        return StatTableSettingsPanel.RANGE_KEY.lookup();
    }

    final StatTableSettingsPanel panel;
}
