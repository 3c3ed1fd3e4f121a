/*
 * Each dialog button carries its command and runs the matching dialog step: HELP shows a help
 * notice, APPLY applies with true, OK calls okay, and every other command disposes the dialog.
 */
package com.zaldaza.fensaza.charting.dialogs;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.event.ActionEvent;

/**
 * The chart dialog's Help, Apply, OK and Cancel buttons.
 */
public class LEGraphDefAction extends FJAction {
	private static final long serialVersionUID = 1L;

	private static final DictKey HELP_KEY = new DictKey("le.fig.chartboxinfo.help");

	private final FigChartBoxInfo fDialog;

	public LEGraphDefAction(LECommand command, FigChartBoxInfo dialog) {
		super(command);
		fDialog = dialog;
	}

	@Override
	public void doAction(ActionEvent e) {
		switch ((LECommand) getCommand()) {
		case HELP:
			SDialogs.notify(HELP_KEY.lookup());
			break;
		case APPLY:
			fDialog.apply(e, true);
			break;
		case OK:
			fDialog.okay(e);
			break;
		// Cancel and any other command besides HELP, APPLY and OK land here and only dispose the
		// dialog.
		default:
			fDialog.dispose();
		}
	}
}
