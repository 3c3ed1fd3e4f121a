package com.zaldaza.fensaza.prefs;

import java.io.File;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;

/**
 * The application's preferences.
 */
public class FJPrefs extends Prefs {

    public FJPrefs(File file) {
        super(file);
    }

    public static FJPrefs getPrefs() {
        return (FJPrefs) Prefs.getPrefs();
    }

    public boolean getShowUncomped() {
        return (Boolean) get(FJPrefsFJML.Parameters.showUncomped);
    }
}
