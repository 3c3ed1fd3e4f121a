package com.zaldaza.lib.gui.flamingoTest.svg.transcoded;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

/**
 * Placeholder for the missing art: a blank icon.
 */
public class applications_multimedia extends EmptyResizableIcon {

    public applications_multimedia() {
        super(32);
    }
}
