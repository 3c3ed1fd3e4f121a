/*
 * Signals a failure to the user with the system beep.
 */
package com.zaldaza.lib.gui;

import java.awt.Toolkit;

public class SoundUtil {

    public static void failure() {
        Toolkit.getDefaultToolkit().beep();
    }
}
