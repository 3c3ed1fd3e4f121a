package com.zaldaza.fensaza.application.workspace.manager;

import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.numberfields.FJFormatter;

/**
 * The application: started once, reached through getInstance().
 */
public class FJApplication {

    private static FJApplication gInstance;

    private final String[] fArgs;
    private final FJFormatter fFormatter = new FJFormatter();

    public FJApplication(String[] args) {
        fArgs = args;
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
    }
}
