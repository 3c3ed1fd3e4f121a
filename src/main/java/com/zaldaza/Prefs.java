/*
 * Loads the preferences file once, in the constructor, into two insertion-ordered maps: plain
 * values keyed by their name attribute and state elements keyed by element name. get, set,
 * saveState and getState work only on those maps; nothing reaches disk until savePrefs rewrites
 * the whole file from them. getPrefs builds the one shared instance lazily, as an FJPrefs. Values
 * read from the file are strings, so get turns them into the type of the descriptor's default.
 */
package com.zaldaza;

import java.io.File;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.fjml.types.BaseDescriptor;
import com.zaldaza.lib.xml.JdomUtil;
import com.zaldaza.lib.xml.SElement;

/**
 * The preferences: one XML file under the user's home folder, or where the system property
 * fensaza.prefs points. Plain values are kept by descriptor name; saved states by element name.
 */
public class Prefs {

    /**
     * Set on the first getPrefs call; the synchronized getter keeps two threads from building two
     * instances.
     */
    private static Prefs gPrefs;

    private final File fFile;
    private final Map<String, Object> fValues = new LinkedHashMap<String, Object>();
    private final Map<String, SElement> fStates = new LinkedHashMap<String, SElement>();

    protected Prefs(File file) {
        fFile = file;
        SElement root = JdomUtil.read(file, false);
        // When read gives no root, both maps stay empty and every get answers the descriptor's
        // default.
        if (root == null) {
            return;
        }
        for (SElement pref : root.getChildren("pref")) {
            // A repeated name keeps its first position in the LinkedHashMap but takes the later
            // value.
            fValues.put(pref.getString("name"), pref.getString("value"));
        }
        SElement states = root.getChild("states");
        if (states != null) {
            for (SElement state : states.getChildren()) {
                fStates.put(state.getName(), state);
            }
        }
    }

    public static synchronized Prefs getPrefs() {
        if (gPrefs == null) {
            String path = System.getProperty("fensaza.prefs");
            // Without the property the file is the user's home folder, then .fensaza, then
            // prefs.xml.
            gPrefs = new FJPrefs(path != null ? new File(path)
                    : new File(new File(System.getProperty("user.home"), ".fensaza"), "prefs.xml"));
        }
        return gPrefs;
    }

    /** The value, of the descriptor default's type, or the default when none is set. */
    public Object get(BaseDescriptor d) {
        Object value = fValues.get(d.getName());
        Object def = d.getDefault();
        if (value == null) {
            return def;
        }
        // Only a stored string meets a non-string, non-null default here. For example, "true" with
        // a Boolean default gives Boolean.TRUE, and "3" with an Integer default gives 3. A string
        // that is not a number makes Integer.valueOf or Double.valueOf throw
        // NumberFormatException. Any other default type gets the string back unchanged.
        if (value instanceof String && !(def instanceof String) && def != null) {
            String s = (String) value;
            if (def instanceof Boolean) {
                return Boolean.valueOf(s);
            }
            if (def instanceof Integer) {
                return Integer.valueOf(s);
            }
            if (def instanceof Double) {
                return Double.valueOf(s);
            }
        }
        return value;
    }

    public void set(BaseDescriptor d, Object value) {
        // The object is stored as given. savePrefs writes String.valueOf of it, so after a reload
        // get can turn it back only for Boolean, Integer and Double defaults.
        fValues.put(d.getName(), value);
    }

    /** Keeps a copy of the element, under its name. */
    public void saveState(SElement state) {
        fStates.put(state.getName(), new SElement(state));
    }

    /** The state saved under that name, or null. */
    public SElement getState(String name) {
        return fStates.get(name);
    }

    public void savePrefs() {
        SElement root = new SElement("Prefs");
        for (Map.Entry<String, Object> e : fValues.entrySet()) {
            SElement pref = new SElement("pref");
            pref.setString("name", e.getKey());
            // A null value is written as the text "null".
            pref.setString("value", String.valueOf(e.getValue()));
            root.addContent(pref);
        }
        SElement states = new SElement("states");
        for (SElement state : fStates.values()) {
            states.addContent(state);
        }
        root.addContent(states);
        try {
            // getAbsoluteFile gives a relative fensaza.prefs path a parent folder. mkdirs creates
            // that folder on the first save.
            fFile.getAbsoluteFile().getParentFile().mkdirs();
            JdomUtil.write(root, fFile);
        } catch (IOException e) {
            // A failed write is only reported; the values in memory stay as they were.
            System.err.println("Could not save preferences to " + fFile + ": " + e.getMessage());
        }
    }
}
