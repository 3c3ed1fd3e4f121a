/*
 * Tells whether the system's os.name starts with mac, ignoring case.
 */
package com.zaldaza.lib.prefs;

public class HomeEnv {

    public static boolean isMac() {
        return System.getProperty("os.name").toLowerCase().startsWith("mac");
    }
}
