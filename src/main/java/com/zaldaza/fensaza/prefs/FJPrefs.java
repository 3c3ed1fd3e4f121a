/*
 * Lets the figPresets descriptor be stored as text but used as a list of FigPreset: get parses the
 * stored string with FigPreset.read, and set serialises the collection with FigPreset.write. Every
 * other descriptor passes through unchanged.
 */
package com.zaldaza.fensaza.prefs;

import java.io.File;
import java.util.Collection;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.lib.fjml.types.BaseDescriptor;

/**
 * The application's preferences.
 */
public class FJPrefs extends Prefs {

    public FJPrefs(File file) {
        super(file);
    }

    public static FJPrefs getPrefs() {
        // The cast needs the shared instance to be an FJPrefs, or it throws ClassCastException.
        return (FJPrefs) Prefs.getPrefs();
    }

    public boolean getShowUncomped() {
        // Unboxing throws if the stored value is null.
        return (Boolean) get(FJPrefsFJML.Parameters.showUncomped);
    }

    @Override
    public Object get(BaseDescriptor d) {
        Object value = super.get(d);
        // Identity comparison works because each descriptor is a single constant.
        return d == FJPrefsFJML.Layouts.figPresets ? FigPreset.read((String) value) : value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void set(BaseDescriptor d, Object value) {
        super.set(d, d == FJPrefsFJML.Layouts.figPresets ? FigPreset.write((Collection<FigPreset>) value) : value);
    }
}
