/*
 * Tests FCSFinder in four ways: the scanner window started by main, the directory walk with its
 * depth, record and skip rules, filtered searching with header queries over a URI, and
 * SampleKeywordMatcher. Every file lives in a temporary folder, and the FCS files come from
 * FcsTestFiles.
 */
package com.zaldaza.fensaza.application.fcsscan;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.lib.file.FJFileRef;
import java.awt.*;
import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import javax.swing.*;
import javax.swing.table.TableModel;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class FCSFinderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void scannerWindowListsKeywordsOfEachFcsFile() throws Exception {
        File dir = tmp.newFolder("scan");
        // The value holds '/', which FcsTestFiles doubles inside TEXT. Its surrounding spaces are
        // expected to be gone in the table.
        FcsTestFiles.write(dir, "a.fcs", Map.of("$FIL", " a/b "));
        FcsTestFiles.write(tmp.newFolder("scan", "sub"), "b.fcs", Map.of("$FIL", "b.fcs"));
        // The non-FCS file is expected to produce one console message, captured below.
        Files.writeString(new File(dir, "c.txt").toPath(), "not FCS");
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        // System.out is swapped for an autoflushing buffer until the scan ends. It is restored
        // right after polling.
        System.setOut(new PrintStream(buf, true));
        FCSFinder.main(new String[0]);
        // An empty task waits until the event queue has run the work that main queued, so the
        // frame can be found.
        SwingUtilities.invokeAndWait(() -> { });
        JFrame frame = (JFrame) Arrays.stream(Frame.getFrames()).filter(f -> f.isShowing() && f.getTitle().equals("FCS Scanner")).findFirst().get();
        Container top = (Container) frame.getContentPane().getComponent(0);
        // The text field and the scan button are found by index in the top panel's layout.
        JButton scan = (JButton) top.getComponent(2);
        SwingUtilities.invokeAndWait(() -> {
            ((JTextField) top.getComponent(0)).setText(dir.getPath());
            scan.doClick();
        });
        // Polls every 50 ms for at most 10 seconds, while the disabled button shows that the scan
        // is still running.
        for (int i = 0; i < 200 && !scan.isEnabled(); i++) Thread.sleep(50);
        System.setOut(out);
        Set<String> fil = new HashSet<>();
        SwingUtilities.invokeAndWait(() -> {
            TableModel m = ((JTable) ((JScrollPane) frame.getContentPane().getComponent(1)).getViewport().getView()).getModel();
            for (int r = 0; r < m.getRowCount(); r++) {
                if (m.getValueAt(r, 1).equals("$FIL")) fil.add(m.getValueAt(r, 0) + "=" + m.getValueAt(r, 2));
            }
            frame.dispose();
        });
        assertEquals(Set.of(dir + "/a.fcs=a/b", dir + "/sub/b.fcs=b.fcs"), fil);
        // Two parts mean the message appears once, with text after it such as its line break. The
        // split argument is a regex, and '.' matches any char.
        assertEquals(2, buf.toString().split("Could not process file; " + dir + "/c.txt").length);
    }

    @Test
    public void walkKeepsDepthAndRecordLimitsAndSkipsHiddenTrashAndLinks() throws Exception {
        File root = tmp.newFolder("root");
        // The files sit at depths one, two and three, plus one in a hidden directory and one in a
        // recycle-bin directory.
        for (String p : new String[] {"a", "sub/b", "sub/deep/c", ".hidden/d", "$RECYCLE.BIN/e"}) {
            File f = new File(root, p);
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        // The link points at sub and is expected not to be followed, so b is not seen twice.
        Files.createSymbolicLink(new File(root, "link").toPath(), new File(root, "sub").toPath());
        List<String> seen = new ArrayList<>(), done = new ArrayList<>();
        FCSFileProcessor p = new FCSFileProcessor() {
            public void processFile(File f) { seen.add(f.getName()); }
            public void done() { done.add("done"); }
        };
        // With depth 2 and a start path ending in ".", only a and b are expected.
        FCSFinder finder = new FCSFinder(2);
        finder.addFCSFileProcessor(p);
        finder.processFileOrDirectory(new File(root, "."));
        Collections.sort(seen);
        assertEquals(List.of("a", "b"), seen);
        seen.clear();
        finder = new FCSFinder();
        finder.addFCSFileProcessor(p);
        // The same processor is added twice. The done list is not cleared, so the expected 3 is 1
        // from the first walk plus 2 from this one.
        finder.addFCSFileProcessor(p);
        finder.setMaxRecordsToProcess(3);
        finder.processFileOrDirectory(root);
        assertEquals(3, seen.size());
        assertEquals(3, done.size());
    }

    @Test
    public void findFcsFilesKeepsMatchingFilesAndUriQueriesReadTheHeader() throws Exception {
        File root = tmp.getRoot();
        // The folder name holds a space, which the URI query below must handle. The other files
        // each fail once: y has the wrong $CYT, z has no $SRC, and o.fcs has the wrong name.
        File match = FcsTestFiles.write(tmp.newFolder("x y"), "s.fcs", Map.of("$SRC", "1", "$CYT", "A"));
        FcsTestFiles.write(tmp.newFolder("y"), "s.fcs", Map.of("$SRC", "1", "$CYT", "B"));
        FcsTestFiles.write(tmp.newFolder("z"), "s.fcs", Map.of("$CYT", "A"));
        FcsTestFiles.write(root, "o.fcs", Map.of("$SRC", "1", "$CYT", "A"));
        FCSFinder finder = new FCSFinder();
        finder.findFcsFiles(root, "s.fcs", "$SRC", List.of(new KeywordCriterion("$CYT", "A")));
        assertEquals(List.of(match), ((FCSFileFilteredInMemoryProcessor) finder.getFCSFileProcessors().get(0)).getFiles());
        Map<String, String> m = new HashMap<>();
        finder.executeQuery(match.toURI(), (k, v, p) -> m.put(k, v));
        assertEquals("A", m.get("$CYT"));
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
        // A keyword missing from one sample is expected not to count as a mismatch.
        kws.remove("$DATE");
        assertTrue(m.matches(sample(ws, "a.fcs", kws)));
        kws = new HashMap<>(base);
        kws.put("$FIL", "c.fcs");
        Sample renamed = sample(ws, "c.fcs", kws);
        assertTrue(m.matches(renamed));
        // With a workspace file set, a renamed sample is expected to match only once a file of
        // that name exists in the workspace folder.
        ws.getDoc().setFileRef(new FJFileRef(new File(wsDir, "ws.wsp")));
        assertFalse(m.matches(renamed));
        new File(wsDir, "c.fcs").createNewFile();
        assertTrue(m.matches(renamed));
        // A padded $TOT must still match itself.
        Sample padded = sample(ws, "p.fcs", Map.of("$TOT", "       5"));
        assertTrue(new FCSFinder.SampleKeywordMatcher(padded).matches(padded));
    }

    Sample sample(Workspace ws, String name, Map<String, String> kws) throws IOException {
        return new Sample(ws, FcsTestFiles.write(tmp.newFolder(), name, kws));
    }
}
