package com.zaldaza.fensaza.application.workspace.manager;

/**
 * The application: started once, reached through getInstance().
 */
public class FJApplication {

    private static FJApplication gInstance;

    private final String[] fArgs;

    public FJApplication(String[] args) {
        fArgs = args;
        gInstance = this;
    }

    public static FJApplication getInstance() {
        return gInstance;
    }

    public void init() {
        // FOUNDATION: A1 sets up prefs and the engine manager; A2 adds the plugin scan
    }
}
