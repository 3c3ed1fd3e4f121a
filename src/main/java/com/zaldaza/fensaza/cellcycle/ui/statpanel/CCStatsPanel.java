/*
 * Holds the statistics table between two separators. adjust forwards to the table's refresh, so
 * the panel shows the statistics and model type currently held by the refs.
 */
package com.zaldaza.fensaza.cellcycle.ui.statpanel;

import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.misc.Ref;

import java.util.List;

import javax.swing.JSeparator;

public class CCStatsPanel extends FJPanel {

	private CCStatsTable table;

	public CCStatsPanel(FJNumberFormatter formatter, Ref<List<Statistic>> sourceRef, Ref<CCModelType> modelRef) {
		table = new CCStatsTable(formatter, sourceRef, modelRef);
		add(new JSeparator());
		add(table);
		add(new JSeparator());
	}

	public void adjust() {
		table.refresh();
	}
}
