package com.zaldaza.fensaza.application.workspace.treetables;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumnModel;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.AppNode;

/**
 * The workspace's samples, a row each: a name column, then a column per keyword in the
 * workspace's keyword-column list, edited with a SampleTableCellEditor.
 */
public class SampleTreeTable extends STreeTable
{
    private static final long serialVersionUID = 1L;

    private final Workspace fWorkspace;

    public SampleTreeTable(Workspace ws)
    {
        super(new SampleTableModel());
        fWorkspace = ws;
        // The model reads its columns by position, so they stay where they are.
        getTableHeader().setReorderingAllowed(false);
        // Typing into a cell hands the focus to its editor, whose key listener moves the edit on.
        setSurrendersFocusOnKeystroke(true);
        SampleTableModel model = (SampleTableModel) getModel();
        TableColumnModel columns = model.getTableColumnModel();
        columns.addColumn(new STreeColumn(0, null));
        for (String keyword : ws.getKeywordColumns())
        {
            STreeColumn column = new STreeColumn(columns.getColumnCount(), new SampleKeywordProxy(keyword));
            SampleTableCellEditor editor = new SampleTableCellEditor(column.getPropertyRef());
            editor.setupFont(ws);
            // Tab reaches the editor's key listener instead of moving the focus.
            ((JComponent) editor.getEditor().getEditorComponent()).setFocusTraversalKeysEnabled(false);
            column.setCellEditor(editor);
            columns.addColumn(column);
        }
        List<com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree> rows = new ArrayList<>();
        for (Sample s : ws.getSampleMgr().getSamples())
        {
            rows.add(new STree(new AppNode(s)));
        }
        model.setRows(rows);
    }

    public Workspace getWorkspace()
    {
        return fWorkspace;
    }

    public boolean isCellEditable(int row, int col)
    {
        return col > 0;
    }

    public void editNextRow(SampleTableCellEditor editor, int row, int col)
    {
        editCell(editor, row + 1, col);
    }

    public void editNextCol(SampleTableCellEditor editor, int row, int col)
    {
        editCell(editor, row, col + 1);
    }

    /**
     * Commits the edit, then, once the key is handled, selects and edits the cell when there is one.
     */
    private void editCell(SampleTableCellEditor editor, final int row, final int col)
    {
        editor.stopCellEditing();
        SwingUtilities.invokeLater(() ->
        {
            if (row < getRowCount() && col < getColumnCount() && editCellAt(row, col))
            {
                changeSelection(row, col, false, false);
                ((SampleTableCellEditor) getCellEditor()).getEditor().getEditorComponent().requestFocusInWindow();
            }
        });
    }
}
