package com.zaldaza.fensaza.application.workspace.manager;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JMenuItem;

import org.junit.Test;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

public class WSSopMgrTest {

    private static List<String> texts(List<SElement> sops) {
        return sops.stream().map(SElement::getText).collect(Collectors.toList());
    }

    @Test
    public void aLinkShowsOnTheSopButton() {
        new FJApplication(new String[0]);
        Workspace ws = new Workspace();
        assertTrue(new WSSopMgr(ws).addSOPLink("http://example.org/sop.html"));
        JButton sop = (JButton) ws.getView().getWorkspaceFrame().getProgressPanel().getComponent(0);
        assertTrue(sop.isVisible());
        assertEquals("http://example.org/sop.html", ((JMenuItem) sop.getComponentPopupMenu().getComponent(0)).getText());
    }

    @Test
    public void fileLinksAreReadAndAllKindsSurviveSaveAndReload() throws Exception {
        new FJApplication(new String[0]);
        Workspace ws = new Workspace();
        File dir = Files.createTempDirectory("sop").toFile();
        File xml = new File(dir, "sop.xml");
        Files.writeString(xml.toPath(), "<plist><dict><key>url</key><string>http://a.org/x.html</string></dict></plist>");
        File plain = new File(dir, "sop.txt");
        Files.writeString(plain.toPath(), "Open http://b.org/y.html please");
        WSSopMgr mgr = new WSSopMgr(ws);
        mgr.addSOPLink(xml);
        mgr.addSOPLink(plain);
        mgr.addSOPLink("http://c.org/z.html");
        List<String> all = Arrays.asList("http://a.org/x.html", "http://b.org/y.html", "http://c.org/z.html");
        assertEquals(all, texts(mgr.getSOPs(null)));

        WSSopMgr reloaded = new WSSopMgr(ws);
        assertEquals(all, texts(reloaded.getSOPs(mgr.getElement())));
        reloaded.delete("http://b.org/y.html");
        assertEquals(Arrays.asList("http://a.org/x.html", "http://c.org/z.html"), texts(reloaded.getSOPs(null)));
    }
}
