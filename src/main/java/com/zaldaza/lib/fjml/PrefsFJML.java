/*
 * Declares the plugin preference keys: the plugin folder, and whether to scan for plugins, which
 * defaults to true.
 */
package com.zaldaza.lib.fjml;

import com.zaldaza.lib.fjml.types.BaseDescriptor;

/**
 * The library's preference keys.
 */
public interface PrefsFJML {

    interface Plugins {
        BaseDescriptor folder = new BaseDescriptor("Plugins.folder", "");
        BaseDescriptor doScan = new BaseDescriptor("Plugins.doScan", Boolean.TRUE);
    }
}
