/*
 * Lays statistics out as a two-row table: row 0 holds headings and row 1 holds values. Column 0 is
 * reserved for the model label and the model's name. refresh copies the current list and model
 * type out of the refs and fires a structure change, which lets the column count follow the number
 * of statistics.
 */
package com.zaldaza.fensaza.cellcycle.ui.statpanel;

import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

public class CCStatTableModel extends AbstractTableModel {
	private static final DictKey MODEL_KEY = new DictKey("cc.model");
	private FJNumberFormatter formatter;
	private Ref<List<Statistic>> sourceRef;
	/**
	 * Copy taken at refresh time, so changes to the source list are not shown until the next
	 * refresh.
	 */
	private List<Statistic> stats = new ArrayList<Statistic>();
	private Ref<CCModelType> modelRef;
	private CCModelType model;

	public CCStatTableModel(FJNumberFormatter formatter, Ref<List<Statistic>> sourceRef, Ref<CCModelType> modelRef) {
		this.formatter = formatter;
		this.sourceRef = sourceRef;
		this.modelRef = modelRef;
		refresh();
	}

	public void refresh() {
		List<Statistic> list = sourceRef.get();
		// A null source gives an empty list, which leaves only the label column.
		stats = list == null ? new ArrayList<Statistic>() : new ArrayList<Statistic>(list);
		model = modelRef.get();
		// A structure change rather than a data change is fired because the number of columns
		// depends on the list size.
		fireTableStructureChanged();
	}

	@Override
	public int getColumnCount() {
		// One column per statistic plus the label column, so three statistics give four columns.
		return stats.size() + 1;
	}

	@Override
	public int getRowCount() {
		return 2;
	}

	@Override
	public Object getValueAt(int row, int column) {
		if (row == 0) {
			if (column == 0)
				return MODEL_KEY.lookup();
			// Columns past the last statistic fall through to the empty string at the end.
			if (column <= stats.size())
				return stats.get(column - 1).getPresentationString();
		}
		else if (row == 1) {
			if (column == 0)
				return model == null ? "" : model.getPresentationString();

			Statistic stat = ArrayUtil.get(stats, column - 1);
			// A null result is shown as an empty cell instead of being formatted.
			if (stat == null)
				return "";
			return formatter.formattedDouble(stat.getValue());
		}
		return "";
	}
}
