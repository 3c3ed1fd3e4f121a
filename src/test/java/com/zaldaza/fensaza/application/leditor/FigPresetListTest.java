/*
 * Tests FigPresetList: adding, replacing, renaming and deleting presets, and how those edits
 * persist to the shared preferences. setUp clears the figPresets preference and creates an
 * LEditor, so a new list starts empty. names reads the model's list through toString, so a name
 * containing a comma looks like two entries.
 */
package com.zaldaza.fensaza.application.leditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.layout.content.FigPreset;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigSelection;

public class FigPresetListTest {
    private static final String SEL = FigSelection.class.getName();
    private LEditor ed;

    @Before
    public void setUp() {
        // Preferences are global, so clearing them keeps presets from one test out of the next.
        FJPrefs.getPrefs().set(FJPrefsFJML.Layouts.figPresets, new ArrayList<FigPreset>());
        ed = new LEditor(new Workspace());
    }

    private static String names(FigPresetList list) {
        return list.getModel().getDataList().toString();
    }

    @Test
    public void presetsAreEditedAndSavedToPrefs() throws Exception {
        FigPresetList list = new FigPresetList(ed);
        list.addOrReplace(new FigPreset("A, 1", Fig.class.getName()));
        list.addOrReplace(new FigPreset("B", SEL));
        // New presets go first. "A, 1" is one preset whose name contains a comma.
        assertEquals("[B, A, 1]", names(list));
        list.addOrReplace(new FigPreset("A, 1", SEL));
        // A preset with the same name replaces the old one in place, so the order does not change.
        assertEquals("[B, A, 1]", names(list));
        // Row 0 is "B"; this edit renames it to "C:2".
        list.editCellAt(0, 0);
        list.getEditorTextField().setText("C:2");
        list.getCellEditor().stopCellEditing();
        FigPresetList copy = new FigPresetList(list);
        copy.addOrReplace(new FigPreset("D", SEL));
        copy.setRowSelectionInterval(2, 2);
        // After D is added the list is [D, C:2, A, 1], so row 2 removes "A, 1". The fresh list
        // from the preferences then shows the copy's edits.
        copy.deleteSelected();
        FigPresetList again = new FigPresetList(ed);
        assertEquals("[D, C:2]", names(again));
        // C:2 keeps the FigSelection class that B had.
        assertTrue(again.getModel().get(1).isRecommendedForFig(new FigSelection(ed.getEditor())));
        String saved = new String(Files.readAllBytes(new File(System.getProperty("fensaza.prefs")).toPath()));
        // The preferences file path comes from a system property, and the ':' in C:2 is expected
        // to be stored as %3A.
        assertTrue(saved.contains("C%3A2"));
    }

    @Test
    public void rowsAreGreyedUnlessRecommendedForTheFocusFig() {
        FigPresetList list = new FigPresetList(ed);
        list.addOrReplace(new FigPreset("Sel", SEL));
        // With no focus fig, the row is expected to render as disabled.
        assertFalse(rendered(list).isEnabled());
        list.setFocusFig(new FigSelection(ed.getEditor()));
        assertTrue(rendered(list).isEnabled());
        list.setFocusFig(new Fig(ed.getEditor()));
        assertFalse(rendered(list).isEnabled());
    }

    private static JLabel rendered(FigPresetList list) {
        // Renders row 0, column 0 as the table would draw it, so isEnabled shows the greying.
        return (JLabel) list.prepareRenderer(list.getCellRenderer(0, 0), 0, 0);
    }
}
