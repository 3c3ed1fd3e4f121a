/*
 * Maps each layout editor command to one cached action whose handler dispatches back to doCommand,
 * which works on the editor's current layout and its batch settings. Zoom, undo and redo go to the
 * editor's zoom and undo manager. Copy draws the focused figures into one image on the system
 * clipboard, and cut copies, removes them and records an undoable edit. The remaining cases flip
 * or set batch settings. adjust re-reads the undo manager, so Undo and Redo enablement is only as
 * current as the last call to it.
 */
package com.zaldaza.fensaza.application.leditor.actions;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.swing.undo.AbstractUndoableEdit;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.layout.editor.LayoutEditor;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

/**
 * The layout editor's actions, one per command, made on first use.
 */
public class LEActionManager {

    private final LEditor fLEditor;
    /**
     * Keyed by command and filled lazily by get, so each command has at most one action for the
     * manager's lifetime.
     */
    private final Map<LECommand, FJAction> fActions = new EnumMap<LECommand, FJAction>(LECommand.class);

    public LEActionManager(LEditor ed) {
        fLEditor = ed;
    }

    public FJAction get(LECommand command) {
        // computeIfAbsent builds the action the first time a command is asked for and returns that
        // same instance afterwards, so state set on it, as in adjust, is seen by every later get
        // of that command.
        return fActions.computeIfAbsent(command, c -> new FJAction(c, e -> doCommand(c)));
    }

    private void doCommand(LECommand command) {
        // Settings are fetched before the switch for every command, so getCurLayout must return a
        // layout even for zoom or undo.
        BatchSettings settings = fLEditor.getCurLayout().getBatchSettings();
        switch (command) {
            case ZOOMIN:
                // Zoom in steps by one increment; ZOOMOUT below steps by -1.
                fLEditor.getEditor().getEditorZoom().step(1);
                break;
            case ZOOMOUT:
                fLEditor.getEditor().getEditorZoom().step(-1);
                break;
            case UNDO:
                fLEditor.getUndoMgr().undo();
                break;
            case REDO:
                fLEditor.getUndoMgr().redo();
                break;
            case COPY:
            // COPY falls through to the transparent copy, so COPY and COPY_TRANSPARENT give the
            // same result.
            case COPY_TRANSPARENT:
                copy(true);
                break;
            case COPY_NOTRANSPARENT:
                copy(false);
                break;
            case CUT:
                cut();
                break;
            // The check boxes follow the settings, so a click flips the setting.
            case COMMAND_LINE_BATCH:
                settings.commandLineBatch = !settings.commandLineBatch;
                break;
            case OUTPUT_APPEND:
                settings.append = !settings.append;
                break;
            case GEOM_SEPARATE_PAGES:
                settings.separatePages = !settings.separatePages;
                break;
            case GEOM_ROWS:
                // Direction and tile order are exclusive choices set through setters, unlike the
                // toggled flags above.
                settings.setDirection(BatchSettings.Direction.ROWS);
                break;
            case GEOM_COLS:
                settings.setDirection(BatchSettings.Direction.COLUMNS);
                break;
            case GEOM_ACROSS:
                settings.setTileOrder(BatchSettings.TileOrder.ACROSS);
                break;
            case GEOM_DOWN:
                settings.setTileOrder(BatchSettings.TileOrder.DOWN);
                break;
            // Commands with no case here, such as ZOOMMENU, RANGE or OK, do nothing when their
            // action fires.
            default:
                break;
        }
    }

    /** Enables Undo and Redo as the undo stack allows. */
    public void adjust() {
        get(LECommand.UNDO).setEnabled(fLEditor.getUndoMgr().canUndo());
        get(LECommand.REDO).setEnabled(fLEditor.getUndoMgr().canRedo());
        // There is no batch run, so Make Batch stays disabled.
        get(LECommand.MAKEBATCH).setEnabled(false);
    }

    public FJAction getCopy() {
        return get(LECommand.COPY);
    }

    public FJAction getCopyTransparent() {
        return get(LECommand.COPY_TRANSPARENT);
    }

    public FJAction getCopyNoTransparent() {
        return get(LECommand.COPY_NOTRANSPARENT);
    }

    /**
     * Only Cut is returned here; the copy actions are reached through their own getters.
     */
    public FJAction[] getClipboardActions() {
        return new FJAction[] {get(LECommand.CUT)};
    }

    /** None: the editor has no annotation tools. */
    public FJAction[] getAnnotateActions() {
        return null;
    }

    /** Puts the focused figures on the system clipboard as one image, on white unless transparent. */
    private void copy(boolean transparent) {
        FigList figs = fLEditor.getEditor().getFocusedFigs();
        // With no focused figures nothing is drawn and the clipboard is left as it was.
        if (figs.isEmpty()) {
            return;
        }
        // Builds the union of all focused figures' bounds; e.g. figures at (10,10,20,20) and
        // (40,5,10,10) give x 10, y 5, width 40, height 25.
        Rectangle r = figs.get(0).getBounds();
        for (Fig f : figs) {
            r.add(f.getBounds());
        }
        // The extra pixel each way keeps the right and bottom edges, at x+width and y+height,
        // inside the image; the example gives a 41 by 26 image.
        final BufferedImage image = new BufferedImage(r.width + 1, r.height + 1, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        // An ARGB image starts fully transparent, so skipping this fill leaves a transparent
        // background.
        if (!transparent) {
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
        }
        g.setColor(Color.BLACK);
        // Shifts drawing so the union's top-left corner lands at image pixel (0,0); in the example
        // a figure at x 10 is drawn at x 0.
        g.translate(-r.x, -r.y);
        for (Fig f : figs) {
            f.draw(g);
        }
        g.dispose();
        // The transferable offers only the image flavor and returns the same image for any flavor
        // asked for; the null owner means no notice when the clipboard is later replaced.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new Transferable() {
            public DataFlavor[] getTransferDataFlavors() {
                return new DataFlavor[] {DataFlavor.imageFlavor};
            }

            public boolean isDataFlavorSupported(DataFlavor flavor) {
                return DataFlavor.imageFlavor.equals(flavor);
            }

            public Object getTransferData(DataFlavor flavor) {
                return image;
            }
        }, null);
    }

    /** Copies the focused figures, then removes them, as one undoable step. */
    private void cut() {
        // Copying runs first, while the figures are still focused, and always with a transparent
        // background.
        copy(true);
        final LayoutEditor ed = fLEditor.getEditor();
        // A snapshot of the focused figures, so removal does not walk a list that removeFig may
        // change, and undo and redo act on exactly these figures.
        final List<Fig> figs = new ArrayList<Fig>(ed.getFocusedFigs());
        for (Fig f : figs) {
            ed.removeFig(f);
        }
        ed.getUndoMgr().addAndCloseEdit(new AbstractUndoableEdit() {
            private static final long serialVersionUID = 1L;

            @Override
            public void undo() {
                // super.undo checks and flips the edit's done state, throwing CannotUndoException
                // if it cannot be undone, before any figure is restored.
                super.undo();
                for (Fig f : figs) {
                    ed.addFig(f, true);
                }
                ed.repaint();
            }

            @Override
            public void redo() {
                // super.redo likewise throws CannotRedoException unless the edit was undone, so
                // figures are only removed again after an undo.
                super.redo();
                for (Fig f : figs) {
                    ed.removeFig(f);
                }
                ed.repaint();
            }
        });
        ed.repaint();
    }
}
