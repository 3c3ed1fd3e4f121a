/*
 * Checks the saved ribbon layout for the layout editor: default tasks and bands survive a write to
 * an element and a read back. It also checks that a structure saved in the workspace preferences
 * decides which bands a new editor's ribbon shows. Bands that have no class, or are left empty, do
 * not appear.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

public class LERibbonStructureTest {

    /**
     * Renders each task as "Title: band band;" in ribbon order, so one string comparison checks
     * both the task order and the band order.
     */
    private static String shown(JRibbon r) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < r.getTaskCount(); i++) {
            sb.append(r.getTask(i).getTitle()).append(':');
            for (AbstractRibbonBand<?> b : r.getTask(i).getBands()) {
                sb.append(' ').append(b.getTitle());
            }
            sb.append(';');
        }
        return sb.toString();
    }

    @Test
    public void defaultsRoundTripThroughTheSavedElement() {
        SElement e = new LERibbonStructure().getElement();
        LERibbonStructure read = new LERibbonStructure(e);
        StringBuilder sb = new StringBuilder(e.getName());
        for (var t : read.getTasks()) {
            sb.append(t.getTask()).append(t.getBands());
        }
        // The element name is followed by each task's name and its band list in order, so this
        // string records the whole default structure.
        assertEquals("LERibbonLEDITOR[LAYOUTS, ITERATION, BATCH]FILE[DOCUMENT, GO]EDIT[CLIPBOARD, SELECT, SHOWHIDE]"
                + "OBJECT[PROPERTIES, LOCKS, TEXT, FIGPRESET]ARRANGE[REORDER, VERTICAL, HORIZONTAL]", sb.toString());
        // Rebuilding the element from the read structure must give an equal element, which makes
        // the round trip lossless.
        assertEquals(e, read.getElement());
    }

    @Test
    public void editorShowsTheBandsThatHaveAClassFromTheWorkspaceStructure() {
        // Of the default bands only Batch and Clipboard appear, so the others are left out of the
        // shown ribbon.
        assertEquals("Layout: Batch;Edit: Clipboard;", shown(new LEditor(new Workspace()).getRibbonFrame().getRibbon()));

        LERibbonStructure s = new LERibbonStructure();
        // Task index 3 is OBJECT in the default order, so both bands are added to it.
        s.getTasks().get(3).addBand(LERibbonCommand.Band.ANNOTATE);
        s.getTasks().get(3).addBand(LERibbonCommand.Band.APPLICATION);
        Workspace ws = new Workspace();
        // Saved through one workspace's preferences, the structure is read by an editor built on
        // another new workspace, so these preferences are shared between workspace instances.
        ws.getPrefs().saveState(s.getElement());
        try {
            JRibbon r = new LEditor(new Workspace()).getRibbonFrame().getRibbon();
            // the annotate band is left empty while the editor has no annotation tools
            assertEquals("Layout: Batch;Edit: Clipboard;Object: Applications;", shown(r));
            assertEquals(3, ((JRibbonBand) r.getTask(2).getBand(0)).getRibbonComponents(0).size());
        } finally {
            // Saving the default structure again in finally keeps the changed structure from
            // reaching later tests, even when an assertion fails.
            ws.getPrefs().saveState(new LERibbonStructure().getElement());
        }
    }
}
