/*
 * Checks that the dock's zoom chooser and the editor's zoom-in and zoom-out actions share one zoom
 * state on the layout canvas. It also checks that the dock's last component switches the look and
 * feel. Each test builds a fresh editor and dock, and configure runs before any control is read.
 */
package com.zaldaza.fensaza.application.leditor;

import static org.junit.Assert.assertEquals;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Before;
import org.junit.Test;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.editor.EditorZoom;

public class LEditorDockTest {
    private LEditor ed;
    private LEditorDock dock;

    @Before
    public void setUp() {
        ed = new LEditor(new Workspace());
        dock = new LEditorDock(ed);
        dock.configure();
    }

    private void click(LECommand c) {
        // Fires the action the editor's action manager holds for the command, as a click would,
        // with a null event.
        ed.getActionManager().get(c).actionPerformed(null);
    }

    @Test
    public void comboAndButtonsZoomTheCanvas() throws Exception {
        assertEquals("100%", dock.fZoomChooser.getText());
        assertEquals(EditorZoom.kScales.length, dock.fZoomChooser.getCallback().getChoices().size());
        // Read at 100% so that the check after selecting 200 can expect exactly twice this width.
        int width = ed.getEditor().getCanvasPanel().getPreferredSize().width;
        dock.fZoomChooser.select(200);
        assertEquals(2.0, ed.getEditor().getScale(), 0);
        assertEquals("200%", dock.fZoomChooser.getText());
        assertEquals(2 * width, ed.getEditor().getCanvasPanel().getPreferredSize().width);
        // From 200% one step out gives 150% and one step in gives 200% again, so each step moves
        // one entry along the scale list.
        click(LECommand.ZOOMOUT);
        assertEquals("150%", dock.fZoomChooser.getText());
        click(LECommand.ZOOMIN);
        assertEquals("200%", dock.fZoomChooser.getText());
    }

    @Test
    public void stepsStayAtBothEnds() {
        dock.fZoomChooser.select(EditorZoom.kScales[0]);
        // At index 0 a zoom-out leaves the index at 0, and at the last index a zoom-in leaves it
        // there too.
        click(LECommand.ZOOMOUT);
        assertEquals(0, ed.getEditor().getEditorZoom().getScaleIdx());
        dock.fZoomChooser.select(EditorZoom.kScales[EditorZoom.kScales.length - 1]);
        click(LECommand.ZOOMIN);
        assertEquals(EditorZoom.kScales.length - 1, ed.getEditor().getEditorZoom().getScaleIdx());
    }

    @Test
    public void lookAndFeelComboSwitchesTheLookAndFeel() throws Exception {
        JComboBox<?> jcb = (JComboBox<?>) dock.getComponent(dock.getComponentCount() - 1);
        // Picking whichever of the first two entries is not selected makes the selection a real
        // change.
        int other = jcb.getSelectedIndex() == 0 ? 1 : 0;
        jcb.setSelectedIndex(other);
        // An empty task passed to invokeAndWait returns only after the events already queued on
        // the event thread have run, so a switch queued there by the combo is done before the
        // names are compared.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(((UIManager.LookAndFeelInfo) jcb.getItemAt(other)).getName(), UIManager.getLookAndFeel().getName());
        jcb.setSelectedIndex(1 - other);
        SwingUtilities.invokeAndWait(() -> { });
    }
}
