/*
 * Stores remembered values in one "KeywordMemory" state element of the workspace prefs, with one
 * Value child per saved pair. Each child keeps the keyword as an attribute and the value as text.
 * Reads filter those children by keyword in saved order, and a save appends one child and writes
 * the prefs.
 */
package com.zaldaza.fensaza.prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

/**
 * The keyword values the user has entered, remembered in the preferences per keyword.
 */
public class KeywordMemoryPrefs {

    private static final String kState = "KeywordMemory";

    public static Collection<String> getKeywordValues(String keyword, Workspace ws) {
        List<String> values = new ArrayList<String>();
        SElement state = ws.getPrefs().getState(kState);
        // With no saved state yet the result is an empty list.
        if (state != null) {
            for (SElement value : state.getChildren("Value")) {
                if (value.getString("keyword").equals(keyword)) {
                    values.add(value.getText());
                }
            }
        }
        return values;
    }

    public static boolean keywordValuePairExists(String keyword, String value, Workspace ws) {
        return getKeywordValues(keyword, ws).contains(value);
    }

    public static void saveKeywordValue(String keyword, String value, Workspace ws) {
        SElement state = ws.getPrefs().getState(kState);
        // First save: no state exists, so a new element is made.
        state = (state == null) ? new SElement(kState) : state;
        // Appends without checking for an existing pair, so saving the same pair twice lists its
        // value twice.
        SElement entry = new SElement("Value");
        entry.setString("keyword", keyword);
        entry.setText(value);
        state.addContent(entry);
        // The edited state is stored back before savePrefs so that the write includes the new
        // entry.
        ws.getPrefs().saveState(state);
        ws.getPrefs().savePrefs();
    }
}
