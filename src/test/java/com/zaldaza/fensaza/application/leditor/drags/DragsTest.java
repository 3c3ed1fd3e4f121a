/*
 * Drives the layout canvas with synthetic mouse events on a shown editor frame: guide drags, a
 * page-break drag and an Alt zoom-box drag. Each drag is checked against the model values it
 * changes and, where present, the undo manager's entries. The frame is shown in setUp and disposed
 * after each test, so every test starts from a new editor with an empty undo stack.
 */
package com.zaldaza.fensaza.application.leditor.drags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JViewport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.layout.editor.EditorZoom;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.lib.gui.actions.FJAction;

public class DragsTest {
    private LEditor ed;
    private LayoutEditor le;

    @Before
    public void setUp() {
        ed = new LEditor(new Workspace());
        le = ed.getEditor();
        // MouseEvent's class is initialised before the window shows: initialising it on this thread
        // while the toolkit thread handles the window's first crossing event deadlocks the JDK.
        new MouseEvent(le.getCanvasPanel(), MouseEvent.MOUSE_MOVED, 0, 0, 0, 0, 0, false);
        // Showing the frame gives the canvas and its viewport real sizes, which the zoom-drag test
        // divides by and compares against.
        ed.getRibbonFrame().setVisible(true);
    }

    @After
    public void tearDown() {
        ed.getRibbonFrame().dispose();
    }

    /**
     * Sends a press, a single drag step and a release with button 1, all with the same modifier
     * mask, straight to the component, bypassing the event queue.
     */
    private static void drag(Component c, int x0, int y0, int x1, int y1, int mods) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, mods, x0, y0, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, mods, x1, y1, 0, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, 0, mods, x1, y1, 1, false, MouseEvent.BUTTON1));
    }

    /** The editor's Undo and Redo actions follow the undo stack. */
    @Test
    public void guidesFollowTheirAxisWithUndoAndRedo() {
        FJAction undo = ed.getActionManager().get(LECommand.UNDO);
        FJAction redo = ed.getActionManager().get(LECommand.REDO);
        // A horizontal guide at 100 and a vertical guide at 300; the drags below press two pixels
        // and one pixel off them and still pick them up.
        Guide2 h = new Guide2(100, true, Color.blue);
        Guide2 v = new Guide2(300, false, Color.blue);
        le.getGuideLayer().add(h);
        le.getGuideLayer().add(v);
        assertFalse(undo.isEnabled());
        // The press at y 102 grabs the guide at 100 and the release at 200 puts it there; the x
        // coordinates play no part for a horizontal guide.
        drag(le.getCanvasPanel(), 50, 102, 80, 200, 0);
        assertEquals(200, h.getPosition());
        drag(le.getCanvasPanel(), 301, 50, 400, 60, 0);
        assertEquals(400, v.getPosition());
        assertEquals(200, h.getPosition());
        assertTrue(undo.isEnabled() && !redo.isEnabled());
        undo.actionPerformed(null);
        assertEquals(301, v.getPosition());
        undo.actionPerformed(null);
        // Undo restores 102, the press position, not 100, so the undo entry records where the drag
        // began. Likewise the vertical guide returns to 301.
        assertEquals(102, h.getPosition());
        assertTrue(!undo.isEnabled() && redo.isEnabled());
        redo.actionPerformed(null);
        assertEquals(200, h.getPosition());
        // a click releases where it pressed: no move, no edit
        drag(le.getCanvasPanel(), 40, 200, 40, 200, 0);
        // Redo stays enabled, which shows that the still click pushed no new undo entry.
        assertTrue(redo.isEnabled());
        // zoomed in, the undo entry holds page positions too
        le.getEditorZoom().zoom(200);
        // At 200% the canvas y values 400 and 500 are page positions 200 and 250, so the guide at
        // 200 is grabbed and moved to 250.
        drag(le.getCanvasPanel(), 100, 400, 100, 500, 0);
        assertEquals(250, h.getPosition());
        undo.actionPerformed(null);
        redo.actionPerformed(null);
        assertEquals(250, h.getPosition());
    }

    @Test
    public void pageBreakDragScalesThePageWithUndo() {
        // Dragging the page's bottom right corner from (612, 792) to (306, 396) sets the page size
        // to the release point. The later drag starts from the new corner, (306, 396).
        drag(le.getCanvasPanel(), 612, 792, 306, 396, 0);
        assertEquals(new Dimension(306, 396), le.getPageBreakLayer().getPageSize());
        ed.getUndoMgr().undo();
        assertEquals(new Dimension(612, 792), le.getPageBreakLayer().getPageSize());
        ed.getUndoMgr().redo();
        assertEquals(new Dimension(306, 396), le.getPageBreakLayer().getPageSize());
        drag(le.getCanvasPanel(), 306, 396, 700, 800, 0);
        assertEquals(new Dimension(700, 800), le.getPageBreakLayer().getPageSize());
    }

    @Test
    public void zoomDragZoomsToTheLargestFittingScale() {
        Component c = le.getCanvasPanel();
        // The expected zoom box keeps the 200-pixel width dragged and takes its height from the
        // canvas's aspect ratio, not from the drag's 150-pixel height.
        Rectangle r = new Rectangle(100, 100, 200, 200 * c.getHeight() / c.getWidth());
        drag(c, 100, 100, 300, 250, InputEvent.ALT_DOWN_MASK);
        JViewport vp = (JViewport) c.getParent();
        int idx = le.getEditorZoom().getScaleIdx();
        double s = EditorZoom.kScales[idx] / 100.0;
        // The chosen scale must fit the box in the viewport while the next larger scale must not,
        // so the largest fitting scale is picked.
        assertTrue(r.width * s <= vp.getWidth() && r.height * s <= vp.getHeight());
        double next = EditorZoom.kScales[idx + 1] / 100.0;
        assertFalse(r.width * next <= vp.getWidth() && r.height * next <= vp.getHeight());
        assertTrue(vp.getViewRect().contains(new Rectangle((int) (r.x * s), (int) (r.y * s), (int) (r.width * s), (int) (r.height * s))));
        // After the zoom drag the tool is the arrow again and no figure was created.
        assertEquals(Tool.ARROW, le.getEdCon().getTool());
        assertEquals(0, ed.getCurLayout().getFigs().size());
        // dragged up and left, the box keeps its bottom right corner on the anchor
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, 0, InputEvent.ALT_DOWN_MASK, 300, 300, 1, false, MouseEvent.BUTTON1));
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_DRAGGED, 0, InputEvent.ALT_DOWN_MASK, 100, 280, 0, false, MouseEvent.BUTTON1));
        Rectangle up = le.getSelectionFig().getBounds();
        assertEquals(le.getAnchor(), new Point(up.x + up.width, up.y + up.height));
    }
}
