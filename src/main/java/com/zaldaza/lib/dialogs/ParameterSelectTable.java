package com.zaldaza.lib.dialogs;

import javax.swing.JTable;

/**
 * A headerless table of parameters; several rows may be selected.
 */
public class ParameterSelectTable extends JTable {

    public ParameterSelectTable() {
        super(new ParameterSelectTableModel());
        setTableHeader(null);
    }

    @Override
    public ParameterSelectTableModel getModel() {
        return (ParameterSelectTableModel) super.getModel();
    }
}
