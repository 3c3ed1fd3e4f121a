/*
 * Keeps the running application object in a static field that setApplication sets.
 */
package com.zaldaza.lib.application;

/**
 * The running application.
 */
public class ApplicationInfo {

    private static Object gApplication;

    public static void setApplication(Object application) {
        gApplication = application;
    }
}
