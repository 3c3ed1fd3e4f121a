/*
 * Tests the cell-cycle graph container on one sample whose parameter 2 is named DNA. It selects
 * DNA on the x-axis combo and checks that the error message is painted only when the controller
 * has one. It then checks that the command buttons change a Dean-Jett-Fox model to Watson.
 * messageInk paints the graph enclosure into an image and counts non-white pixels in the message
 * area.
 */
package com.zaldaza.fensaza.cellcycle.ui.graph;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.model.DeanJettFox;
import com.zaldaza.fensaza.cellcycle.model.Watson;
import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.core.Sample;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pushingpixels.flamingo.api.common.JCommandButton;

public class CCGraphContainerTest
{
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** Dark pixels where the error message goes. */
	private static int messageInk(CCGraphContainer gc)
	{
		// Needs a laid-out enclosure; with zero width or height the BufferedImage constructor
		// throws.
		Component enclosure = gc.getGraphEnclosure();
		BufferedImage img = new BufferedImage(enclosure.getWidth(), enclosure.getHeight(), BufferedImage.TYPE_INT_RGB);
		enclosure.paint(img.getGraphics());
		assertEquals(Color.BLACK.getRGB(), img.getRGB(40, 150)); // the frame
		int ink = 0;
		// Scans a 230 by 15 box (x 70 to 299, y 85 to 99), so at most 3450 pixels count.
		for (int x = 70; x < 300; x++)
			for (int y = 85; y < 100; y++)
				ink += img.getRGB(x, y) == Color.WHITE.getRGB() ? 0 : 1;
		return ink;
	}

	@Test
	public void xAxisChoiceMessageAndReset() throws Exception
	{
		Sample s = new Sample(new Workspace(), FcsTestFiles.write(tmp.getRoot(), "s.fcs", Map.of("$P2N", "DNA")));
		SwingUtilities.invokeAndWait(() -> {
			CCGraphContainer gc = new CCGraphContainer(new CCController(new CCNode(s)));
			// Size and layout give the enclosure an area to paint.
			gc.setSize(400, 360);
			gc.doLayout();
			CCController c = gc.getCellCycleController();
			JComboBox<?> cb = (JComboBox<?>) gc.getXAxisCombo();
			// Two x-axis choices; index 1 is the DNA parameter.
			assertEquals(2, cb.getItemCount());
			cb.setSelectedIndex(1);
			assertEquals("DNA", c.getSpec().getXParameter().getName());
			assertNull(c.getErrMsg());
			assertEquals(0, messageInk(gc));

			// without an x parameter the graph says so
			c.getSpec().setXParameter(null);
			c.updateFigs();
			assertEquals("The sample has no parameter to show.", c.getErrMsg());
			assertTrue(messageInk(gc) > 0);

			c.getNode().getProfile().setModel(new DeanJettFox());
			// Child 1 holds the command buttons. Clicking every one of them leaves the model a
			// Watson.
			for (Component comp : ((Container) gc.getComponent(1)).getComponents())
				if (comp instanceof JCommandButton)
					((JCommandButton) comp).doActionClick();
			assertTrue(c.getNode().getProfile().getModel() instanceof Watson);
		});
	}
}
