/*
 * Keeps one shared registry. Interfaces are registered first with addPlugin, then
 * scanPluginsFolder walks a folder, opens each jar with its own class loader, and records each
 * class in it that is assignable to a registered interface. Results are read per interface, by its
 * fully qualified name, through getMapForInterface, and each map is sorted by simple class name.
 * Registration must come before scanning, because a scan only tests the interfaces already in the
 * list.
 */
package com.zaldaza.lib.util;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * The plugin registry: the plugin interfaces, and for each the plugin classes found in jars,
 * keyed by simple class name.
 */
public class PluginUtility {

    private static PluginUtility gInstance;

    private final List<Class<?>> fInterfaces = new ArrayList<Class<?>>();
    /**
     * Each inner map goes from simple class name to entry, so two plugins sharing a simple name
     * keep only the last one found.
     */
    private final Map<String, Map<String, PluginEntry>> fPlugins = new HashMap<String, Map<String, PluginEntry>>();

    public static synchronized PluginUtility getInstance() {
        if (gInstance == null) {
            gInstance = new PluginUtility();
        }
        return gInstance;
    }

    public void addPlugin(Class<?> pluginInterface) {
        fInterfaces.add(pluginInterface);
        // Registering an interface again replaces its map with an empty one, which drops the
        // entries found so far.
        fPlugins.put(pluginInterface.getName(), new TreeMap<String, PluginEntry>());
    }

    public Map<String, PluginEntry> getMapForInterface(String interfaceClassName) {
        // Null for an interface name that was never registered.
        return fPlugins.get(interfaceClassName);
    }

    /** A class loader over the jar, or null when it is no file. */
    public static ClassLoader makeClassLoader(String jarPath) {
        File jar = new File(jarPath);
        try {
            // The parent is this class's loader, so plugin classes resolve the registered
            // interfaces to the same Class objects and isAssignableFrom can match them.
            return jar.isFile() ? new URLClassLoader(new URL[] {jar.toURI().toURL()}, PluginUtility.class.getClassLoader()) : null;
        } catch (MalformedURLException e) {
            return null;
        }
    }

    /** Records each class of each jar in the folder that implements a registered interface. */
    public void scanPluginsFolder(File folder, boolean recursive) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            // Without recursion, subfolders are skipped; a file counts as a jar only by its
            // case-sensitive .jar suffix.
            if (f.isDirectory() && recursive) {
                scanPluginsFolder(f, true);
            } else if (f.getName().endsWith(".jar")) {
                scanJar(f);
            }
        }
    }

    private void scanJar(File jar) {
        // Both the jar and its loader close at the end of the scan; entries keep only names, not
        // Class objects.
        try (JarFile jarFile = new JarFile(jar); URLClassLoader loader = (URLClassLoader) makeClassLoader(jar.getPath())) {
            for (JarEntry entry : Collections.list(jarFile.entries())) {
                String name = entry.getName();
                if (!name.endsWith(".class")) {
                    continue;
                }
                // Turns an entry path into a class name: com/x/Foo.class drops its six-character
                // suffix and becomes com.x.Foo.
                String className = name.substring(0, name.length() - 6).replace('/', '.');
                try {
                    // false skips static initialisers, so scanning runs no plugin code.
                    Class<?> c = Class.forName(className, false, loader);
                    for (Class<?> i : fInterfaces) {
                        // An interface packed in the jar loads through the parent as the
                        // registered Class itself, and i != c keeps it off its own list. A class
                        // matching several interfaces is recorded under each.
                        if (i != c && i.isAssignableFrom(c)) {
                            fPlugins.get(i.getName()).put(c.getSimpleName(), new PluginEntry(className, jar));
                        }
                    }
                } catch (ClassNotFoundException | LinkageError e) {
                    // a class that cannot be loaded here is no plugin
                }
            }
        } catch (IOException e) {
            // An unreadable jar is reported on standard output and skipped, and the other files
            // are still scanned.
            System.out.println("Cannot read plugin jar " + jar + ": " + e.getMessage());
        }
    }

    /**
     * Holds enough to load a plugin again: its fully qualified class name and its jar, for
     * makeClassLoader(getJarFile().getPath()).
     */
    public static class PluginEntry {

        private final String fClassName;
        private final File fJarFile;

        PluginEntry(String className, File jarFile) {
            fClassName = className;
            fJarFile = jarFile;
        }

        public String getClassName() {
            return fClassName;
        }

        public File getJarFile() {
            return fJarFile;
        }
    }
}
