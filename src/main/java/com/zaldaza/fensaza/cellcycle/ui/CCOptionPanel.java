/*
 * A collapsible option section that reads the cell-cycle profile from the shared Ref on each
 * getModel call instead of keeping its own copy; subclasses reach the controller through the
 * protected field.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.misc.Ref;

import java.awt.Container;

import javax.swing.Icon;

/**
 * A collapsible section of options of the cell-cycle profile that the Ref holds.
 */
public class CCOptionPanel extends FJXTaskPane {

    private final Ref<CCProfile> fRef;
    protected CCController fController;

    public CCOptionPanel(Ref<CCProfile> ref, Icon icon, CCController controller) {
        super(icon);
        fRef = ref;
        fController = controller;
    }

    public CCProfile getModel() {
        return fRef.get();
    }

    /**
     * Returns the collapse pane, so components added here sit inside the part that folds away.
     */
    public Container getContentPane() {
        return getCollapsePane();
    }
}
