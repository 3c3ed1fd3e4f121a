package com.zaldaza.fensaza.application.fcsscan;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.lib.file.FJFileRef;
import java.awt.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import javax.swing.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class FCSFinderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static void waitFor(java.util.function.BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) Thread.sleep(50);
        assertTrue(ok.getAsBoolean());
    }

    static Map<String, String> header(File f, boolean uri) {
        Map<String, String> m = new HashMap<>();
        if (uri) {
            new FCSFinder().executeQuery(f.toURI(), (k, v, p) -> m.put(k, v));
        } else {
            new FCSFinder().executeQuery(f, (k, v, p) -> m.put(k, v));
        }
        return m;
    }

    @Test
    public void scannerWindowListsKeywordsOfEachFcsFile() throws Exception {
        File dir = tmp.newFolder("scan");
        FcsTestFiles.write(dir, "a.fcs", Map.of("$FIL", "a.fcs"));
        FcsTestFiles.write(tmp.newFolder("scan", "sub"), "b.fcs", Map.of("$FIL", "b.fcs"));
        File text = new File(dir, "notes.txt");
        Files.writeString(text.toPath(), "not an FCS file");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        FCSFinder.main(new String[0]);
        java.util.function.Supplier<Frame> scanner = () -> Arrays.stream(Frame.getFrames())
                .filter(f -> f.isShowing() && f.getTitle().equals("FCS Scanner")).findFirst().orElse(null);
        waitFor(() -> scanner.get() != null);
        JFrame frame = (JFrame) scanner.get();
        Container top = (Container) frame.getContentPane().getComponent(0);
        JButton scan = (JButton) top.getComponent(2);
        JTable table = (JTable) ((JScrollPane) frame.getContentPane().getComponent(1)).getViewport().getView();
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) top.getComponent(0)).setText(dir.getPath());
            scan.doClick();
        });
        waitFor(scan::isEnabled);
        Set<String> fil = new HashSet<>();
        for (int r = 0; r < table.getRowCount(); r++) {
            if (table.getValueAt(r, 1).equals("$FIL")) {
                fil.add(table.getValueAt(r, 0) + "=" + table.getValueAt(r, 2));
            }
        }
        assertEquals(Set.of(dir + "/a.fcs=a.fcs", dir + "/sub/b.fcs=b.fcs"), fil);
        System.setOut(out);
        assertTrue(buf.toString().contains("Could not process file; " + text.getAbsolutePath()));
        frame.dispose();
    }

    @Test
    public void headerParseUnescapesDelimitersAndUriQueriesAreCached() throws Exception {
        File f = FcsTestFiles.write(tmp.getRoot(), "a b.fcs", Map.of("$FIL", "x/y//z", "$P1S", " CD3 "));
        assertEquals("x/y//z", header(f, false).get("$FIL"));
        assertEquals("CD3", header(f, false).get("$P1S"));
        assertEquals("2", header(f, true).get("$PAR"));
        FcsTestFiles.write(tmp.getRoot(), "a b.fcs", Map.of("$PAR", "3"));
        assertEquals("3", header(f, false).get("$PAR"));
        assertEquals("2", header(f, true).get("$PAR"));
        EngineManager.getInstance().resetRequestCache(true);
        assertEquals("3", header(f, true).get("$PAR"));
        assertThrows(RuntimeException.class, () -> new Sample(null, tmp.newFile("t.fcs")));
    }

    @Test
    public void walkKeepsDepthAndRecordLimitsAndSkipsHiddenTrashAndLinks() throws Exception {
        File root = tmp.newFolder("root");
        for (String p : new String[] {"a", "sub/b", "sub/deep/c", ".hidden/d", "$RECYCLE.BIN/e"}) {
            File f = new File(root, p);
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        Files.createSymbolicLink(new File(root, "link").toPath(), new File(root, "sub").toPath());
        List<String> seen = new ArrayList<>();
        List<String> done = new ArrayList<>();
        FCSFileProcessor p = new FCSFileProcessor() {
            public void processFile(File f) { seen.add(f.getName()); }
            public void done() { done.add("done"); }
        };
        FCSFinder finder = new FCSFinder(2);
        finder.addFCSFileProcessor(p);
        finder.processFileOrDirectory(root);
        Collections.sort(seen);
        assertEquals(List.of("a", "b"), seen);
        seen.clear();
        finder = new FCSFinder();
        finder.addFCSFileProcessor(p);
        finder.addFCSFileProcessor(p);
        finder.setMaxRecordsToProcess(3);
        finder.processFileOrDirectory(root);
        assertEquals(3, seen.size());
        assertEquals(3, done.size());
    }

    @Test
    public void findFcsFilesKeepsNamedFilesWithKeywordMeetingCriteria() throws Exception {
        File root = tmp.getRoot();
        File match = FcsTestFiles.write(tmp.newFolder("x"), "s.fcs", Map.of("$SRC", "1", "$CYT", "A"));
        FcsTestFiles.write(tmp.newFolder("y"), "s.fcs", Map.of("$SRC", "1", "$CYT", "B"));
        FcsTestFiles.write(tmp.newFolder("z"), "s.fcs", Map.of("$CYT", "A"));
        FcsTestFiles.write(root, "o.fcs", Map.of("$SRC", "1", "$CYT", "A"));
        FCSFinder finder = new FCSFinder();
        finder.findFcsFiles(root, "s.fcs", "$SRC", List.of(new KeywordCriterion("$CYT", "A")));
        assertEquals(List.of(match), ((FCSFileFilteredInMemoryProcessor) finder.getFCSFileProcessors().get(0)).getFiles());
    }

    @Test
    public void matcherComparesAcquisitionKeywordsThenFileName() throws Exception {
        Workspace ws = new Workspace();
        File wsDir = tmp.newFolder("ws");
        Map<String, String> base = Map.of("$TOT", "5", "$DATE", "01-JAN-2020", "$BTIM", "10:00", "$FIL", "a.fcs");
        FCSFinder.SampleKeywordMatcher m = new FCSFinder.SampleKeywordMatcher(sample(ws, "a.fcs", base));
        Map<String, String> kws = new HashMap<>(base);
        kws.put("$BTIM", "11:00");
        assertFalse(m.matches(sample(ws, "a.fcs", kws)));
        kws.remove("$DATE");
        assertTrue(m.matches(sample(ws, "a.fcs", kws)));
        kws = new HashMap<>(base);
        kws.put("$FIL", "c.fcs");
        Sample renamed = sample(ws, "c.fcs", kws);
        assertTrue(m.matches(renamed));
        ws.getDoc().setFileRef(new FJFileRef(new File(wsDir, "ws.wsp")));
        assertFalse(m.matches(renamed));
        new File(wsDir, "c.fcs").createNewFile();
        assertTrue(m.matches(renamed));
    }

    Sample sample(Workspace ws, String name, Map<String, String> kws) throws IOException {
        return new Sample(ws, FcsTestFiles.write(tmp.newFolder(), name, kws));
    }
}
