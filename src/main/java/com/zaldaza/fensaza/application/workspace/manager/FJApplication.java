/*
 * Holds the running application in a static field that the constructor sets, so getInstance
 * returns null until an FJApplication has been built, and each new one replaces the last. init
 * loads the preferences, the engine manager and the plugin folder, in that order.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import javax.swing.JFileChooser;

import com.zaldaza.fensaza.application.plugin.PluginManager;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.gui.numberfields.FJFormatter;

/**
 * The application: started once, reached through getInstance().
 */
public class FJApplication {

    private static FJApplication gInstance;

    private final FJFormatter fFormatter = new FJFormatter(4);
    private final FJLicensor fLicensor = new FJLicensor();

    public FJApplication(String[] args) {
        // The arguments are not read here.
        gInstance = this;
    }

    public static FJApplication getInstance() {
        return gInstance;
    }

    public FJFormatter getFormatter() {
        return fFormatter;
    }

    public void init() {
        FJPrefs.getPrefs();
        EngineManager.getInstance();
        PluginManager.getInstance().scanPluginsFolder();
    }

    public FJLicensor getLicensor() {
        return fLicensor;
    }

    public static final int WSOpen = 1;

    /** Asks the user for a workspace file; null when cancelled. */
    public static FJFileRef pickWorkspace() {
        JFileChooser chooser = new JFileChooser();
        // The dialog is modal and has no parent; only an approved choice yields a file reference.
        return chooser.showOpenDialog(null) == JFileChooser.APPROVE_OPTION ? new FJFileRef(chooser.getSelectedFile()) : null;
    }
}
