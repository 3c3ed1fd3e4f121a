/*
 * The Legend tab holds one checkbox for the element's legend flag, which FigChartBox reads before
 * drawing the legend: install sets the box from the flag and extract writes it back.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.LEChartController;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * The Legend tab of a chart with a legend: whether the legend shows.
 */
public class LegendPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private final Box fContentBox = Box.createVerticalBox();
	private final JCheckBox fShowLegend = new JCheckBox(DictKey.lookup("le.chart.showlegend"));

	public LegendPanel(FigChartBox fig) {
		fContentBox.add(fShowLegend);
		add(fContentBox);
	}

	/**
	 * Exposes the vertical box so further controls can be stacked under the checkbox.
	 */
	public JComponent getContentBox() {
		return fContentBox;
	}

	public void install(SElement elem) {
		fShowLegend.setSelected(elem.getBool(FigChartBox.LEGEND));
	}

	/**
	 * The checkbox depends on no other control, so nothing is enabled or disabled.
	 */
	public void adjust() {
	}

	public void extract(LEChartController controller, SElement elem) {
		elem.setBool(FigChartBox.LEGEND, fShowLegend.isSelected());
	}
}
