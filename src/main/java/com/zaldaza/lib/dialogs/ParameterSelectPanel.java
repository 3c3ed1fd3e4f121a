/*
 * Builds a panel with an intro label above a scrolling ParameterSelectTable. Selections are read
 * and written as lists of ParameterID, which are mapped to rows through the table's model.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * An intro text over a list of parameters to select from.
 */
public class ParameterSelectPanel extends JPanel {

    private final JLabel fIntro = new JLabel();
    private final ParameterSelectTable fTable = new ParameterSelectTable();

    public ParameterSelectPanel() {
        super(new BorderLayout());
        add(fIntro, BorderLayout.NORTH);
        add(new JScrollPane(fTable), BorderLayout.CENTER);
    }

    public void setIntroText(DictKey key) {
        fIntro.setText(key.lookup());
    }

    public ParameterSelectTable getTable() {
        return fTable;
    }

    /** A new list of the selected parameters. */
    public List<ParameterID> getSelectedItems() {
        List<ParameterID> items = new ArrayList<ParameterID>();
        // The selected row numbers are used directly as model indexes.
        for (int row : fTable.getSelectedRows()) {
            items.add(fTable.getModel().get(row));
        }
        return items;
    }

    public void setSelectedItems(List<ParameterID> items) {
        // Clearing first leaves every row whose parameter is not in the list unselected; listed
        // IDs that have no row are ignored.
        fTable.clearSelection();
        for (int row = 0; row < fTable.getRowCount(); row++) {
            // contains relies on ParameterID.equals, so any ID with the same name selects the row.
            if (items.contains(fTable.getModel().get(row))) {
                fTable.addRowSelectionInterval(row, row);
            }
        }
    }
}
