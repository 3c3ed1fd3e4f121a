package com.zaldaza.fensaza.charting;

import com.zaldaza.lib.xml.SElement;

/**
 * The populations a chart shows: its PopModelList element.
 */
public class ChartModel {
	private SElement fElement;

	public SElement getElement() {
		return fElement;
	}

	public void setElement(SElement element) {
		fElement = element;
	}
}
