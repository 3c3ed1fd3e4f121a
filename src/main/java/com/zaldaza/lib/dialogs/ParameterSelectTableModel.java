package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.core.ParameterID;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * One row per parameter.
 */
public class ParameterSelectTableModel extends AbstractTableModel {

    private List<ParameterID> fItems = new ArrayList<ParameterID>();

    public void setItems(List<ParameterID> items) {
        fItems = new ArrayList<ParameterID>(items);
        fireTableDataChanged();
    }

    @Override
    public int getRowCount() {
        return fItems.size();
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public ParameterID getValueAt(int row, int column) {
        return fItems.get(row);
    }
}
