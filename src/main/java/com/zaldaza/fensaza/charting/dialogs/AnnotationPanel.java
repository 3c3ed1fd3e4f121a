/*
 * The Annotate tab edits the chart title: install copies the element's title into the text field,
 * extract writes the field back, and pressing Enter in the field fires the dialog's listener.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The Annotate tab: the chart's title.
 */
public class AnnotationPanel extends JPanel {
	private static final long serialVersionUID = 1L;

	private JTextField fTitle;

	public void initComponents(FigLightweightChartBox fig, ActionListener listener) {
		fTitle = new JTextField(20);
		fTitle.addActionListener(listener);
		add(new FJLabel(new DictKey("le.chart.title")));
		add(fTitle);
	}

	public void install(SElement elem) {
		fTitle.setText(elem.getString(FigLightweightChartBox.TITLE));
	}

	/**
	 * No control on this tab depends on another, so there is nothing to enable or disable.
	 */
	public void adjust() {
	}

	public void extract(SElement elem) {
		elem.setString(FigLightweightChartBox.TITLE, fTitle.getText());
	}
}
