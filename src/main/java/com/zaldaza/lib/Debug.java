/*
 * Prints debug messages to standard output, with an exception appended in its string form.
 */
package com.zaldaza.lib;

public class Debug {

    public static void p(String message) {
        System.out.println(message);
    }

    public static void p(String message, Throwable t) {
        System.out.println(message + ": " + t);
    }
}
