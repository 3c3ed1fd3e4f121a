/*
 * Drives the sample table's keyword cell editor. It checks that the choice list holds remembered
 * values first and then the current group's values. Enter commits the value and moves editing one
 * row down; Tab moves editing one column right. A committed value is remembered and regroups the
 * sample. It ends by checking the drag-scroll listener on the same table. Key presses go straight
 * to the editor component's listeners, and each check runs as a later event-thread task.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.prefs.KeywordMemoryPrefs;
import com.zaldaza.lib.xml.SElement;

public class SampleTableCellEditorTest {

    /**
     * Calls keyPressed on every key listener of the editor component directly, rather than posting
     * a key event. Then it runs `then` as a second event-thread task, so that it sees anything the
     * listeners queued.
     */
    private static void press(Workspace ws, int key, Runnable then) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Component c = ((SampleTableCellEditor) ws.getSampleTreeTable().getCellEditor()).getEditor().getEditorComponent();
            for (KeyListener l : c.getKeyListeners()) {
                l.keyPressed(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
            }
        });
        SwingUtilities.invokeAndWait(then);
    }

    @Test
    public void offersRememberedThenGroupValuesAndEnterOrTabCommitsAndEditsOn() throws Exception {
        new FJApplication(new String[0]);
        Workspace ws = new Workspace();
        // Starts the workspace's keyword memory from an empty element.
        ws.getPrefs().saveState(new SElement("KeywordMemory"));
        File dir = Files.createTempDirectory("ste").toFile();
        for (String tube : Arrays.asList("t1", "t2")) {
            ws.getSampleMgr().addSample(new Sample(ws, FcsTestFiles.write(dir, tube + ".fcs", Map.of("TUBE", tube, "STAIN", "CD4"))));
        }
        // Column 1 shows TUBE and column 2 shows LOT.
        ws.getKeywordColumns().addAll(Arrays.asList("TUBE", "LOT"));
        KeywordMemoryPrefs.saveKeywordValue("TUBE", "zz", ws);
        KeywordMemoryPrefs.saveKeywordValue("TUBE", "t2", ws);
        // CD4 matches both samples. X matches none until a TUBE value of x is committed.
        Group cd4 = new Group(ws, "CD4", new KeywordCriterion("STAIN", "CD4")), x = new Group(ws, "X", new KeywordCriterion("TUBE", "x"));
        ws.getGroupMgr().addGroup(x);
        ws.getGroupMgr().setCurrentGroup(cd4);
        SwingUtilities.invokeAndWait(() -> {
            SampleTreeTable table = ws.getSampleTreeTable();
            assertEquals("t1", table.getValueAt(0, 1));
            assertTrue(table.editCellAt(0, 1));
            SampleTableCellEditor e = (SampleTableCellEditor) table.getCellEditor();
            // Remembered values come first, in saved order (zz, t2). The current group adds t1 and
            // t2, but t2 is not repeated, so there are 3 items.
            assertEquals(3, e.getItemCount());
            assertEquals(Arrays.asList("zz", "t2", "t1"), Arrays.asList(e.getItemAt(0), e.getItemAt(1), e.getItemAt(2)));
            // Typing x, a value outside the list, into the editor.
            e.getEditor().setItem("x");
        });
        // Enter commits and starts editing the same column one row down.
        press(ws, KeyEvent.VK_ENTER, () -> {
            assertEquals(1, ws.getSampleTreeTable().getEditingRow());
            assertEquals(1, ws.getSampleTreeTable().getSelectedRow());
        });
        Sample first = ws.getSampleMgr().getSamples().get(0);
        assertEquals("x", first.getKeywordList().getKeywordValue("TUBE"));
        assertTrue(KeywordMemoryPrefs.keywordValuePairExists("TUBE", "x", ws));
        // The committed value is stored and remembered, and it makes the first sample X's only
        // member.
        assertEquals(Arrays.asList(first), x.getSamples());
        press(ws, KeyEvent.VK_TAB, () -> {
            SampleTreeTable table = ws.getSampleTreeTable();
            // Tab moves editing from column 1 to column 2.
            assertEquals(2, table.getEditingColumn());
            table.getCellEditor().cancelCellEditing();
            assertFalse(table.isEditing());
            // a drag held 3 below the view scrolls 3 now and 3 more on each timer tick
            JViewport view = (JViewport) table.getParent();
            // A 10-pixel-high view, so a drag at y 13 is 3 below it.
            view.setSize(100, 10);
            table.setSize(table.getPreferredSize());
            // The drag scroller is the table's last mouse-motion listener.
            TableDragScroll scroll = (TableDragScroll) table.getMouseMotionListeners()[table.getMouseMotionListeners().length - 1];
            scroll.mouseDragged(new MouseEvent(table, MouseEvent.MOUSE_DRAGGED, 0, 0, 10, 13, 0, false));
            assertEquals(3, view.getViewPosition().y);
            // Calling actionPerformed stands in for one timer tick.
            scroll.actionPerformed(null);
            assertEquals(6, view.getViewPosition().y);
        });
    }
}
