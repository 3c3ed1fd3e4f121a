package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumnModel;

/**
 * A tree table's model: its rows and the column model its table shows.
 */
public abstract class PopTreeTableModel extends AbstractTableModel
{
    private static final long serialVersionUID = 1L;

    protected List<STree> rows = new ArrayList<STree>();
    private final TableColumnModel fColumnModel = new DefaultTableColumnModel();

    public TableColumnModel getTableColumnModel()
    {
        return fColumnModel;
    }

    public int getColumnCount()
    {
        return fColumnModel.getColumnCount();
    }

    /** The row's tree, or null for a row out of range. */
    public Object getRowAt(int viewRow)
    {
        return (viewRow >= 0 && viewRow < rows.size()) ? rows.get(viewRow) : null;
    }

    public void setRows(List<STree> newRows)
    {
        rows = newRows;
        fireTableDataChanged();
    }
}
