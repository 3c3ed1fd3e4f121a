/*
 * A tree-table model maps view rows to STree nodes and columns to STreeColumn property proxies.
 * getValueAt returns the STree itself for the name column and the proxy's extracted string for
 * other columns. It returns "" for a missing row and when an index or concurrent-modification
 * error is caught, and "NULL" when a row has no AppNode. setValueAt writes a value through the
 * proxy's install only when the proxy says the node is editable.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.PopTreeTableModel;
import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree;
import com.zaldaza.fensaza.core.nodes.AppNode;
import com.zaldaza.lib.Debug;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Table model for FensaZa dataset tables.
 */
public final class SampleTableModel extends PopTreeTableModel
{
    public static DictKey NCELLS = new DictKey("ws.column.special.ncells");

    private static final long serialVersionUID = 1L;

    public final int getRowCount()
    {
        // Reads the field once, so the null check and the size use the same list.
        List rows = this.rows;
        return (rows != null) ? rows.size() : 0;
    }

    /**
     * For a view row index get the row node.
     */
    public AppNode rowToNode(int row)
    {
        STree tree = (STree) getRowAt(row);
        if (tree == null) return null;
        return tree.getAppNode();
    }

    public final Object getValueAt(int rw, int col)
    {
        String targetProp = "";

        try
        {
            STree tree = (STree) getRowAt(rw);
            if (tree == null) return targetProp;

            STreeColumn column = (STreeColumn) getTableColumnModel().getColumn(col);

            // The name column yields the tree node object, not a string.
            if (column.isNameColumn()) return tree;

            if (col >= getTableColumnModel().getColumnCount())
                return targetProp;

            AppNodePropertyProxy prop = column.getPropertyRef();
            AppNode appNode = tree.getAppNode();
            // A row whose tree has no AppNode shows the literal text "NULL".
            if (appNode == null) return "NULL";
            targetProp = (String) prop.extract(appNode);
            return targetProp;
        } catch (ArrayIndexOutOfBoundsException e)
        {
            // On a ConcurrentModification or ArrayIndexOutOfBounds error
            // just return the empty string ("") as the value.
            Debug.p("Error in getValueAt()", e);
        } catch (ConcurrentModificationException e)
        {
            Debug.p("Error in getValueAt()", e);
        }
        // Reached only after a caught exception, when targetProp is still "".
        return targetProp;
    }

    /**
     * Update table model and commit keyword change to source dataset.
     */
    public final void setValueAt(Object aValue, int rw, int col)
    {
        // Column 0 is never written.
        if (col == 0) return;

        STree t = (STree) getRowAt(rw);
        AppNode inode = t.getAppNode();
        STreeColumn c = (STreeColumn) getTableColumnModel().getColumn(col);
        AppNodePropertyProxy prop = c.getPropertyRef();
        // A non-editable property leaves the node unchanged without error; an editable one
        // receives the value's toString.
        if (!prop.isEditable(inode)) return;
        prop.install(inode, aValue.toString());
    }
}
