/*
 * Transparent, gridless JTable over CCStatTableModel that draws every cell through one shared
 * renderer. refresh reloads the model first and only then widens the first column. It has to run
 * in that order because the structure change during the reload rebuilds the table's columns. The
 * renderer copies each cell's text into its tooltip, clears its background and border, and shows
 * row 0 and column 0 in bold.
 */
package com.zaldaza.fensaza.cellcycle.ui.statpanel;

import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

public class CCStatsTable extends JTable {
	/**
	 * One instance is returned for every cell, and each call reconfigures that same label.
	 */
	private CellRenderer renderer = new CellRenderer();

	public CCStatsTable(FJNumberFormatter formatter, Ref<List<Statistic>> sourceRef, Ref<CCModelType> model) {
		super(new CCStatTableModel(formatter, sourceRef, model));
		setOpaque(false);
		setShowGrid(false);
		getColumnModel().setColumnMargin(4);

		// The model already refreshed in its own constructor. This second refresh is what gives
		// the label column its 150-pixel preferred width.
		refresh();
	}

	@Override
	public CCStatTableModel getModel() {
		return (CCStatTableModel) super.getModel();
	}

	@Override
	public TableCellRenderer getCellRenderer(int row, int column) {
		return renderer;
	}

	public void refresh() {
		getModel().refresh();
		TableColumnModel cm = getColumnModel();
		if (cm.getColumnCount() > 0)
			cm.getColumn(0).setPreferredWidth(150);
	}

	protected class CellRenderer extends DefaultTableCellRenderer {

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			JLabel c = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// The tooltip repeats the text so values cut off in narrow columns can still be read.
			c.setToolTipText(c.getText());
			c.setOpaque(false);
			c.setBorder(null);
			// Uses the table's foreground even for selected cells, replacing the selection colour
			// set by the default renderer.
			c.setForeground(CCStatsTable.this.getForeground());
			// header row and column are shown bold
			int style = row == 0 || column == 0 ? Font.BOLD : Font.PLAIN;
			c.setFont(c.getFont().deriveFont(style));
			return c;
		}
	}

}
