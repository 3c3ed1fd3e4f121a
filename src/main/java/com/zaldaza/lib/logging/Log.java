/*
 * Debug lines go to standard output, error lines to standard error.
 */
package com.zaldaza.lib.logging;

public class Log {

    public static void debug(String message) {
        System.out.println(message);
    }

    public static void error(String message) {
        System.err.println(message);
    }
}
