package com.zaldaza.fensaza.charting;

import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.fensaza.core.nodes.PopNode;
import com.zaldaza.layout.editor.Editor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.xml.SElement;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;

/**
 * A chart of a population of a sample, placed in a layout. Its element holds the chart's settings
 * and its PopModelList; the figure draws its frame, title and axis labels from it. The plot itself
 * is the graph engine's.
 */
public class FigLightweightChartBox extends Fig {
	public static final String TITLE = "title";
	public static final String FONT = "font";
	public static final String FONT_SIZE = "fontSize";
	public static final String Y_SCALE = "yScale";
	public static final String Y_MAX = "yMax";
	public static final String X_LABEL = "xLabel";
	public static final String Y_LABEL = "yLabel";
	/** The settings a chart has where its element names none. */
	private static final String[][] kDefaults = { { TITLE, "" }, { FONT, Font.SANS_SERIF }, { FONT_SIZE, "10" },
			{ Y_SCALE, "AUTO" }, { Y_MAX, "0" }, { FigChartBox.LEGEND, "false" } };

	private final GraphNode fNode;
	private final ChartModel fModel = new ChartModel();
	private final LEChartController fController = new LEChartController(this);

	public FigLightweightChartBox(Editor parent, GraphNode node, SElement element) {
		super(parent);
		fNode = node;
		SElement e = new SElement(element);
		for (String[] d : kDefaults) {
			if (e.getAttributeValue(d[0]) == null) {
				e.setString(d[0], d[1]);
			}
		}
		fController.setElement(e);
	}

	public GraphNode getNode() {
		return fNode;
	}

	public PopNode getPopNode() {
		return fNode;
	}

	public LEChartController getController() {
		return fController;
	}

	public ChartModel getModel() {
		return fModel;
	}

	public Editor getParentEditor() {
		return fParent;
	}

	/** The plot's coordinate transform is the graph engine's; this figure caches none. */
	public void resetCoordinateTransformer() {
	}

	public String describe(int indent) {
		return " ".repeat(indent) + getClass().getSimpleName() + " " + fNode.getAnalysisPathString();
	}

	@Override
	public void draw(Graphics2D g) {
		super.draw(g);
		SElement e = fController.getElement(null);
		Rectangle r = getBounds();
		g.setFont(new Font(e.getString(FONT), Font.PLAIN, e.getInt(FONT_SIZE, 10)));
		FontMetrics fm = g.getFontMetrics();
		String title = e.getString(TITLE);
		g.drawString(title, r.x + (r.width - fm.stringWidth(title)) / 2, r.y + fm.getAscent());
		String x = e.getString(X_LABEL);
		g.drawString(x, r.x + (r.width - fm.stringWidth(x)) / 2, r.y + r.height - fm.getDescent());
		AffineTransform t = g.getTransform();
		g.rotate(-Math.PI / 2, r.x + fm.getAscent(), r.y + r.height / 2);
		String y = e.getString(Y_LABEL);
		g.drawString(y, r.x + fm.getAscent() - fm.stringWidth(y) / 2, r.y + r.height / 2);
		g.setTransform(t);
	}
}
