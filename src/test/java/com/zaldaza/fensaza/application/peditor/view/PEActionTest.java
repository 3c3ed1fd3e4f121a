/*
 * Exercises the plate editor's commands end to end by clicking their ribbon buttons on the event
 * thread. Commands that open modal dialogs are answered by a polling Swing timer, which must be
 * started before the click. The click blocks inside invokeAndWait until the dialog closes, and the
 * timer fires from the dialog's own event loop. Each test shares one workspace and tracks the open
 * editor and its current plate, and fM must be reread after any command that replaces the plate.
 * The editor is closed on the event thread after each test.
 */
package com.zaldaza.fensaza.application.peditor.view;

import static com.zaldaza.fensaza.application.peditor.view.PECommand.*;
import static org.junit.Assert.*;

import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import java.util.List;
import java.util.function.Consumer;

import javax.swing.*;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.pushingpixels.flamingo.api.ribbon.JRibbon;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.peditor.*;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.*;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.xml.*;

public class PEActionTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Workspace fWs = new Workspace();
    private PlateEditor fEd;
    private PlateModel fM;

    @After
    public void close() {
        if (fEd != null)
            edt(fEd::doClose);
    }

    /**
     * Runs the task on the event thread and waits for it, rethrowing any checked failure unchecked
     * so the tests can call it without a throws clause.
     */
    static void edt(Runnable r) {
        try {
            SwingUtilities.invokeAndWait(r);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private void open(Group group) {
        edt(() -> fEd = new PlateEditor(fWs, group));
        // Read after the editor is built, so fM is the plate the new editor opened with.
        fM = fEd.getCurPlate();
    }

    /** Clicks each command's ribbon button. */
    private void run(PECommand... cs) {
        // Each command gets its own event-thread task, so a return ends only the search for that
        // command. A command with no showing button is silently skipped.
        for (PECommand c : cs)
            edt(() -> {
                JRibbon r = fEd.getRibbonFrame().getRibbon();
                for (int i = 0; i < r.getTaskCount(); i++) {
                    // Selecting each task in turn lets the buttons on it pass the isShowing check,
                    // so a command is found whichever task holds it.
                    r.setSelectedTask(r.getTask(i));
                    for (FJCommandButton b : find(r, FJCommandButton.class))
                        if (b.getAction().getCommand() == c && b.isShowing()) {
                            b.doActionClick();
                            return;
                        }
                }
            });
    }

    private KeywordList kw(String well) {
        // nameToPoint gives zero-based column x and row y, and getWell1 is one-based. For example
        // "B1" gives (0, 1) and reads getWell1(1, 2), the same well the template check reads.
        Point p = PlateWell.nameToPoint(well);
        return fM.getWell1(p.x + 1, p.y + 1).getAttributes();
    }

    private void select(String... wells) {
        // Sets the selection to exactly the named wells and clears every other well.
        for (PlateWell w : fM.getWells())
            w.setSelected(Arrays.asList(wells).contains(w.getName()));
    }

    private Sample sample(String name, Map<String, String> keywords) {
        // Writes an FCS file with the given keywords into the temporary folder and registers the
        // sample with the workspace.
        Sample s = new Sample(fWs, FcsTestFiles.write(tmp.getRoot(), name, keywords));
        fWs.getSampleMgr().addSample(s);
        return s;
    }

    private File file(String name, String text) throws Exception {
        File f = new File(tmp.getRoot(), name);
        Files.writeString(f.toPath(), text);
        return f;
    }

    /**
     * Collects every descendant of the type in pre-order, nested matches included; each child is
     * searched in turn as a container.
     */
    static <T> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component x : c.getComponents()) {
            if (type.isInstance(x))
                found.add(type.cast(x));
            found.addAll(find((Container) x, type));
        }
        return found;
    }

    /** Answers the next modal dialog. */
    static void answer(Consumer<Window> answer) {
        // Polls every 50 ms. Stopping before answering, together with the isRunning check, means
        // only one dialog is answered even if several are showing at one tick.
        Timer t = new Timer(50, null);
        t.addActionListener(e -> {
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing() && t.isRunning()) {
                    t.stop();
                    answer.accept(w);
                }
        });
        t.start();
    }

    static void choose(File f) {
        answer(w -> {
            JFileChooser c = find(w, JFileChooser.class).get(0);
            c.setSelectedFile(f);
            c.approveSelection();
        });
    }

    /** Fills the text fields and picks the first option. */
    static void type(String... texts) {
        answer(w -> {
            for (int i = 0; i < texts.length; i++)
                find(w, JTextField.class).get(i).setText(texts[i]);
            JOptionPane p = find(w, JOptionPane.class).get(0);
            // A pane with custom options takes its first option; a plain pane is confirmed with
            // OK. With no texts this just confirms the dialog.
            p.setValue(p.getOptions() == null ? JOptionPane.OK_OPTION : p.getOptions()[0]);
        });
    }

    static void ok(Window w) {
        // Clicks every button labelled OK in the window.
        for (JButton b : find(w, JButton.class))
            if ("OK".equals(b.getText()))
                b.doClick();
    }

    @Test
    public void fileCommands() throws Exception {
        open(null);
        kw("A1").setKeyword("Dose", "5");
        File xml = file("p.xml", ""), tsv = file("p.tsv", "");
        choose(xml);
        // Each chooser is armed before its command because the command's file dialog blocks until
        // the timer answers it.
        run(SAVE);
        choose(tsv);
        run(EXPORT);
        // Export writes a header of Well and the used keywords, then one row for each well that
        // has a value; here only A1 has one.
        assertEquals(Arrays.asList("Well\tDose", "A1\t5"), Files.readAllLines(tsv.toPath()));
        choose(file("i.tsv", "Well\tDose\tCell\nB2\t7\tT\n"));
        run(IMPORT);
        assertEquals("T", kw("B2").getKeywordValue("Cell"));
        choose(xml);
        run(OPEN);
        // OPEN replaces the plate model, so the old fM reference must not be used after it.
        assertNotSame(fM, fEd.getCurPlate());
        fM = fEd.getCurPlate();
        assertEquals("5", kw("A1").getKeywordValue("Dose"));
        run(CLOSE);
        // Once CLOSE runs, the ribbon frame is no longer displayable.
        assertFalse(fEd.getRibbonFrame().isDisplayable());
    }

    @Test
    public void keywordCommands() throws Exception {
        open(null);
        select("A1", "B1");
        type("Dose", "5");
        // The keyword name and value come from the two text fields and go only to the selected
        // wells, so A2 stays empty.
        run(ADD1KEYWORD);
        assertEquals("5", kw("B1").getKeywordValue("Dose"));
        assertTrue(kw("A2").isEmpty());
        choose(file("k.tsv", "Well\tCell\tTime\n"));
        // The file's header adds Cell and Time to the keyword list, giving three entries with
        // Dose, but sets no values in any well.
        run(ADDKEYS);
        JList<?> list = find(fEd.getRibbonFrame(), JList.class).get(0);
        assertEquals(3, list.getModel().getSize());
        assertNull(kw("A1").getKeywordValue("Cell"));
        edt(() -> list.setSelectedIndex(0));
        // Removing the selected first entry, Dose, clears it from A1 and shrinks the list to two.
        run(REMOVEKEYS);
        assertTrue(kw("A1").isEmpty());
        assertEquals(2, list.getModel().getSize());
    }

    @Test
    public void wellCommands() {
        open(null);
        kw("A1").setKeyword("Dose", "1");
        kw("B1").setKeyword("Dose", "2");
        select("B1", "B2", "B3");
        // Fill right copies the first selected well, B1 with Dose 2, across to B3; fill down
        // copies A1's 1 into B1.
        run(FILLRIGHT);
        assertEquals("2", kw("B3").getKeywordValue("Dose"));
        select("A1", "B1", "C1");
        run(FILLDOWN);
        assertEquals("1", kw("B1").getKeywordValue("Dose"));
        select("A3", "A2", "B1");
        // Keyword Conc, start 100 and dilution factor 4: A2 gets 100, A3 gets 100/4 = 25 and B1
        // gets 25/4 = 6.25. The wells go in plate order, not in the order they were selected.
        type("Conc", "100", "4");
        run(TITRATE);
        assertEquals("100", kw("A2").getKeywordValue("Conc"));
        assertEquals("25", kw("A3").getKeywordValue("Conc"));
        assertEquals("6.25", kw("B1").getKeywordValue("Conc"));
        select("A2");
        run(CLEARWELLS);
        assertTrue(kw("A2").isEmpty());
        // Two rows and three columns give 6 wells, and B3 keeps the Dose 2 it got from fill right.
        type("2", "3");
        run(SETDIMENSIONS);
        assertEquals(6, fM.getWells().size());
        assertEquals("2", kw("B3").getKeywordValue("Dose"));
    }

    @Test
    public void selectionAndTemplates() {
        open(null);
        run(SELECT_ALL);
        // A new plate has 96 wells, so inverting a single selected well leaves 95.
        assertEquals(96, fM.getSelection().size());
        run(DESELECT_ALL);
        assertTrue(fM.getSelection().isEmpty());
        kw("A1").setKeyword("Dose", "1");
        kw("B1").setKeyword("Dose", "2");
        select("A1");
        run(INVERT_SELECTION);
        assertEquals(95, fM.getSelection().size());
        run(SELECTION_SAVE);
        // The saved template keeps only selected wells' values, so A1, left out of the selection,
        // is empty while B1 keeps Dose 2.
        PlateModel saved = fWs.getPlateTemplates().get(1);
        assertTrue(saved.getWell1(1, 1).getAttributes().isEmpty());
        assertEquals("2", saved.getWell1(1, 2).getAttributes().getKeywordValue("Dose"));
        run(TEMPLATE, TEMPLATEDUPLICATE);
        PlateModel copy = fEd.getCurPlate();
        assertEquals("1", copy.getWell1(1, 1).getAttributes().getKeywordValue("Dose"));
        run(TEMPLATEADD);
        // Adding a template gives a fifth template and an empty current plate; deleting it returns
        // to the duplicated copy and four templates.
        assertEquals(5, fWs.getPlateTemplates().size());
        assertTrue(fEd.getCurPlate().getWell1(1, 1).getAttributes().isEmpty());
        run(TEMPLATEDELETE);
        assertSame(copy, fEd.getCurPlate());
        assertEquals(4, fWs.getPlateTemplates().size());
    }

    @Test
    public void displayAndStaging() {
        open(null);
        run(SHOWNENTRIES, PEHEATMAP, PEENUM, PETHICK);
        assertTrue(fM.isShowNEntries() && fM.isPEHeatMap() && fM.isPEShowEnums() && fM.isPEThickBorders());
        kw("A1").setKeyword("Dose", "1");
        kw("A2").setKeyword("Cell", "T");
        // Paints the plate into an off-screen image with all four display options on and keywords
        // present, so the painting code runs without a screen.
        edt(() -> fEd.getPlate().paint(new BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB).getGraphics()));
        select("A1", "A2");
        // Each ADDWELL adds one staging entry holding the selected wells, so two clicks give two
        // entries of two wells each.
        run(ADDWELL, ADDWELL);
        assertEquals(2, fEd.getStagingArea().getModel().getElementAt(0).size());
        edt(() -> fEd.getStagingArea().setSelectedIndex(0));
        run(REMOVEWELL);
        assertEquals(1, fEd.getStagingArea().getModel().getSize());
    }

    @Test
    public void workspaceLinks() {
        // The two samples name their wells and plates with different keyword forms; b's
        // zero-padded "B02" is matched to well B2.
        Sample a = sample("a.fcs", Map.of("$WELLID", "A1", "$PLATEID", "Plate 1")), b = sample("b.fcs", Map.of("WELL ID", "B02", "PLATE ID", "P9"));
        sample("c.fcs", Map.of("KIND", "x"));
        Sample d = sample("d.fcs", Map.of("KIND", "x"));
        // The group matches KIND x, so it holds c and d but not a or b.
        open(new Group(fWs, "G", new KeywordCriterion("KIND", "x")));
        run(FROM_WORKSPACE);
        assertEquals("Plate 1", kw("A1").getKeywordValue("$PLATEID"));
        assertEquals("P9", kw("B2").getKeywordValue("PLATE ID"));
        select("C1", "C2", "C3");
        // The group's samples are attached to the selected wells in order: c goes to C1 and d to
        // C2. The link is written both ways, into each sample's keywords and into each well's
        // keywords.
        run(ATTACH_SAMPLES_FROM_GROUP);
        assertEquals("C2", d.getKeywordList().getKeywordValue("$WELLID"));
        assertEquals("C1", kw("C1").getKeywordValue("$WELLID"));
        select("A1", "B2");
        run(MAKEGROUP);
        assertEquals(Arrays.asList(a, b), fWs.getGroupMgr().getGroups().get(0).getSamples());
        select("B2");
        run(MAKEGROUP);
        assertEquals(Arrays.asList(a), fWs.getGroupMgr().getGroups().get(0).getSamples());
    }

    @Test
    public void moveFilters() {
        Sample a = sample("a.fcs", Map.of("$WELLID", "A1", "KIND", "x")), b = sample("b.fcs", Map.of("$WELLID", "B2", "KIND", "y"));
        fWs.getPlateTemplates().add(new PlateModel("P1", 8, 12) {
            @Override
            public SElement getElement() {
                // The saved element gains a copy of its Protocol child with another format and a
                // BAD keyword value, and a further copy of that renamed Q.
                SElement e = super.getElement(), x = new SElement(e.getChild("Protocol")), y = new SElement(x);
                x.setString("format", "other");
                x.getChild("Keyword").setString("value", "BAD");
                y.setString("name", "Q");
                e.addContent(x);
                e.addContent(y);
                return e;
            }
        });
        new FJApplication(null);
        open(new Group(fWs, "G", new KeywordCriterion("KIND", "x")));
        kw("A1").setKeyword("Stain", "CD4");
        kw("B2").setKeyword("Stain", "CD8");
        run(MOVE);
        // MOVE writes well keywords only to samples in the editor's group: a, KIND x in A1, gets
        // CD4, while b, KIND y, gets nothing.
        assertEquals("CD4", a.getKeywordList().getKeywordValue("Stain"));
        assertNull(b.getKeywordList().getKeywordValue("Stain"));
    }

    @Test
    public void viewDialogs() {
        open(null);
        answer(w -> {
            // Row 0, column 1 of the dialog's table takes the experiment name, which ends up in
            // the plate's metadata protocol.
            find(w, JTable.class).get(0).setValueAt("Exp1", 0, 1);
            ok(w);
        });
        run(MIFLOWCYT);
        assertEquals("Exp1", new Protocol(fM.getMetadata()).getKeywords().getKeywordValue("experiment name"));
        answer(w -> {
            // Clicking the first checkbox in the configuration dialog takes task 0 from three
            // bands down to two. Setting the default, confirmed with an empty type, brings back
            // three.
            find(w, JCheckBox.class).get(0).doClick();
            ok(w);
        });
        run(RIBBONCONFIG);
        assertEquals(2, fEd.getRibbonFrame().getRibbon().getTask(0).getBandCount());
        type();
        run(RIBBONSETDEFAULT);
        assertEquals(3, fEd.getRibbonFrame().getRibbon().getTask(0).getBandCount());
    }

    @Test
    public void pasteAtAnchor() {
        open(null);
        kw("A1").setKeyword("Dose", "1");
        kw("A2").setKeyword("Dose", "2");
        kw("A2").setKeyword("Cell", "T");
        fM.getKeywordFilter().add("Dose");
        select("A1", "A2");
        PEAction a = fEd.getActionManager().getAction(CLEARWELLS);
        // With Dose in the keyword filter, cut removes only Dose and leaves A2's Cell in place.
        edt(a::doCut);
        assertNull(kw("A2").getKeywordValue("Dose"));
        assertEquals("T", kw("A2").getKeywordValue("Cell"));
        kw("C4").setKeyword("Cell", "B");
        select("C3", "H1");
        // The paste is anchored at C3, the first selected well in plate order, so A1 and A2 land
        // two rows down and two columns right, on C3 and C4. C4's own Cell value is kept.
        edt(a::doPaste);
        assertEquals("1", kw("C3").getKeywordValue("Dose"));
        assertEquals("2", kw("C4").getKeywordValue("Dose"));
        assertEquals("B", kw("C4").getKeywordValue("Cell"));
    }

    @Test
    public void writeDiVaOutput() throws Exception {
        open(null);
        kw("B2").setKeyword("Dose", "1");
        kw("A3").setKeyword("Cell", "T");
        File f = file("e.xml", "<bdfacs version='6'><experiment><specimen name='S'><tube name='T'>"
                + "<data_filename>t.fcs</data_filename></tube></specimen></experiment></bdfacs>");
        choose(f);
        edt(fEd.getActionManager().getAction(OPEN)::writeDiVa);
        // The export keeps the file's version and adds a second specimen after the existing one,
        // whose first tube is named after well B2.
        SElement top = JdomUtil.read(f, false), tube = top.getChildren("specimen").get(1).getChild("tube");
        assertEquals("6", top.getString("version"));
        assertEquals("Well_B2", tube.getString("name"));
        assertEquals("filename.2", tube.getChild("data_filename").getText());
        assertEquals("1", tube.getChild("keyword").getString("value"));
    }

    @Test
    public void wellNamesRoundTrip() {
        // A row index of 27 lies past the 26 single letters, so the round trip also covers
        // multi-letter row names.
        for (int[] p : new int[][] { { 11, 7 }, { 2, 27 } })
            assertEquals(new Point(p[0], p[1]), PlateWell.nameToPoint(PlateModel.wellNotation(p[0], p[1])));
    }
}
