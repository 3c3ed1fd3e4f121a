package com.zaldaza.fensaza.charting;

import com.zaldaza.lib.xml.SElement;

import java.awt.Rectangle;

/**
 * Controls a chart placed in a layout.
 */
public class LEChartController {
	private static final String POP_MODEL_LIST = "PopModelList";

	private final FigLightweightChartBox fFig;
	private SElement fElement;

	public LEChartController(FigLightweightChartBox fig) {
		fFig = fig;
	}

	/** A copy of the chart's element: its settings, its bounds and the model's PopModelList. */
	public SElement getElement(Object context) {
		SElement e = new SElement(fElement);
		Rectangle r = fFig.getBounds();
		e.setInt("x", r.x);
		e.setInt("y", r.y);
		e.setInt("width", r.width);
		e.setInt("height", r.height);
		if (fFig.getModel().getElement() != null) {
			e.addContent(new SElement(fFig.getModel().getElement()));
		}
		return e;
	}

	/** Takes the element's settings, bounds and PopModelList. */
	public void setElement(SElement element) {
		fElement = new SElement(element);
		fElement.removeChild(POP_MODEL_LIST);
		fFig.setBounds(element.getInt("x", 0), element.getInt("y", 0), element.getInt("width", 0),
				element.getInt("height", 0));
		fFig.getModel().setElement(element.getChild(POP_MODEL_LIST));
	}
}
