package com.zaldaza.lib.gui.icons;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

/**
 * Placeholder for the missing art: a blank icon.
 */
public class dpw_formula extends EmptyResizableIcon {

    public dpw_formula() {
        super(16);
    }
}
