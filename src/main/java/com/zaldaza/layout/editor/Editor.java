package com.zaldaza.layout.editor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.editor.drags.DragMode;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.layout.presentation.FigSelection;
import com.zaldaza.lib.gui.undo.FJUndoManager;

/**
 * An editor of figures on a canvas with rulers. A mouse press on the canvas or a ruler may start a
 * drag (startDrag), which then gets the drag and release, all in page coordinates.
 */
public class Editor {

    private final Workspace fWorkspace;
    private final FJUndoManager fUndoMgr;
    private final EditorController fEdCon = new EditorController(this);
    private final CanvasPanel fCanvas = new CanvasPanel(this);
    private final FigList fFigs = new FigList();
    private final FigList fFocusedFigs = new FigList();
    private FigSelection fSelectionFig;
    private DragMode fDrag;
    private Point fAnchor = new Point();
    private Point fOriginalPoint = new Point();

    public Editor(Workspace ws, FJUndoManager undoMgr) {
        fWorkspace = ws;
        fUndoMgr = undoMgr;
        MouseAdapter ma = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                MouseEvent me = toPage(e);
                fOriginalPoint = me.getPoint();
                fDrag = startDrag(me, e.getSource());
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (fDrag != null) {
                    fDrag.continueDrag(toPage(e));
                }
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (fDrag != null) {
                    fDrag.complete(toPage(e));
                    fDrag = null;
                }
            }
        };
        for (Component c : new Component[] {fCanvas, fCanvas.getHRule(), fCanvas.getVRule()}) {
            c.addMouseListener(ma);
            c.addMouseMotionListener(ma);
        }
    }

    private MouseEvent toPage(MouseEvent e) {
        Point p = SwingUtilities.convertPoint((Component) e.getSource(), e.getPoint(), fCanvas);
        double s = getScale();
        return new MouseEvent(fCanvas, e.getID(), e.getWhen(), e.getModifiersEx(), (int) Math.floor(p.x / s),
                (int) Math.floor(p.y / s), e.getClickCount(), e.isPopupTrigger(), e.getButton());
    }

    /** The drag a press (page coordinates) on source starts, or null. */
    protected DragMode startDrag(MouseEvent me, Object source) {
        return null;
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    public EditorController getEdCon() {
        return fEdCon;
    }

    public EditorZoom getEditorZoom() {
        return fEdCon.getEditorZoom();
    }

    public double getScale() {
        return EditorZoom.kScales[getEditorZoom().getScaleIdx()] / 100.0;
    }

    public CanvasPanel getCanvasPanel() {
        return fCanvas;
    }

    public Component getAwtComponent() {
        return fCanvas;
    }

    public FJUndoManager getUndoMgr() {
        return fUndoMgr;
    }

    protected FigList getFigs() {
        return fFigs;
    }

    /** The page size the canvas shows, unscaled. */
    protected Dimension getDrawingSize() {
        Rectangle r = new Rectangle();
        for (Fig f : getFigs()) {
            r.add(f.getBounds());
        }
        return new Dimension(r.x + r.width, r.y + r.height);
    }

    /** Draws the figures; g is in page coordinates. */
    protected void paint(Graphics2D g) {
        for (Fig f : getFigs()) {
            f.draw(g);
        }
    }

    public void addFig(Fig fig, boolean select) {
        getFigs().add(fig);
        if (select) {
            fFocusedFigs.add(fig);
        }
    }

    public void removeFig(Fig fig) {
        getFigs().remove(fig);
        fFocusedFigs.remove(fig);
    }

    public void deselectAll() {
        fFocusedFigs.clear();
    }

    public FigSelection getSelectionFig() {
        return fSelectionFig;
    }

    public void setSelectionFig(FigSelection fig) {
        fSelectionFig = fig;
    }

    public Point getAnchor() {
        return fAnchor;
    }

    public void setAnchor(int x, int y) {
        fAnchor = new Point(x, y);
    }

    /** The press point of the current or last drag, in page coordinates. */
    public Point getOriginalPoint() {
        return fOriginalPoint;
    }

    /** Back to idle: no drag and no rubber band. */
    public void resetState() {
        fDrag = null;
        fSelectionFig = null;
    }

    public void resetTool() {
        fEdCon.resetTool();
    }

    /** Sizes the canvas and rulers to the drawing at the current scale. */
    public void updateDrawingSize() {
        fCanvas.setSize(fCanvas.getPreferredSize());
        fCanvas.revalidate();
        fCanvas.getHRule().revalidate();
        fCanvas.getVRule().revalidate();
        repaint();
    }

    public void repaint() {
        fCanvas.repaint();
        fCanvas.getHRule().repaint();
        fCanvas.getVRule().repaint();
    }

    /** The focused figures; the list itself, not a copy. */
    public FigList getFocusedFigs() {
        return fFocusedFigs;
    }

    /** Focuses the figure, beside the focused ones when extend is true, else alone. */
    public void setFocusFig(Fig fig, boolean extend) {
        if (!extend) {
            fFocusedFigs.clear();
        }
        if (!fFocusedFigs.contains(fig)) {
            fFocusedFigs.add(fig);
        }
        repaint();
    }
}
