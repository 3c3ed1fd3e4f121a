/*
 * Builds a modal dialog around one table model that is both filled from the metadata's keywords
 * and read back by the OK action. Filling puts the fixed field rows first, then every other
 * keyword. The OK action rebuilds the keyword list from the model and swaps it into the element
 * before the dialog is disposed.
 */
package com.zaldaza.fensaza.dialogs.miflowcyt;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.Protocol;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

/**
 * Edits a plate's MIFlowCyt metadata element as name/value rows, the minimum fields listed first.
 * OK writes the rows that have a name and a value back into the element.
 */
public class MIFlowCytDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    /**
     * These five fields give the top rows in this order; a keyword with one of these names fills
     * its field row and is not repeated below.
     */
    private static final List<String> kFields = Arrays.asList("experiment name", "purpose", "date", "investigator",
            "organization");

    public MIFlowCytDialog(SElement metadata, PlateEditor editor) {
        super(editor.getRibbonFrame(), DictKey.lookup("MIFLOWCYT"), true);
        KeywordList keywords = new Protocol(metadata).getKeywords();
        DefaultTableModel rows = new DefaultTableModel(new Object[] { DictKey.lookup("pe.name"),
                DictKey.lookup("pe.value") }, 0);
        for (String field : kFields)
            rows.addRow(new Object[] { field, Objects.toString(keywords.getKeywordValue(field), "") });
        for (Keyword k : keywords)
            if (!kFields.contains(k.getAttribute()))
                rows.addRow(new Object[] { k.getAttribute(), k.getValue() });
        JTable table = new JTable(rows);
        FJAction ok = new FJAction(() -> "OK", e -> {
            // Commits a cell still being edited; without this the typed text is not yet in the
            // model and would be lost.
            if (table.isEditing())
                table.getCellEditor().stopCellEditing();
            KeywordList result = new KeywordList();
            for (int i = 0; i < rows.getRowCount(); i++) {
                // Trimming means a name or value of only spaces counts as empty and the row is
                // dropped.
                String name = rows.getValueAt(i, 0).toString().trim(), value = rows.getValueAt(i, 1).toString().trim();
                if (!name.isEmpty() && !value.isEmpty())
                    result.setKeyword(name, value);
            }
            // The old Keyword children are removed first so that rows cleared or emptied in the
            // table do not survive beside the new keywords.
            metadata.getChildren().removeAll(metadata.getChildren("Keyword"));
            Protocol.addKeywords(metadata, result);
            dispose();
        });
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(GuiFactory.makeStd4Footer(new FJAction[] { ok }), BorderLayout.SOUTH);
        setSize(480, 320);
        setLocationRelativeTo(editor.getRibbonFrame());
    }
}
