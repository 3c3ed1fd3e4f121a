/*
 * Builds the clipboard band: a copy button with a popup of two copy variants, followed by one
 * plain button per clipboard action from the editor's action manager.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.ribbon.view.FJCommandMenuButton;
import com.zaldaza.lib.ribbon.view.FJCommandPopupMenu;

import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JPopupPanel;
import org.pushingpixels.flamingo.api.common.popup.PopupPanelCallback;

/**
 * Clipboard band for layout edit windows
 * <p/>
 */
public class LEClipboardBand extends LERibbonBand {
    private static final long serialVersionUID = 1L;

    public LEClipboardBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor ed) {
        super(band, task, workspace, ed);

        LEActionManager am = ed.getActionManager();
        FJCommandButton b = addCommandButtonAction(am.getCopy(), this);
        // The button becomes a split button whose main area runs copy and whose popup area opens
        // the menu below.
        b.setCommandButtonKind(JCommandButton.CommandButtonKind.ACTION_AND_POPUP_MAIN_ACTION);
        b.setPopupCallback(new PopupPanelCallback() {
            // A new menu is built each time the popup opens, holding the transparent and
            // non-transparent copy actions.
            public JPopupPanel getPopupPanel(JCommandButton jCommandButton) {
                FJCommandPopupMenu menu = new FJCommandPopupMenu();
                menu.addMenuButton(new FJCommandMenuButton(am.getCopyTransparent(), menu));
                menu.addMenuButton(new FJCommandMenuButton(am.getCopyNoTransparent(), menu));
                return menu;
            }
        });

        FJAction[] actions =
                am.getClipboardActions();

        // These buttons follow copy in the band, in array order.
        for (FJAction a : actions) {
            addCommandButtonAction(a, this);
        }
    }
}
