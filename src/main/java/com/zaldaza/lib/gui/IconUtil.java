package com.zaldaza.lib.gui;

import com.zaldaza.lib.gui.swing.FJCommandButton;

public class IconUtil {

    /** Gives the button a new instance of its action's icon. */
    public static void reinstantiateCommandButtonIcon(FJCommandButton button) {
        button.setIcon(button.getAction().getIcon());
    }
}
