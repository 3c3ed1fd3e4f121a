/*
 * Fills a combo with the sample's parameters, following the workspace's show-uncompensated
 * preference, and keeps the controller's graph spec x parameter equal to the selection, redrawing
 * on each change.
 */
package com.zaldaza.fensaza.cellcycle.ui.graph;

import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

/**
 * Chooses the graph's x parameter among the sample's parameters.
 */
public class CCXAxisComboBox extends JComboBox<GParameter>
{
	public CCXAxisComboBox(CCGraphContainer container)
	{
		final CCController controller = container.getCellCycleController();
		final GraphSpec spec = controller.getSpec();
		Sample sample = controller.getSample();
		for (GParameter p : sample.getParameters(sample.getWorkspace().getPrefs().getShowUncomped()))
			addItem(p);
		// Caps the maximum size at the preferred size so layouts do not stretch the combo.
		setMaximumSize(getPreferredSize());
		// JComboBox selects the first item added, so the spec starts on the first parameter, or
		// null when the sample has none, which makes updateFigs show the no-parameter message.
		spec.setXParameter((GParameter) getSelectedItem());
		addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				spec.setXParameter((GParameter) getSelectedItem());
				controller.updateFigs();
			}
		});
	}
}
