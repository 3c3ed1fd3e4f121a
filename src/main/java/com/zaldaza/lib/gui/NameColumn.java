package com.zaldaza.lib.gui;

import javax.swing.table.TableColumn;

/**
 * The column of the items' names: the table model's first column.
 */
public class NameColumn extends TableColumn {

    private static final long serialVersionUID = 1L;

    public NameColumn() {
        super(0);
    }
}
