package com.zaldaza.fensaza.application.derivedparameters;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.fjml.TitledFJMLCommand;

import java.awt.Component;
import java.awt.Container;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DerivedParameterOptionPanelSetTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static boolean shows(Container c, String text) {
        for (Component k : c.getComponents()) {
            if (k instanceof JLabel && text.equals(((JLabel) k).getText())
                    || k instanceof Container && shows((Container) k, text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void editsAndChecksTheFormula() throws Exception {
        Workspace ws = new Workspace();
        Sample s = new Sample(ws, FcsTestFiles.write(tmp.getRoot(), "s.fcs",
                Map.of("$PAR", "2", "$P1N", "FL1-A", "$P2N", "FL2-A")));
        DerivedParameterNode node = new DerivedParameterNode(ws, s);
        AlgebraicParameter p = new AlgebraicParameter("");
        node.setParameter(p);
        DerivedParameterController c = (DerivedParameterController) node.open(ws);
        try {
            DerivedParameterOptionPanelSet set = ((DerivedParameterPerspective) c.getPerspective()).getOptionPanelSet();
            set.setFormula("([FL1-A] - [FL2-A]) / 2");
            assertEquals("([FL1-A] - [FL2-A]) / 2", p.getFormula());
            assertTrue(shows(set, "The formula is valid."));
            set.setFormula("[FL1-A] * [CD3]");
            assertFalse(set.testValidity());
            assertTrue(shows(set, "Unknown parameter: CD3"));
            set.clearFormula();
            assertEquals("", p.getFormula());
        } finally {
            c.getFrame().dispose();
        }
    }

    @Test
    public void reportsWhatIsWrongWithAFormula() {
        List<TitledFJMLCommand> refs = Arrays.asList(new TitledFJMLCommand("A", "[A]"), new TitledFJMLCommand("B", "[B]"));
        DerivedParameterFJMLEvaluator ev = new DerivedParameterFJMLEvaluator();
        assertNull(ev.check("-[A] * (2.5 + [B]) / .5", refs));
        assertEquals("Unknown parameter: C", ev.check("[A] + [C]", refs));
        assertEquals("Unbalanced parenthesis", ev.check("([A] + 1", refs));
        assertEquals("Unbalanced parenthesis", ev.check("[A] + 1)", refs));
        assertEquals("Syntax error at character 5", ev.check("[A] [B]", refs));
        assertEquals("Syntax error at character 4", ev.check("1 +", refs));
    }
}
