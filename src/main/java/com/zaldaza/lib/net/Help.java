package com.zaldaza.lib.net;

import java.awt.Desktop;
import java.net.URI;

public class Help {

    /** Opens the link in the browser, or says it cannot when browsing is not supported here. */
    public static void help(String uri) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(uri));
                return;
            }
        } catch (Exception e) {
            // told below
        }
        System.out.println("Cannot open " + uri + " in a browser here.");
    }
}
