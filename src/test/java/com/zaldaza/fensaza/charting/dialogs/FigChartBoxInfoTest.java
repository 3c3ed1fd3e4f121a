/*
 * Tests the chart settings dialog on two charts of the same graph node in one layout editor. The
 * charts are titled "Old", and only the second has a font size of 14. open builds the dialog for
 * two selected items and loads a chart's element. The tests cover Apply spreading only the changed
 * title to both charts, and undo and redo of that Apply. They also cover the manual y-scale
 * maximum seeded from the node's count, and a tab index left on legend. The static tab index is
 * reset after each test.
 */
package com.zaldaza.fensaza.charting.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static com.zaldaza.fensaza.application.leditor.view.ribbon.bands.LEBatchBandTest.find;

import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.charting.FigChartBox;
import com.zaldaza.fensaza.charting.FigLightweightChartBox;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.GraphNode;
import com.zaldaza.lib.xml.SElement;

public class FigChartBoxInfoTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private LEditor ed;
	private FigChartBox f1;
	private FigChartBox f2;

	@Before
	public void setUp() {
		Workspace ws = new Workspace();
		ed = new LEditor(ws);
		// The graph node's count of 25000 is what seeds the manual y maximum below.
		GraphNode node = new GraphNode(new Sample(ws, FcsTestFiles.write(tmp.getRoot(), "s1.fcs", Map.of())),
				"Lymphocytes/CD4+", 25000);
		f1 = chart(node, null);
		f2 = chart(node, "14");
	}

	@After
	public void tearDown() {
		// The selected tab index is static, so resetting it keeps one test's tab choice out of the
		// next.
		FigChartBoxInfo.sCurrentPanelIndex = 0;
	}

	private FigChartBox chart(GraphNode node, String fontSize) {
		SElement e = new SElement("Chart");
		e.setString(FigLightweightChartBox.TITLE, "Old");
		if (fontSize != null) {
			e.setString(FigLightweightChartBox.FONT_SIZE, fontSize);
		}
		FigChartBox f = new FigChartBox(ed.getEditor(), node, e);
		ed.getEditor().addFig(f, true);
		return f;
	}

	private static FigChartBoxInfo open(FigLightweightChartBox f) {
		FigChartBoxInfo d = new FigChartBoxInfo(null);
		// Two selected items give the "(2 items)" title.
		d.setNSelected(2);
		d.jbInit(f);
		d.install(f.getController().getElement(null));
		return d;
	}

	private static String title(FigLightweightChartBox f) {
		return f.getController().getElement(null).getString(FigLightweightChartBox.TITLE);
	}

	@Test
	public void applySpreadsOnlyTheChangedSettingsToTheFocusedChartsUndoably() {
		FigChartBoxInfo d = open(f1);
		assertTrue(d.getTitle().endsWith("(2 items)"));
		// The sample's name appears in a label with two leading spaces.
		assertEquals(4, find(d, JTabbedPane.class, null).getTabCount());
		assertTrue(find(d, JLabel.class, "  s1.fcs") != null);

		find(d.getAnnotationPanel(), JTextField.class, null).setText("New");
		find(d, JButton.class, "Apply").doClick();
		assertEquals("New", title(f1));
		assertEquals("New", title(f2));
		// f2 keeps its own font size of 14, because only the title was changed.
		assertEquals(14, f2.getController().getElement(null).getInt(FigLightweightChartBox.FONT_SIZE, 0));

		// One undo reverts the title on both charts, and redo applies it to both again.
		ed.getUndoMgr().undo();
		assertEquals("Old", title(f1));
		assertEquals("Old", title(f2));
		ed.getUndoMgr().redo();
		assertEquals("New", title(f1));
		assertEquals("New", title(f2));
	}

	@Test
	public void manualYScaleSeedsTheMaxFromTheEventCountOnlyWhenUnset() {
		FigChartBoxInfo d = open(f1);
		JComboBox<?> scale = find(d, JComboBox.class, null);
		JSpinner max = find(d, JSpinner.class, null);
		scale.setSelectedItem(YAxisPanel.YScaleType.MANUAL);
		// Choosing manual seeds the maximum from the count of 25000, which shows as 250.
		assertEquals(250, max.getValue());
		assertTrue(max.isEnabled());
		max.setValue(77);
		scale.setSelectedItem(YAxisPanel.YScaleType.AUTO);
		assertFalse(max.isEnabled());
		scale.setSelectedItem(YAxisPanel.YScaleType.MANUAL);
		// A maximum that is already set is kept when switching back to manual.
		assertEquals(77, max.getValue());
	}

	@Test
	public void aTabLeftOnLegendStillOpensAChartWithoutLegend() {
		// Index 3 stands for the legend tab. A chart built from a bare element gets three tabs,
		// and the dialog still opens.
		FigChartBoxInfo.sCurrentPanelIndex = 3;
		FigChartBoxInfo d = open(new FigLightweightChartBox(ed.getEditor(), f1.getNode(), new SElement("Chart")));
		assertEquals(3, find(d, JTabbedPane.class, null).getTabCount());
	}
}
