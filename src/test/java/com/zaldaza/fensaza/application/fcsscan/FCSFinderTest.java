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

    static Map<String, String> kw(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static <T> List<T> find(Container c, Class<T> type, List<T> found) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            }
            if (child instanceof Container) {
                find((Container) child, type, found);
            }
        }
        return found;
    }

    static void waitFor(java.util.function.BooleanSupplier ok) throws Exception {
        for (int i = 0; i < 200 && !ok.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(ok.getAsBoolean());
    }

    Map<String, String> header(Object fileOrUri) {
        Map<String, String> m = new HashMap<>();
        if (fileOrUri instanceof File) {
            new FCSFinder().executeQuery((File) fileOrUri, (k, v, p) -> m.put(k, v));
        } else {
            new FCSFinder().executeQuery((java.net.URI) fileOrUri, (k, v, p) -> m.put(k, v));
        }
        return m;
    }

    @Test
    public void scannerWindowListsKeywordsOfEachFcsFile() throws Exception {
        File dir = tmp.newFolder("scan");
        FcsTestFiles.write(dir, "a.fcs", kw("$FIL", "a.fcs"));
        FcsTestFiles.write(new File(dir, "sub") {{ mkdir(); }}, "b.fcs", kw("$FIL", "b.fcs"));
        File text = new File(dir, "notes.txt");
        Files.writeString(text.toPath(), "not an FCS file");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            FCSFinder.main(new String[0]);
            waitFor(() -> Arrays.stream(Frame.getFrames()).anyMatch(Frame::isShowing));
            JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(Frame::isShowing).findFirst().get();
            JButton scan = find(frame, JButton.class, new ArrayList<>()).stream().filter(b -> b.getText().equals("Scan")).findFirst().get();
            JTable table = find(frame, JTable.class, new ArrayList<>()).get(0);
            SwingUtilities.invokeAndWait(() -> {
                find(frame, JTextField.class, new ArrayList<>()).get(0).setText(dir.getPath());
                scan.doClick();
            });
            waitFor(scan::isEnabled);
            Set<String> fil = new HashSet<>();
            for (int r = 0; r < table.getRowCount(); r++) {
                if (table.getValueAt(r, 1).equals("$FIL")) {
                    fil.add(new File((String) table.getValueAt(r, 0)).getName() + "=" + table.getValueAt(r, 2));
                }
            }
            assertEquals(Set.of("a.fcs=a.fcs", "b.fcs=b.fcs"), fil);
            assertTrue(buf.toString().contains("Could not process file; " + text.getAbsolutePath()));
            frame.dispose();
        } finally {
            System.setOut(out);
        }
    }

    @Test
    public void headerParseUnescapesDelimitersAndUriQueriesAreCached() throws Exception {
        File f = FcsTestFiles.write(tmp.getRoot(), "a b.fcs", kw("$FIL", "x/y//z", "$P1S", " CD3 "));
        assertEquals("x/y//z", header(f).get("$FIL"));
        assertEquals("CD3", header(f).get("$P1S"));
        assertEquals("2", header(f.toURI()).get("$PAR"));
        FcsTestFiles.write(tmp.getRoot(), "a b.fcs", kw("$PAR", "3"));
        assertEquals("3", header(f).get("$PAR"));
        assertEquals("2", header(f.toURI()).get("$PAR"));
        EngineManager.getInstance().resetRequestCache(true);
        assertEquals("3", header(f.toURI()).get("$PAR"));
        File text = tmp.newFile("t.fcs");
        Files.writeString(text.toPath(), "FCS3.0 but no header");
        assertTrue(header(text).isEmpty());
        assertThrows(RuntimeException.class, () -> new Sample(null, text));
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
            public void processFile(File f) {
                seen.add(f.getName());
            }

            public void done() {
                done.add("done");
            }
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
    public void findFcsFilesKeepsNamedFilesWithKeywordMeetingCriteria() {
        File root = tmp.getRoot();
        File match = FcsTestFiles.write(new File(root, "x") {{ mkdir(); }}, "s.fcs", kw("$SRC", "1", "$CYT", "A"));
        FcsTestFiles.write(new File(root, "y") {{ mkdir(); }}, "s.fcs", kw("$SRC", "1", "$CYT", "B"));
        FcsTestFiles.write(new File(root, "z") {{ mkdir(); }}, "s.fcs", kw("$CYT", "A"));
        FcsTestFiles.write(root, "o.fcs", kw("$SRC", "1", "$CYT", "A"));
        FCSFinder finder = new FCSFinder();
        finder.findFcsFiles(root, "s.fcs", "$SRC", List.of(new KeywordCriterion("$CYT", "A")));
        assertEquals(List.of(match), ((FCSFileFilteredInMemoryProcessor) finder.getFCSFileProcessors().get(0)).getFiles());
    }

    @Test
    public void matcherComparesAcquisitionKeywordsThenFileName() throws Exception {
        Workspace ws = new Workspace();
        File wsDir = tmp.newFolder("ws");
        Map<String, String> base = kw("$TOT", "5", "$DATE", "01-JAN-2020", "$BTIM", "10:00", "$FIL", "a.fcs");
        FCSFinder.SampleKeywordMatcher m = new FCSFinder.SampleKeywordMatcher(sample(ws, "a.fcs", base));
        Map<String, String> kws = new LinkedHashMap<>(base);
        kws.put("$BTIM", "11:00");
        assertFalse(m.matches(sample(ws, "a.fcs", kws)));
        kws.remove("$DATE");
        assertTrue(m.matches(sample(ws, "a.fcs", kws)));
        kws = new LinkedHashMap<>(base);
        kws.put("$FIL", "c.fcs");
        Sample renamed = sample(ws, "c.fcs", kws);
        assertTrue(m.matches(renamed));
        ws.getDoc().setFileRef(new FJFileRef(new File(wsDir, "ws.wsp")));
        assertFalse(m.matches(renamed));
        new File(wsDir, "c.fcs").createNewFile();
        assertTrue(m.matches(renamed));
        kws.put("$TOT", "6");
        assertFalse(m.matches(sample(ws, "c.fcs", kws)));
    }

    Sample sample(Workspace ws, String name, Map<String, String> kws) throws IOException {
        return new Sample(ws, FcsTestFiles.write(tmp.newFolder(), name, kws));
    }
}
