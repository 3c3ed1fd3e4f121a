/*
 * An editable combo box serves as the cell editor for one column property of a SampleTreeTable.
 * getTableCellEditorComponent stores the table, fills the choices from remembered keyword values
 * plus the current group's values, and selects the cell value. Enter and Tab in the text field ask
 * the table to edit the next row or column. stopCellEditing saves the typed value to keyword
 * memory, tells the listeners, then has the group manager recheck groups for the column's key.
 * fTable is set only by getTableCellEditorComponent, and stopCellEditing and the preference
 * methods use it without a null check, so that call must come first.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.prefs.KeywordMemoryPrefs;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.swing.FJComboBox;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableCellEditor;

public class SampleTableCellEditor extends FJComboBox implements TableCellEditor
{
    private static final long serialVersionUID = 1L;

    private SampleTreeTable fTable = null;
    private AppNodePropertyProxy fColumnProperty = null;
    private final Vector<CellEditorListener>
            fListeners = new Vector<CellEditorListener>();

    public SampleTableCellEditor(AppNodePropertyProxy colProp)
    {
        fColumnProperty = colProp;
        init();
        // Gives every JComponent child an empty border and stops button children painting borders,
        // so the combo box sits flat inside the cell.
        for (int i = 0; i < this.getComponentCount(); i++)
        {
            if (this.getComponent(i) instanceof JComponent)
                ((JComponent) this.getComponent(i)).setBorder(new EmptyBorder(0, 0, 0, 0));
            if (this.getComponent(i) instanceof AbstractButton)
                ((AbstractButton) this.getComponent(i)).setBorderPainted(false);
        }
    }

    private void init()
    {
        setEditable(true);
        KeyAdapter keyAdapter = new KeyAdapter()
        {
            public void keyPressed(KeyEvent e)
            {
                int row, col;
                // Key presses before the first editing session, or outside one, are ignored.
                if (fTable == null)
                    return;
                if (!fTable.isEditing())
                    return;
                row = fTable.getEditingRow();
                col = fTable.getEditingColumn();
                if (KeyEvent.VK_ENTER == e.getKeyCode())
                {
                    fTable.editNextRow(SampleTableCellEditor.this, row, col);
                } else if (KeyEvent.VK_TAB == e.getKeyCode())
                {
                    fTable.editNextCol(SampleTableCellEditor.this, row, col);
                }
            }
        };

        getEditor().getEditorComponent().addKeyListener(keyAdapter);
    }

    public void setupFont(Workspace ws)
    {
        // font initialization
        this.setFont(FontUtil.scale(ws.getFont(), 1.0));
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
    {
        fTable = (SampleTreeTable) table;
        removeAllItems();
        String keyValue = "";
        if (value != null)
            keyValue = value.toString().trim();
        if (keyValue.length() > 0)
            addItem(value);
        // This replaces the whole model, so the item added just above does not survive.
        // setSelectedItem still shows the value, because an editable combo box accepts a selection
        // that is not in its list.
        getKeywordMemoryPrefs(fColumnProperty.getPresentationString());
        setSelectedItem(value);
        return this;
    }

    // must return the current cell editor value
    public Object getCellEditorValue()
    {
        // Reads the editor's text rather than the selected list item, so text typed but not picked
        // from the list is the value.
        if (getEditor() == null || getEditor().getItem() == null)
            return null;
        return getEditor().getItem().toString();
    }

    public boolean isCellEditable(EventObject evt)
    {
        return true;
    }

    public boolean shouldSelectCell(EventObject evt)
    {
        return true;
    }

    public boolean stopCellEditing()
    {
        // Stops at the table's current editing cell, so fTable must already be set.
        return stopCellEditing(fTable.getEditingRow(), fTable.getEditingColumn());
    }

    public boolean stopCellEditing(int row, int col)
    {
        // Saving comes before the listeners. JTable's editingStopped reads the value, stores it in
        // the model and removes the editor, so the group recheck below sees the new value.
        saveKeywordMemoryPrefs(fColumnProperty.getPresentationString());
        clearCellEditing();

        for (int i = 0; i < fListeners.size(); i++)
        {
            CellEditorListener l = fListeners.get(i);
            if (l != null)
            {
                ChangeEvent e = new ChangeEvent(this);
                l.editingStopped(e);
            }
        }

        Workspace ws = fTable.getWorkspace();
        String keyname = SampleKeywordProxy.getKeyName(fColumnProperty);
        // Columns with no key name skip the group recheck.
        if (!StringUtil.isEmpty(keyname))
            ws.getGroupMgr().recheckGroups(keyname);

        return true;
    }

    public void cancelCellEditing()
    {
        clearCellEditing();
        // A copy, as a listener may remove itself while it is told.
        for (CellEditorListener l : new Vector<CellEditorListener>(fListeners))
        {
            ChangeEvent e = new ChangeEvent(this);
            l.editingCanceled(e);
        }
    }

    public void clearCellEditing()
    {
    }

    public void getKeywordMemoryPrefs(String keyword)
    {
        // Remembered values come first. Then come the current group's non-empty values not already
        // listed. With no current group, only the remembered values are offered.
        Vector cbValues = new Vector();
        cbValues.addAll(KeywordMemoryPrefs.getKeywordValues(keyword, fTable.getWorkspace()));
        Group g = fTable.getWorkspace().getGroupMgr().getCurrentGroup();
        if (g != null)
            for (String groupValue : g.getKeyValSet(keyword))
                if (!groupValue.equals("") && !cbValues.contains(groupValue))
                {
                    cbValues.add(groupValue);
                }
        setModel(new DefaultComboBoxModel<>(cbValues));
    }

    public void saveKeywordMemoryPrefs(String keyword)
    {
        // The value is trimmed, and an empty or already remembered value is not saved; for
        // example, " abc " is stored as "abc" once.
        String keyValue = getCellEditorValue().toString().trim();
        if (!KeywordMemoryPrefs.keywordValuePairExists(keyword, keyValue, fTable.getWorkspace()))
        {
            if (keyValue.length() > 0)
                KeywordMemoryPrefs.saveKeywordValue(keyword, keyValue, fTable.getWorkspace());
        }
    }

    @Override
    public void addCellEditorListener(CellEditorListener listener)
    {
        // Duplicate registrations are ignored, so each listener hears about each stop or cancel
        // once.
        if (fListeners.indexOf(listener) < 0)
            fListeners.add(listener);
    }

    @Override
    public void removeCellEditorListener(CellEditorListener listener)
    {
        if (fListeners.indexOf(listener) >= 0)
            fListeners.remove(listener);
    }
}
