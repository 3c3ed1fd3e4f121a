/*
 * A panel with the column list in the center and, below it, the add-column and range popups. Each
 * popup's callback is given the panel and its popup, the list model's changes go to a listener
 * built with the panel, and selection changes call adjust. The list model holds Statistic objects
 * made from an inserted item's looked-up string. The renderer shows each one's text, adding its
 * range name in brackets when it has one.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.TextPresentable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The columns of a stat table: statistics added from the "add column" popup, each with an
 * optional expected range set from the range popup.
 */
public class StatTableSettingsPanel extends JPanel {
    private static final long serialVersionUID = 1L;

    /**
     * An Item rather than a bare DictKey, so the add-column label can be used where a
     * TextPresentable is needed.
     */
    static final TextPresentable ADD_COLUMN_KEY = new Item("le.stat.addColumn");
    static final DictKey NORANGE_KEY = new DictKey("le.stat.noRange");
    static final DictKey RANGE_KEY = new DictKey("le.stat.range");
    /**
     * The statistics offered for insertion, in popup order; each shows the lookup of its key.
     */
    static final List<TextPresentable> INSERT_ITEMS = Arrays.<TextPresentable>asList(new Item("le.stat.count"),
            new Item("le.stat.freqParent"), new Item("le.stat.freqTotal"), new Item("le.stat.mean"),
            new Item("le.stat.median"), new Item("le.stat.cv"), new Item("le.stat.sd"));

    /**
     * Package-visible so the callbacks and listener given this panel can reach the list.
     */
    final JList uiColList = new JList(new SpecListModel());
    final FJComboPopup<TextPresentable> fInsertButton;
    final FJComboPopup<String> fRangeButton;
    private final Workspace fWorkspace;

    public StatTableSettingsPanel(Workspace ws) {
        super(new BorderLayout());
        fWorkspace = ws;
        // Each popup is created before its callback, since the callback is given both the panel
        // and that popup.
        fInsertButton = new FJComboPopup<TextPresentable>(new FJAction(LECommand.ADD_COLUMN), BoxConstants.COMBO120);
        fInsertButton.setCallback(new InsertButtonCallback(this, fInsertButton));
        fRangeButton = new FJComboPopup<String>(new FJAction(LECommand.RANGE), BoxConstants.COMBO120);
        fRangeButton.setCallback(new RangeButtonCallback(this, fRangeButton));
        uiColList.getModel().addListDataListener(new StatTableSettingsPanelListener(this));
        // Selection changes re-run adjust, so the range popup follows whether a column is
        // selected.
        uiColList.addListSelectionListener(e -> adjust());
        uiColList.setCellRenderer(new DefaultListCellRenderer() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // The cast relies on the model holding only Statistic objects, as
                // SpecListModel.add makes them.
                Statistic s = (Statistic) value;
                // E.g. a statistic presenting as A with range R shows as "A [R]"; without a range,
                // just "A".
                String text = s.getPresentationString() + (s.hasExpectedRange() ? " [" + s.getExpectedRangeName() + "]" : "");
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }
        });
        add(new JScrollPane(uiColList), BorderLayout.CENTER);
        add(new HBox(true, new Component[]{fInsertButton, fRangeButton}), BorderLayout.SOUTH);
        // Run once at construction, so the range popup starts disabled because no row is selected
        // yet.
        adjust();
    }

    /** The no-range entry, then the workspace's range names. */
    List<String> getRangeComboItems() {
        List<String> items = new ArrayList<String>();
        // The no-range entry sits at index 0, so the workspace's range names start at index 1.
        items.add(NORANGE_KEY.lookup());
        items.addAll(fWorkspace.getExpectedRangeNames());
        return items;
    }

    /** The range popup is enabled only while a statistic is selected. */
    void adjust() {
        // getSelectedIndex is -1 when nothing is selected, which disables the popup.
        fRangeButton.setEnabled(uiColList.getSelectedIndex() >= 0);
        fRangeButton.updateText();
        // Repainting redraws the rows, so a newly set range shows in its bracketed text.
        uiColList.repaint();
    }

    /** The column list: one Statistic per added item. */
    static class SpecListModel extends DefaultListModel<Object> {
        private static final long serialVersionUID = 1L;

        void add(TextPresentable item) {
            // Only the item's looked-up string is kept, inside a new Statistic; adding the same
            // item twice gives two columns.
            addElement(new Statistic(item.getPresentationString(), 0));
        }
    }

    /** A statistic a stat table can show, or a label, by its string key. */
    static class Item extends DictKey implements TextPresentable {
        Item(String key) {
            super(key);
        }

        @Override
        public String getPresentationString() {
            // The popups show the looked-up text rather than the raw key.
            return lookup();
        }
    }
}
