package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

/**
 * Placeholder for the missing art: a blank icon.
 */
public class applications_internet extends EmptyResizableIcon {

    public applications_internet() {
        super(32);
    }
}
