package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.lib.xml.SElement;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A chart figure with a legend naming its population, shown while the element's legend setting is
 * on.
 */
public class FigChartBox extends FigLightweightChartBox {
	public static final String LEGEND = "legend";

	public FigChartBox(Editor parent, GraphNode node, SElement element) {
		super(parent, node, element);
	}

	@Override
	public void draw(Graphics2D g) {
		super.draw(g);
		if (getController().getElement(null).getBool(LEGEND)) {
			Rectangle r = getBounds();
			String s = getNode().getAnalysisPathString();
			g.drawString(s, r.x + r.width - g.getFontMetrics().stringWidth(s) - 4, r.y + 2 * g.getFontMetrics().getHeight());
		}
	}
}
