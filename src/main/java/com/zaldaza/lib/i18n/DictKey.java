package com.zaldaza.lib.i18n;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * A key into the string table (strings.properties beside this class). An unknown key shows as itself.
 */
public class DictKey {

    private static Properties gStrings;

    protected final String fKey;

    public DictKey(String key) {
        fKey = key;
    }

    public String getKey() {
        return fKey;
    }

    public String lookup() {
        return lookup(fKey);
    }

    public static synchronized String lookup(String key) {
        if (gStrings == null) {
            gStrings = new Properties();
            try (InputStream in = DictKey.class.getResourceAsStream("strings.properties")) {
                if (in != null) {
                    gStrings.load(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                // an empty table: every key shows as itself
            }
        }
        return gStrings.getProperty(key, key);
    }

    @Override
    public String toString() {
        return lookup();
    }
}
