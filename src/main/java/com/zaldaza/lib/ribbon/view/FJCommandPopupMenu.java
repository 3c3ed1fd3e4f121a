/*
 * A plain Flamingo command popup menu; FJCommandMenuButton takes one as its menu.
 */
package com.zaldaza.lib.ribbon.view;

import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

public class FJCommandPopupMenu extends JCommandPopupMenu {
    private static final long serialVersionUID = 1L;
}
