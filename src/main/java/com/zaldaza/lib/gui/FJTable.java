/*
 * Shows a list of items in a JTable, one item per row, backed by the nested Model. The column
 * model starts empty, so the table shows no columns until its user adds them. The edit mode
 * decides whether typing may start a cell edit. The Model fires the matching table event on each
 * change made through its own methods. A cell can be edited only when its row's item is Named, and
 * an edit renames that item.
 */
package com.zaldaza.lib.gui;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;

/**
 * A table of items, one per row; its columns are added by the user of the table.
 */
public class FJTable<T> extends JTable {

    private static final long serialVersionUID = 1L;

    /** Secure: typing does not start an edit; a double click does. */
    public enum EditInitiationMode {
        /**
         * Normal leaves cell editing to JTable's usual triggers.
         */
        Normal, Secure
    }

    /** An item that can be renamed in its cell. */
    public interface Named {
        void setName(String name);
    }

    private EditInitiationMode fEditMode = EditInitiationMode.Normal;

    protected FJTable(Model<T> model) {
        // A null model is replaced by an empty Model. Passing an explicit column model stops
        // JTable from building columns from the model.
        super(model == null ? new Model<T>() : model, new DefaultTableColumnModel());
    }

    @SuppressWarnings("unchecked")
    @Override
    public Model<T> getModel() {
        return (Model<T>) super.getModel();
    }

    public void setEditInitiationMode(EditInitiationMode mode) {
        fEditMode = mode;
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        // In Secure mode a key event is refused before JTable is asked; other triggers, such as a
        // mouse click, still reach the superclass.
        return !(fEditMode == EditInitiationMode.Secure && e instanceof KeyEvent) && super.editCellAt(row, column, e);
    }

    /** The items; a cell shows its row's item. */
    public static class Model<T> extends AbstractTableModel {

        private static final long serialVersionUID = 1L;

        private final List<T> fItems = new ArrayList<T>();

        public void setItems(Collection<? extends T> items) {
            // The old items are dropped and the new ones copied in, then a single data-changed
            // event redraws all rows.
            fItems.clear();
            fItems.addAll(items);
            fireTableDataChanged();
        }

        public T get(int row) {
            // An out-of-range row throws, as the list itself does.
            return fItems.get(row);
        }

        public void add(int row, T item) {
            fItems.add(row, item);
            fireTableRowsInserted(row, row);
        }

        public void remove(int row) {
            fItems.remove(row);
            fireTableRowsDeleted(row, row);
        }

        public Iterator<T> iterator() {
            return fItems.iterator();
        }

        public List<T> getDataList() {
            // Returns the backing list itself; changes made through it fire no table event.
            return fItems;
        }

        @Override
        public int getRowCount() {
            return fItems.size();
        }

        @Override
        public int getColumnCount() {
            // There is one column, and getValueAt returns the row's item whatever column is asked
            // for.
            return 1;
        }

        @Override
        public Object getValueAt(int row, int column) {
            return fItems.get(row);
        }

        @Override
        public boolean isCellEditable(int row, int column) {
            // Only Named items accept an edit, which is what setValueAt's cast relies on.
            return fItems.get(row) instanceof Named;
        }

        /**
         * The edited value becomes the name through String.valueOf, so a null value gives the name
         * "null"; the row-updated event then redraws that row.
         */
        @Override
        public void setValueAt(Object value, int row, int column) {
            ((Named) fItems.get(row)).setName(String.valueOf(value));
            fireTableRowsUpdated(row, row);
        }
    }
}
