/*
 * Shows the figure presets stored in the editor's preferences as a headerless, single-column table
 * whose names can be edited in place. Whenever the model changes, the list is written back to the
 * preferences and saved. Presets are matched by name through indexOf, which addOrReplace uses to
 * replace an existing entry. The renderer greys out rows unless a focus figure is set and the
 * preset is recommended for it.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.data.StringUtil;
import com.zaldaza.lib.gui.FJTable;
import com.zaldaza.lib.gui.FontUtil;
import com.zaldaza.lib.gui.NameColumn;

import java.awt.Component;
import java.awt.Font;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.DefaultCellEditor;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;

public class FigPresetList extends FJTable<FigPreset> {
	private static final long serialVersionUID = 1L;
	private Fig focusFig = null;
	private CellRenderer renderer;
	private TableCellEditor editor;
	private JTextField editorTF;
	private LEditor le;


    /**
     * Provide derived class the opportunity of supplying a custom model
     */
    protected FigPresetList(FJTable.Model<FigPreset> model, LEditor ed) {
        super(model);
        renderer = new CellRenderer();
        le = ed;
        setTableHeader(null);
        setEditInitiationMode(EditInitiationMode.Secure);

        NameColumn col = new NameColumn();
        // The name column edits through the shared text field from getEditorTextField, so setFont
        // can keep the editor font in step with the table font.
        col.setCellEditor(new DefaultCellEditor(getEditorTextField()));
        col.setCellRenderer(renderer);
        addColumn(col);

        setFont(FontUtil.SansSerif10);
    }

    public FigPresetList(LEditor f) {
        this(null, f);
        // The stored collection goes into the model through a raw cast. The listener is added
        // after setItems, so this first load is not written straight back to the preferences.
        getModel().setItems((Collection) f.getPrefs().get(FJPrefsFJML.Layouts.figPresets));

        getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                sync2prefs();
            }
        });
    }

    /**
     * Shares the other list's model and selection model, so both tables show and select the same
     * presets. The original's prefs listener sits on the shared model, so it still saves edits
     * made here.
     */
    public FigPresetList(FigPresetList copy) {
        this(copy.getModel(), copy.le);
        setSelectionModel(copy.getSelectionModel());
    }

    @Override
    public void setFont(Font font) {
        super.setFont(font);
        getEditorTextField().setFont(font);
    }

    public JTextField getEditorTextField() {
        // Created on first use, so a setFont call that arrives while the table is still being
        // built still finds a field to update.
        if (editorTF == null) {
            editorTF = new JTextField();
        }

        return editorTF;
    }

    /**
     * Setting this allows us to gray elements that are
     * not appropriate given the focus fig
     */
    public void setFocusFig(Fig focus) {
        focusFig = focus;
        repaint();
    }

    public void deleteSelected() {
        int rowIdx = getSelectedRow();
        if (rowIdx == -1) {
            return;
        }

        // A pending edit is stopped before the row is removed, so it is not applied to a row index
        // that no longer exists.
        if (getCellEditor() != null) {
            getCellEditor().stopCellEditing();
        }

        getModel().remove(rowIdx);
    }


    /**
     * A name that already exists is replaced at its old index, and a new name is inserted at the
     * top. For example, with A,B,C, adding a new B gives A,B,C at the same spot, while adding D
     * gives D,A,B,C.
     */
    public void addOrReplace(FigPreset p) {
        int idx = indexOf(p.getName());
        if (idx >= 0) {
            getModel().remove(idx);
        } else {
            idx = 0;
        }
        getModel().add(idx, p);
        sync2prefs();
    }

    public int indexOf(String s) {
        // Scans in model order with StringUtil.areEqual and returns -1 when no name matches.
        int idx = 0;
        for (Iterator<FigPreset> it = getModel().iterator(); it.hasNext(); ) {
            FigPreset p = it.next();
            if (StringUtil.areEqual(s, p.getName())) {
                return idx;
            }
            idx++;
        }

        return -1;
    }


    public void sync2prefs() {
        // Every call both stores the list and saves the preferences, so each model change triggers
        // a save.
        le.getPrefs().set(FJPrefsFJML.Layouts.figPresets, getModel().getDataList());
        FJPrefs.getPrefs().savePrefs();
    }

    public class CellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (value == null) {
                return c;
            }

            // With no focus figure, every row is drawn disabled. A null value is returned as the
            // superclass rendered it.
            if (focusFig != null) {
                FigPreset p = getModel().get(row);
                c.setEnabled(p.isRecommendedForFig(focusFig));

            } else {
                c.setEnabled(false);
            }

            return c;
        }
    }
}
