/*
 * Prints an element, through JdomUtil.toString, to the debug log.
 */
package com.zaldaza.lib.parsing;

import com.zaldaza.lib.logging.Log;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

public class ParseUtil {

    public static void dumpElement(SElement element) {
        Log.debug(JdomUtil.toString(element));
    }
}
