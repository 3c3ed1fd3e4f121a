/*
 * Specializes the generic graph container for the cell-cycle view by supplying its own x-axis
 * combo box, its own enclosure type and an x-axis row that carries a reset button. The reset
 * action asks the controller's node to reset against the controller's current sample. A resize
 * only asks the controller to update its figures. A node change rebuilds the coordinate
 * transformer before it refreshes the selection layer, the enclosure and the buttons.
 */
package com.zaldaza.fensaza.cellcycle.ui.graph;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.application.graphwindow.view.GraphEnclosure;
import com.zaldaza.fensaza.cellcycle.ui.CCCommand;
import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.gui.swing.SwingUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;

public class CCGraphContainer extends AbstractGraphContainer {
	private FJCommandButton reset;

	public CCGraphContainer(CCController controller) {
		super(controller);
	}

	/**
	 * Left empty here, though doNodeChanged still calls it as its last step.
	 */
	@Override
	public void adjustButtons() {
	}

	/**
	 * @return the cell cycle graph controller
	 */
	public CCController getCellCycleController() {
		// The constructor accepts only a CCController and passes it to super, which is what this
		// cast relies on.
		return (CCController) fController;
	}

	@Override
	public void graphResized() {
		getCellCycleController().updateFigs();
	}

	@Override
	public void makeXAxisComboBox() {
		xAxisCB = new CCXAxisComboBox(this);
	}

	@Override
	protected Container makeXPanel() {
		reset = GuiFactory.makeCommandButton(new FJAction(CCCommand.RESET, new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				CCController controller = (CCController) getController();
				controller.getNode().reset(controller.getSample());
			}
		}));

		// A leading strut as wide as the reset button balances the button on the right, so the two
		// glues centre the combo box in the row.
		Box hb = SwingUtil.hbox(new Component[] { Box.createHorizontalStrut(reset.getPreferredSize().width), Box.createHorizontalGlue(), getXAxisCombo(), Box.createHorizontalGlue(),
				reset });
		SwingUtil.pad(hb, new double[] { 0.0, 8.0 });
		return hb;
	}

	@Override
	public synchronized void doNodeChanged() {
		// The transformer is reset first so that the selection and enclosure refreshes that follow
		// work with the new coordinates.
		getController().resetCoordinateTransformer();
		getGraphEditor().getFigLayer().selectionChanged();
		// Guarded because no enclosure may exist at this point.
		if (getGraphEnclosure() != null)
			getGraphEnclosure().enclosureChanged();
		adjustButtons();
	}

	@Override
	protected GraphEnclosure createGraphEnclosure(AbstractGraphController controller, GraphSpec spec, GParameter param) {
		return new CCGraphEnclosure(controller, this, spec, param);
	}
}
