package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.lib.i18n.DictKey;

/**
 * The Y axis settings of a chart: how its scale is chosen.
 */
public class YAxisPanel {

	public enum YScaleType {
		AUTO, MANUAL;

		/** Whether the text is this scale type as the Y scale combo shows it. */
		public boolean match(String text) {
			return toString().equals(text);
		}

		@Override
		public String toString() {
			return DictKey.lookup("le.chart.yscale." + name());
		}
	}
}
