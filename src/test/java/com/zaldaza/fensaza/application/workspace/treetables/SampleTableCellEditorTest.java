package com.zaldaza.fensaza.application.workspace.treetables;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.prefs.KeywordMemoryPrefs;

public class SampleTableCellEditorTest {

    private static Workspace workspace(String... columns) throws Exception {
        new FJApplication(new String[0]);
        Workspace ws = new Workspace();
        File dir = Files.createTempDirectory("ste").toFile();
        for (String tube : Arrays.asList("t1", "t2")) {
            ws.getSampleMgr().addSample(new Sample(ws, FcsTestFiles.write(dir, tube + ".fcs", Map.of("TUBE", tube, "STAIN", "CD4"))));
        }
        ws.getKeywordColumns().addAll(Arrays.asList(columns));
        return ws;
    }

    private static void press(SampleTableCellEditor editor, int key) throws Exception {
        Component c = editor.getEditor().getEditorComponent();
        for (KeyListener l : c.getKeyListeners()) {
            l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
        }
        SwingUtilities.invokeAndWait(() -> { });
    }

    @Test
    public void rememberedValuesComeFirstThenTheCurrentGroupsValues() throws Exception {
        Workspace ws = workspace("TUBE");
        KeywordMemoryPrefs.saveKeywordValue("TUBE", "zz", ws);
        KeywordMemoryPrefs.saveKeywordValue("TUBE", "t2", ws);
        Group g = new Group(ws, "CD4", new KeywordCriterion("STAIN", "CD4"));
        ws.getGroupMgr().addGroup(g);
        ws.getGroupMgr().setCurrentGroup(g);
        SampleTreeTable table = ws.getSampleTreeTable();
        assertEquals("t1", table.getValueAt(0, 1));
        assertTrue(table.editCellAt(0, 1));
        SampleTableCellEditor editor = (SampleTableCellEditor) table.getCellEditor();
        assertEquals(3, editor.getItemCount());
        assertEquals(Arrays.asList("zz", "t2", "t1"), Arrays.asList(editor.getItemAt(0), editor.getItemAt(1), editor.getItemAt(2)));
        assertEquals("t1", editor.getCellEditorValue());
    }

    @Test
    public void enterCommitsRemembersRechecksGroupsAndEditsTheNextRowThenTabTheNextColumn() throws Exception {
        Workspace ws = workspace("LOT", "TUBE");
        Group g = new Group(ws, "New", new KeywordCriterion("LOT", "new"));
        ws.getGroupMgr().addGroup(g);
        SampleTreeTable table = ws.getSampleTreeTable();
        table.editCellAt(0, 1);
        SampleTableCellEditor editor = (SampleTableCellEditor) table.getCellEditor();
        editor.getEditor().setItem("new");
        press(editor, KeyEvent.VK_ENTER);

        Sample first = ws.getSampleMgr().getSamples().get(0);
        assertEquals("new", first.getKeywordList().getKeywordValue("LOT"));
        assertTrue(KeywordMemoryPrefs.keywordValuePairExists("LOT", "new", ws));
        assertEquals(Arrays.asList(first), g.getSamples());
        assertEquals(1, table.getEditingRow());
        press(editor, KeyEvent.VK_TAB);
        assertEquals(2, table.getEditingColumn());
    }
}
