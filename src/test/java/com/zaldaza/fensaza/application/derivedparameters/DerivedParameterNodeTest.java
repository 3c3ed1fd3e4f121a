/*
 * Tests DerivedParameterNode in three ways. Saving and restoring goes through a real XML file. A
 * missing imported file path is repaired on reload. Opening the editor is checked on the Swing
 * event thread. sample() writes a two-parameter FCS file and registers it in the shared workspace,
 * so reloaded nodes are expected to find that same Sample.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.enumerations.Tool;
import com.zaldaza.lib.xml.JdomUtil;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.Arrays;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DerivedParameterNodeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * JUnit 4 creates a new instance for each test method, so each test gets its own Workspace.
     */
    private final Workspace ws = new Workspace();

    private Sample sample() throws Exception {
        Sample s = new Sample(ws, FcsTestFiles.write(tmp.newFolder(), "s.fcs",
                Map.of("$PAR", "2", "$P1N", "FL1-A", "$P2N", "FL2-A")));
        // Without this registration a reloaded node could not be expected to return the same
        // Sample instance.
        ws.getSampleMgr().addSample(s);
        return s;
    }

    private DerivedParameterNode reload(DerivedParameterNode node) throws Exception {
        File f = tmp.newFile();
        // Only the shallow element is written, and a new node is built from the parsed copy. The
        // round trip therefore goes through XML text.
        JdomUtil.write(node.getElementShallow(), f);
        return new DerivedParameterNode(ws, JdomUtil.read(f, false));
    }

    /**
     * Searches the component tree depth-first for a JLabel with exactly this text. && binds
     * tighter than ||, so a match on this label or anywhere below it returns true.
     */
    private static boolean shows(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel && text.equals(((JLabel) k).getText()) || k instanceof Container && shows((Container) k, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void savesAndRestoresItsParameter() throws Exception {
        Sample s = sample();
        DerivedParameterNode node = new DerivedParameterNode(ws, s);
        node.setName("Ratio");
        AlgebraicParameter p = new AlgebraicParameter("[FL1-A]/[FL2-A]");
        node.setParameter(p);
        // postAdd is what is expected to register the parameter with the sample.
        node.postAdd();
        assertEquals(Arrays.asList(p), s.getDerivedParameters());

        // The parameter is unregistered first, so the later list check proves that the reload
        // registers it again.
        s.removeParameter(p);
        DerivedParameterNode back = reload(node);
        AlgebraicParameter q = (AlgebraicParameter) back.getParameter();
        assertEquals("[FL1-A]/[FL2-A]", q.getFormula());
        assertEquals("Ratio", q.getName());
        assertSame(s, back.getSample());
        assertEquals(node.getSortPriority(), back.getSortPriority());
        assertFalse(back.isUnsaved());
        assertEquals(Arrays.asList(q), s.getDerivedParameters());

        // a reload replaces the registered parameter instead of adding a second one
        back.setElement(node.getElementShallow());
        back.postAdd();
        assertEquals(Arrays.asList(back.getParameter()), s.getDerivedParameters());
        assertNotSame(q, back.getParameter());
    }

    @Test
    public void repairsAMissingImportedFile() throws Exception {
        Sample s = sample();
        File csv = tmp.newFile("values.csv");
        String gone = "gone" + File.separator;
        String[] paths = {gone + csv.getPath(), "fjref://gone/values.csv", gone + "nothing.csv"};
        String[] expected = {csv.getPath(), paths[1], paths[2]};
        for (int i = 0; i < paths.length; i++) {
            DerivedParameterNode node = new DerivedParameterNode(ws, s);
            node.setParameter(new ImportedParameter(paths[i]));
            assertEquals(expected[i], ((ImportedParameter) reload(node).getParameter()).getFilePath());
        }
    }

    @Test
    public void opensTheEditorAndChecksTheFormula() throws Exception {
        DerivedParameterNode node = new DerivedParameterNode(ws, sample());
        AlgebraicParameter p = new AlgebraicParameter("[FL1-A] + 1");
        node.setParameter(p);
        // Swing parts are built on the event thread. An assertion error thrown there comes back
        // from invokeAndWait wrapped and still fails the test.
        SwingUtilities.invokeAndWait(() -> {
            DerivedParameterController c = (DerivedParameterController) node.open(ws);
            try {
                DerivedParameterOptionPanelSet set = ((DerivedParameterPerspective) c.getPerspective()).getOptionPanelSet();
                assertTrue(c.getFrame().isShowing());
                assertEquals("Derived Parameter", c.getFrame().getTitle());
                assertEquals(Tool.ARROW, c.getEditor().getEdCon().getTool());
                assertFalse(set.getFormulaTaskPane().isCollapsed());
                assertSame(set.getFormulaTaskPane(), set.getComponent(0));
                assertTrue(set.getComponent(1) instanceof ParametersPanel);
                assertTrue(shows(set, "The formula is valid."));
                // The first open is expected to mark the node unsaved. A second open returns the
                // same controller and clears the flag.
                assertTrue(node.isUnsaved());
                assertSame(c, node.open(ws));
                assertFalse(node.isUnsaved());

                // each text change reaches the parameter and is checked
                set.setFormula("([FL1-A] - [FL2-A]) / 2");
                assertEquals("([FL1-A] - [FL2-A]) / 2", p.getFormula());
                assertTrue(set.testValidity());
                set.setFormula("([FL1-A] + 1");
                assertTrue(shows(set, "Unbalanced parenthesis"));
                // CD3 is not one of the sample's parameters, so the formula is rejected and the
                // message names it.
                set.setFormula("[FL1-A] * [CD3]");
                assertFalse(set.testValidity());
                assertTrue(shows(set, "Unknown parameter: CD3"));
                set.setFormula("[FL1-A])");
                assertTrue(shows(set, "Unbalanced parenthesis"));
                set.clearFormula();
                assertEquals("", p.getFormula());
            } finally {
                // The frame is disposed even when an assertion fails, so no window stays open for
                // later tests.
                c.getFrame().dispose();
            }
        });
    }
}
