package com.zaldaza.fensaza.application.workspace;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.i18n.DictKey;

/**
 * The workspace's actions.
 */
public class WSActionManager {

    private final Action fLicenseAction = new AbstractAction(DictKey.lookup("ws.license")) {
        private static final long serialVersionUID = 1L;

        @Override
        public void actionPerformed(ActionEvent e) {
            // Asks the licence server through the licensor and tells the user its answer.
            SDialogs.notify(FJApplication.getInstance().getLicensor().requestLicense().getMessage());
        }
    };

    public Action getLicenseAction() {
        return fLicenseAction;
    }
}
