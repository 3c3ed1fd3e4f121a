/*
 * Keeps keyword lists set aside from the plate in a list component backed by its own model, each
 * cell drawn as the list's name=value pairs joined by commas.
 */
package com.zaldaza.fensaza.application.peditor;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;

import com.zaldaza.fensaza.application.peditor.view.PlateModel;
import com.zaldaza.fensaza.core.KeywordList;

/**
 * The plate editor's staging wells: keyword sets kept aside from the plate.
 */
public class StagingArea extends JList<KeywordList> {
    private static final long serialVersionUID = 1L;

    private final DefaultListModel<KeywordList> fWells = new DefaultListModel<KeywordList>();

    public StagingArea() {
        setModel(fWells);
        setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean selected,
                    boolean focus) {
                // The renderer is handed the described text instead of the list itself, so a cell
                // reads, for example, "dose=5, cell=A".
                return super.getListCellRendererComponent(list, PlateModel.describe((KeywordList) value), index,
                        selected, focus);
            }
        });
    }

    public void addStagingWell(KeywordList keywords) {
        fWells.addElement(keywords);
    }

    public void deleteSelectedStagingWells() {
        int[] selected = getSelectedIndices();
        // Removal runs from the highest selected index down, because removing a lower index first
        // shifts the later ones: with {1, 3} selected, removing 1 first would move the item at 3
        // to index 2.
        for (int i = selected.length - 1; i >= 0; i--)
            fWells.remove(selected[i]);
    }
}
