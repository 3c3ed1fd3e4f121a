/*
 * Calls the panel's adjust step when entries are added to or removed from the list model it
 * listens to. Changes to entries already in the list trigger nothing.
 */
package com.zaldaza.fensaza.application.leditor.dialog;

import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

class StatTableSettingsPanelListener implements ListDataListener {

    final StatTableSettingsPanel panel;

    StatTableSettingsPanelListener(StatTableSettingsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void intervalRemoved(ListDataEvent e) {
        panel.adjust();
    }

    @Override
    public void intervalAdded(ListDataEvent e) {
        panel.adjust();
    }

    @Override
    public void contentsChanged(ListDataEvent e) {
    }
}
