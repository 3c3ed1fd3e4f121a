/*
 * Holds a preset's name and the class name of the figures it suits, and matches a figure by
 * walking up its class chain. The static write and read turn a collection into one preference
 * string and back. Each name and class is URL-encoded, so commas and colons inside them cannot
 * upset the split.
 */
package com.zaldaza.layout.content;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.gui.FJTable;

/**
 * A named preset for figures of one kind (a Fig class, subclasses included).
 */
public class FigPreset implements FJTable.Named {

    /**
     * Only the name can change, through setName; the class is fixed at construction.
     */
    private String fName;
    private final String fFigClass;

    public FigPreset(String name, String figClass) {
        fName = name;
        fFigClass = figClass;
    }

    public String getName() {
        return fName;
    }

    @Override
    public void setName(String name) {
        fName = name;
    }

    public boolean isRecommendedForFig(Fig fig) {
        // Climbs from the figure's own class up to Object, so a preset for a base class matches
        // every subclass; names compare in Class.getName form.
        for (Class<?> c = fig.getClass(); c != null; c = c.getSuperclass()) {
            if (c.getName().equals(fFigClass)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return fName;
    }

    /** The presets as one preference value: "name:class" pairs, URL-encoded, joined by commas. */
    public static String write(Collection<FigPreset> presets) {
        StringBuilder sb = new StringBuilder();
        for (FigPreset p : presets) {
            // The comma goes only before the second and later pairs; for example a preset "My
            // preset" of class a.B gives "My+preset:a.B", since URLEncoder writes a space as "+".
            sb.append(sb.length() == 0 ? "" : ",").append(URLEncoder.encode(p.fName, StandardCharsets.UTF_8))
                    .append(':').append(URLEncoder.encode(p.fFigClass, StandardCharsets.UTF_8));
        }
        return sb.toString();
    }

    public static List<FigPreset> read(String value) {
        List<FigPreset> result = new ArrayList<FigPreset>();
        // An empty value splits into one empty piece with no colon, which is skipped, giving an
        // empty list; any piece not splitting into exactly two parts is dropped.
        for (String s : value.split(",")) {
            String[] parts = s.split(":");
            if (parts.length == 2) {
                result.add(new FigPreset(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                        URLDecoder.decode(parts[1], StandardCharsets.UTF_8)));
            }
        }
        return result;
    }
}
