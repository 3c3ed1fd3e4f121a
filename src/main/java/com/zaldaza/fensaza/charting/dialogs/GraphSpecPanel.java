/*
 * The Specify tab chooses the Y scale type and, for a manual scale, the Y maximum: install reads
 * both from the chart element, adjust enables the maximum spinner only for MANUAL, and extract
 * stores the scale by its enum name and the maximum as an int. Changes in the combo reach the
 * dialog's listener under the YAutoType command.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The Specify tab: the Y scale, automatic or manual, and the manual Y maximum.
 */
public class GraphSpecPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private JComboBox<YAxisPanel.YScaleType> fYScaleCB;
	private JSpinner fYMax;

	public void initComponents(FigLightweightChartBox fig, ActionListener listener) {
		fYScaleCB = new JComboBox<YAxisPanel.YScaleType>(YAxisPanel.YScaleType.values());
		fYScaleCB.setActionCommand("YAutoType");
		fYScaleCB.addActionListener(listener);
		// The maximum starts at 0 and ranges from 0 to Integer.MAX_VALUE in steps of 10.
		fYMax = new JSpinner(new SpinnerNumberModel(0, 0, Integer.MAX_VALUE, 10));
		add(new FJLabel(new DictKey("le.chart.yscale")));
		add(fYScaleCB);
		add(new FJLabel(new DictKey("le.chart.ymax")));
		add(fYMax);
	}

	public void install(SElement elem) {
		fYMax.setValue(elem.getInt(FigLightweightChartBox.Y_MAX, 0));
		// The element holds the enum name, not the translated combo text, so it is compared with
		// MANUAL's name; any other value, the default AUTO included, selects AUTO.
		boolean manual = YAxisPanel.YScaleType.MANUAL.name().equals(elem.getString(FigLightweightChartBox.Y_SCALE));
		fYScaleCB.setSelectedItem(manual ? YAxisPanel.YScaleType.MANUAL : YAxisPanel.YScaleType.AUTO);
	}

	public void adjust() {
		// Reads the combo's current selection, so the spinner's enabled state reflects an install
		// only when this runs after it.
		fYMax.setEnabled(fYScaleCB.getSelectedItem() == YAxisPanel.YScaleType.MANUAL);
	}

	public void extract(SElement elem) {
		elem.setString(FigLightweightChartBox.Y_SCALE, ((YAxisPanel.YScaleType) fYScaleCB.getSelectedItem()).name());
		elem.setInt(FigLightweightChartBox.Y_MAX, getYMax());
	}

	public int getYMax() {
		return (Integer) fYMax.getValue();
	}

	/**
	 * Changes only the spinner; the scale type keeps its selection.
	 */
	public void setManualYAxis(int yMax) {
		fYMax.setValue(yMax);
	}
}
