/*
 * Cell-cycle graph enclosure that paints the standard graph and then draws the controller's error
 * message over it as plain text. The parameter-based constructor builds a YAxis from the parameter
 * and delegates to the axis-based constructor.
 */
package com.zaldaza.fensaza.cellcycle.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.axes.Axis;
import com.zaldaza.fensaza.application.graphwindow.axes.YAxis;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;

import java.awt.Graphics;

public class CCGraphEnclosure extends GraphEnclosure {
	public CCGraphEnclosure(AbstractGraphController controller, AbstractGraphContainer root, GraphSpec spec, GParameter param) {
		this(controller, root, spec, new YAxis(controller, param));
	}

	public CCGraphEnclosure(AbstractGraphController controller, AbstractGraphContainer root, GraphSpec spec, Axis yAxis) {
		super(controller, root, spec, yAxis);
	}

	@Override
	public void paint(Graphics g) {
		// With no controller there is nothing to paint and no message to read, so painting stops
		// here.
		if (fGraphController == null)
			return;
		superPaint(g);

		// Drawn after superPaint so the text sits on top of the graph, at the fixed offset (70,
		// 100). A null or empty message draws nothing.
		String errMsg = fGraphController.getErrMsg();
		if (errMsg != null && errMsg.length() > 0)
			g.drawString(errMsg, 70, 100);
	}
}
