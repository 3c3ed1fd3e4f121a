/*
 * Checks the layout editor's batch band and its clipboard band through their Swing and
 * command-button controls. The batch tests select destinations and click geometry controls, then
 * read the current layout's batch settings. They switch the current layout to check that the band
 * rereads each layout's own settings and shows or hides controls by destination. The clipboard
 * test copies figures as an image to the system clipboard, then cuts them and undoes and redoes
 * the cut. The static find helper walks a component tree to reach controls by their type and
 * label.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;
import org.pushingpixels.flamingo.api.common.AbstractCommandButton;
import org.pushingpixels.flamingo.api.common.JCommandButton;
import org.pushingpixels.flamingo.api.common.popup.JCommandPopupMenu;

import com.zaldaza.fensaza.application.leditor.Batch.BatchDestination;
import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.Layout;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.layout.presentation.Fig;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

public class LEBatchBandTest {
    private LEditor ed;
    private LEBatchBand band;

    @Before
    public void setUp() {
        ed = new LEditor(new Workspace());
        // Task 0, band 0 is the batch band, as the ribbon shows Layout's Batch band first.
        band = (LEBatchBand) ed.getRibbonFrame().getRibbon().getTask(0).getBand(0);
    }

    /**
     * Depth-first search in which each component is tested before its children. The text is taken
     * from plain buttons, command buttons or labels, and a null text matches any component of the
     * type. Returns the first match, or null when none is found.
     */
    public static <T> T find(Container c, Class<T> type, String text) {
        for (Component k : c.getComponents()) {
            String t = k instanceof AbstractButton ? ((AbstractButton) k).getText()
                    : k instanceof AbstractCommandButton ? ((AbstractCommandButton) k).getText()
                    : k instanceof JLabel ? ((JLabel) k).getText() : null;
            if (type.isInstance(k) && (text == null || text.equals(t))) {
                return type.cast(k);
            }
            T found = k instanceof Container ? find((Container) k, type, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** fGeomComponents: tiles, columns, rows, down, across, separate pages, label, tiles, chooser. */
    private AbstractButton geom(int i) {
        return (AbstractButton) band.fGeomComponents[i];
    }

    @Test
    public void destinationIsStoredAndDecidesWhichControlsShow() {
        AbstractButton cmdLine = find(band, AbstractButton.class, "Command-line batch");
        // "Make batch" stays disabled while the new layout holds no figures.
        assertFalse(find(band, AbstractCommandButton.class, "Make batch").isEnabled());
        assertTrue(SwingUtilities.isDescendingFrom(band.ckAppend, band));
        for (BatchDestination d : BatchDestination.values()) {
            band.fBatchDestCB.select(d);
            assertEquals(d.toFCML(), ed.getCurLayout().getBatchSettings().destination);
            assertEquals(d, band.fBatchDestCB.getValue());
            // Only PowerPoint output writes a file, so the output-file chooser at index 8, the
            // append box and the command-line toggle show only for it.
            boolean toFile = d == BatchDestination.POWERPOINT;
            assertEquals(toFile, band.fGeomComponents[8].isVisible());
            assertEquals(toFile, band.ckAppend.isVisible());
            assertEquals(toFile, cmdLine.isVisible());
            // The separate-pages and columns buttons show only for the LAYOUT destination.
            assertEquals(d == BatchDestination.LAYOUT, geom(5).isVisible());
            assertEquals(d == BatchDestination.LAYOUT, geom(1).isVisible());
        }
    }

    @Test
    public void controlsWriteTheLayoutsSettingsAndFollowTheCurrentLayout() {
        Layout first = ed.getCurLayout();
        // The columns button is disabled while the layout has no figures; the empty second layout
        // shows the same below.
        assertFalse(geom(1).isEnabled());
        first.getFigs().add(new Fig(ed.getEditor()));
        first.setOutputFile(new File("out"));
        // Setting the same layout again makes the band reread its figures and output file, which
        // enables the columns button and shows "out" on the chooser.
        ed.setCurLayout(first);
        assertEquals("out", ((AbstractCommandButton) band.fGeomComponents[8]).getText());
        find(band, AbstractButton.class, "Command-line batch").doClick();
        band.ckAppend.doClick();
        // Indices 1, 3 and 5 are columns, down and separate pages, which give the COLUMNS
        // direction, DOWN tile order and separatePages checked below.
        for (int i : new int[] {1, 3, 5}) {
            geom(i).doClick();
        }
        ((JSpinner) band.fGeomComponents[0]).setValue(6);
        BatchSettings s = first.getBatchSettings();
        assertTrue(s.commandLineBatch && s.append && s.separatePages);
        assertEquals(BatchSettings.Direction.COLUMNS, s.getDirection());
        assertEquals(BatchSettings.TileOrder.DOWN, s.getTileOrder());
        assertEquals(6, s.length);

        Layout second = new Layout();
        // The destination is stored as its FCML string; "powerpoint" shows the append box for this
        // layout.
        second.getBatchSettings().destination = "powerpoint";
        ed.setCurLayout(second);
        assertTrue(band.ckAppend.isVisible() && !band.ckAppend.isSelected());
        // A new layout's settings show rows, across, no separate pages and a tile count of 1.
        assertTrue(geom(2).isSelected() && geom(4).isSelected() && !geom(5).isSelected());
        assertEquals(1, ((JSpinner) band.fGeomComponents[0]).getValue());
        assertFalse(geom(1).isEnabled());

        // Returning to the first layout brings back its stored choices, so each layout keeps its
        // own settings rather than sharing the band's state.
        ed.setCurLayout(first);
        assertTrue(band.ckAppend.isSelected() && geom(1).isSelected() && geom(3).isSelected() && geom(5).isSelected());
        assertEquals(6, ((JSpinner) band.fGeomComponents[0]).getValue());
    }

    private static BufferedImage clipboardImage() throws Exception {
        // Reads the system clipboard's content in the image flavour and casts it to a
        // BufferedImage.
        return (BufferedImage) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.imageFlavor);
    }

    @Test
    public void copyPutsTheFocusedFiguresOnTheClipboardAndCutRemovesThemUndoably() throws Exception {
        Fig a = new Fig(ed.getEditor());
        Fig b = new Fig(ed.getEditor());
        a.setBounds(10, 10, 20, 20);
        b.setBounds(50, 40, 30, 10);
        // Both figures are added with true, and Copy then works on the pair.
        ed.getEditor().addFig(a, true);
        ed.getEditor().addFig(b, true);
        LEClipboardBand clip = (LEClipboardBand) ed.getRibbonFrame().getRibbon().getTask(1).getBand(0);
        JCommandButton copy = find(clip, JCommandButton.class, "Copy");
        copy.doActionClick();
        BufferedImage img = clipboardImage();
        // The bounds run from 10 to 80 across and 10 to 50 down, a 70 by 40 union, and the image
        // is one pixel larger each way, 71 by 41.
        assertEquals(71 * 41, img.getWidth() * img.getHeight());
        // The corner pixel is opaque black, while (5, 5) inside the first figure is fully
        // transparent, value 0.
        assertEquals(0xFF000000, img.getRGB(0, 0));
        assertEquals(0, img.getRGB(5, 5));

        List<?> menu = ((JCommandPopupMenu) copy.getPopupCallback().getPopupPanel(copy)).getMenuComponents();
        ((AbstractCommandButton) menu.get(1)).doActionClick();
        assertEquals(0xFFFFFFFF, clipboardImage().getRGB(5, 5));

        find(clip, JCommandButton.class, "Cut").doActionClick();
        assertTrue(ed.getCurLayout().getFigs().isEmpty());
        ed.getUndoMgr().undo();
        // Undo puts back both figures in their original order, a then b.
        assertEquals(List.of(a, b), ed.getCurLayout().getFigs());
        ed.getUndoMgr().redo();
        assertTrue(ed.getCurLayout().getFigs().isEmpty());
    }
}
