/*
 * The Fonts tab: install loads the element's font name and size, 10 when absent, into a combo and
 * a spinner, and extract writes both choices back as a string and an int.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.Font;

import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * The Fonts tab: the font name and size of the chart's texts.
 */
public class FontPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private JComboBox<String> fFontName;
	private JSpinner fFontSize;

	public void initComponents() {
		// Offers only the four logical font names, so a chart's font is one of these once
		// extracted.
		fFontName = new JComboBox<String>(new String[] { Font.SANS_SERIF, Font.SERIF, Font.MONOSPACED, Font.DIALOG });
		// Sizes step by 1 from 6 to 72 and start at 10, the chart's default size.
		fFontSize = new JSpinner(new SpinnerNumberModel(10, 6, 72, 1));
		add(new FJLabel(new DictKey("le.chart.font")));
		add(fFontName);
		add(fFontSize);
	}

	public void install(SElement elem) {
		// A non-editable combo ignores a name not in its list, leaving the previous selection in
		// place.
		fFontName.setSelectedItem(elem.getString(FigLightweightChartBox.FONT));
		fFontSize.setValue(elem.getInt(FigLightweightChartBox.FONT_SIZE, 10));
	}

	public void extract(SElement elem) {
		// The spinner's value is an Integer because its model was built from int arguments, so the
		// cast holds.
		elem.setString(FigLightweightChartBox.FONT, (String) fFontName.getSelectedItem());
		elem.setInt(FigLightweightChartBox.FONT_SIZE, (Integer) fFontSize.getValue());
	}
}
