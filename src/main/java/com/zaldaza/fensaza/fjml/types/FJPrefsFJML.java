/*
 * Groups preference descriptors by area, each with a key string and a default value. Fields of
 * these nested interfaces are implicitly public static final, so each descriptor is one shared
 * constant that FJPrefs can compare by identity.
 */
package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.fjml.types.BaseDescriptor;

/**
 * The application's preference keys.
 */
public interface FJPrefsFJML {

    interface Parameters {
        BaseDescriptor showUncomped = new BaseDescriptor("Parameters.showUncomped", Boolean.FALSE);
    }

    interface Diagnostics {
        BaseDescriptor selectEquivParams = new BaseDescriptor("Diagnostics.selectEquivParams", Boolean.TRUE);
    }

    /**
     * Three separate flags, each off by default.
     */
    interface CellCycle {
        BaseDescriptor gateG1 = new BaseDescriptor("CellCycle.gateG1", Boolean.FALSE);
        BaseDescriptor gateG2 = new BaseDescriptor("CellCycle.gateG2", Boolean.FALSE);
        BaseDescriptor gateS = new BaseDescriptor("CellCycle.gateS", Boolean.FALSE);
    }

    /**
     * The empty default string reads back through FigPreset.read as an empty list, because its
     * only piece has no colon.
     */
    interface Layouts {
        /** The fig presets: a List of FigPreset (stored as FigPreset.write's text). */
        BaseDescriptor figPresets = new BaseDescriptor("Layouts.figPresets", "");
    }
}
