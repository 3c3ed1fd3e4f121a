/*
 * Tests the cell-cycle statistics table, which is fed by suppliers of the statistics and the
 * model. Row 0 holds headers and row 1 holds values, and column 0 is the model column. Because the
 * suppliers read a mutable list and a one-slot array, adjust picks up a new statistic and a new
 * model. The second test covers both suppliers returning null.
 */
package com.zaldaza.fensaza.cellcycle.ui.statpanel;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.cellcycle.model.CCModelType;
import com.zaldaza.fensaza.cellcycle.model.DeanJettFox;
import com.zaldaza.fensaza.cellcycle.model.Watson;
import com.zaldaza.fensaza.core.Statistic;
import com.zaldaza.lib.gui.numberfields.FJNumberFormatter;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.Test;

public class CCStatsPanelTest
{
	@Test
	public void tableFollowsItsRefs() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> {
			// A mutable list, so the statistic added later is seen through the supplier.
			List<Statistic> stats = new ArrayList<Statistic>(List.of(new Statistic("G1 %", 55.126), new Statistic("S %", 30)));
			CCModelType[] model = { new Watson() };
			CCStatsPanel panel = new CCStatsPanel(new FJNumberFormatter(2), () -> stats, () -> model[0]);
			CCStatsTable t = (CCStatsTable) panel.getComponent(1);
			// One model column plus one per statistic: 1 + 2 = 3.
			assertEquals(3, t.getColumnCount());
			assertEquals("S %", t.getValueAt(0, 2));
			assertEquals("Watson", t.getValueAt(1, 0));
			// 55.126 with two fraction digits shows as 55.13.
			assertEquals("55.13", t.getValueAt(1, 1));

			stats.add(new Statistic("G2 %", 14.9));
			model[0] = new DeanJettFox();
			panel.adjust();
			assertEquals(4, t.getColumnCount());
			assertEquals("Dean-Jett-Fox", t.getValueAt(1, 0));
			// 14.9 shows as 14.9, with no trailing zero.
			assertEquals("14.9", t.getValueAt(1, 3));
			// The header row and the model column are bold; value cells are not.
			assertTrue(t.prepareRenderer(t.getCellRenderer(0, 1), 0, 1).getFont().isBold());
			assertTrue(t.prepareRenderer(t.getCellRenderer(1, 0), 1, 0).getFont().isBold());
			assertFalse(t.prepareRenderer(t.getCellRenderer(1, 1), 1, 1).getFont().isBold());
		});
	}

	@Test
	public void nullSourceLeavesTheModelColumn()
	{
		CCStatTableModel m = new CCStatTableModel(new FJNumberFormatter(2), () -> null, () -> null);
		// With null sources, only the model column is left, with an empty value.
		assertEquals(2, m.getRowCount());
		assertEquals(1, m.getColumnCount());
		assertEquals("Model", m.getValueAt(0, 0));
		assertEquals("", m.getValueAt(1, 0));
		// Column 1 is beyond the one column, yet it still gives "".
		assertEquals("", m.getValueAt(1, 1));
	}
}
