/*
 * Checks the statistics table settings: inserting a column through the insert chooser, and
 * enabling the range chooser only while a column is selected. That range chooser sets or clears
 * the selected statistic's expected range from the workspace's range names.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.swing.DefaultListModel;

import org.junit.Test;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Statistic;

public class StatTableSettingsPanelTest {

    @Test
    public void columnsAreAddedAndTheirRangeSetAndCleared() throws Exception {
        Workspace ws = new Workspace();
        ws.getExpectedRangeNames().addAll(Arrays.asList("Low", "High"));
        StatTableSettingsPanel p = new StatTableSettingsPanel(ws);
        // With no column yet there is nothing to attach a range to, so the chooser starts
        // disabled.
        assertFalse(p.fRangeButton.isEnabled());
        p.fInsertButton.select(StatTableSettingsPanel.INSERT_ITEMS.get(3));
        assertEquals("Add column", p.fInsertButton.getText());
        Statistic s = (Statistic) p.uiColList.getModel().getElementAt(0);
        assertEquals("Mean", s.getPresentationString());
        p.uiColList.setSelectedIndex(0);
        assertTrue(p.fRangeButton.isEnabled());
        // "No range" comes first, then the workspace's range names in the order they were added.
        assertEquals(Arrays.asList("No range", "Low", "High"), p.fRangeButton.getCallback().getChoices());
        p.fRangeButton.select("High");
        assertEquals("High", s.getExpectedRangeName());
        assertEquals("High", p.fRangeButton.getText());
        // Clearing the range also resets the button label to the plain "Range".
        p.fRangeButton.select("No range");
        assertFalse(s.hasExpectedRange());
        assertEquals("Range", p.fRangeButton.getText());
        ((DefaultListModel<?>) p.uiColList.getModel()).remove(0);
        // Removing the selected column from the list model disables the range chooser again.
        assertFalse(p.fRangeButton.isEnabled());
    }
}
