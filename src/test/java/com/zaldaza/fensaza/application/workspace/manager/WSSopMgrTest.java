/*
 * Tests that SOP links from a plist XML file, a plain text file and a bare string all appear, in
 * that order, both in the manager and in the progress panel's SOP button popup. A second manager
 * built on the same workspace reads them back from the first manager's element and can delete one
 * by its text. Everything runs in one event-thread task.
 */
package com.zaldaza.fensaza.application.workspace.manager;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

public class WSSopMgrTest {

    /**
     * Turns SOP elements into their text, so lists can be compared with plain strings.
     */
    private static List<String> texts(List<SElement> sops) {
        return sops.stream().map(SElement::getText).collect(Collectors.toList());
    }

    @Test
    public void textAndFileLinksShowOnTheSopButtonAndSurviveSaveAndReload() throws Exception {
        File dir = Files.createTempDirectory("sop").toFile();
        File xml = new File(dir, "sop.xml");
        // A plist whose only string is the link.
        Files.writeString(xml.toPath(), "<plist><dict><string>http://a.org/x.html</string></dict></plist>");
        File plain = new File(dir, "sop.txt");
        // A link embedded in prose. The expected list below shows that only the URL is kept.
        Files.writeString(plain.toPath(), "Open http://b.org/y.html please");
        List<String> all = Arrays.asList("http://a.org/x.html", "http://b.org/y.html", "http://c.org/z.html");
        SwingUtilities.invokeAndWait(() -> {
            new FJApplication(new String[0]);
            Workspace ws = new Workspace();
            WSSopMgr mgr = new WSSopMgr(ws);
            mgr.addSOPLink(xml);
            mgr.addSOPLink(plain);
            // A bare string is accepted, and the call reports true.
            assertTrue(mgr.addSOPLink(all.get(2)));
            assertEquals(all, texts(mgr.getSOPs(null)));
            // Child 0 of the progress panel is the SOP button. Its popup holds one entry per link.
            JButton sop = (JButton) ws.getView().getWorkspaceFrame().getProgressPanel().getComponent(0);
            assertTrue(sop.isVisible());
            assertEquals(3, sop.getComponentPopupMenu().getComponentCount());

            WSSopMgr reloaded = new WSSopMgr(ws);
            assertEquals(all, texts(reloaded.getSOPs(mgr.getElement())));
            // Deleting by text removes the middle link and keeps the order of the rest.
            reloaded.delete(all.get(1));
            assertEquals(Arrays.asList(all.get(0), all.get(2)), texts(reloaded.getSOPs(null)));
        });
    }
}
