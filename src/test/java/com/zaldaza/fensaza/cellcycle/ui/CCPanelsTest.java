/*
 * Tests the cell-cycle constraint and model panels against two nodes made from one group. Edits
 * made through the panel for the first node show up in the second node's profile. Each test body
 * runs on the event thread through edt, so assertion failures reach JUnit. The setup writes two
 * FCS files that both match the group's keyword. The panels take a supplier for the profile or
 * constraints and the first node's controller.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.cellcycle.model.CCPeakConstraint;
import com.zaldaza.fensaza.cellcycle.model.CVConstraint;
import com.zaldaza.fensaza.cellcycle.model.DeanJettFox;
import com.zaldaza.fensaza.cellcycle.model.MeanConstraint;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.gui.swing.FJComboPopup;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.Border;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CCPanelsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Nodes for the two samples of one group. Checks read n2 to show that n1's edits reach the
     * group.
     */
    private CCNode n1;
    private CCNode n2;
    private CCController c1;

    @Before
    public void setUp() {
        new FJApplication(new String[0]);
        Workspace ws = new Workspace();
        // Both files carry TUBE 7, so both samples match group g.
        for (String name : new String[]{"a.fcs", "b.fcs"}) {
            ws.getSampleMgr().addSample(new Sample(ws, FcsTestFiles.write(tmp.getRoot(), name, Map.of("TUBE", "7"))));
        }
        List<CCNode> nodes = CCNode.makeGroupNodes(new Group(ws, "g", new KeywordCriterion("TUBE", "7")));
        n1 = nodes.get(0);
        n2 = nodes.get(1);
        // The controller every panel here is built with.
        c1 = new CCController(n1);
    }

    /**
     * FutureTask catches what the body throws, so invokeAndWait sees no failure. get rethrows it
     * wrapped in an ExecutionException.
     */
    private static void edt(Callable<?> body) throws Exception {
        FutureTask<?> task = new FutureTask<>(body);
        SwingUtilities.invokeAndWait(task);
        task.get();
    }

    private GPhaseConstraintPanel panel(int peak) {
        return new GPhaseConstraintPanel(() -> n1.getProfile().getConstraints(), peak, c1);
    }

    private static CCPeakConstraint peak(CCNode n, int peak) {
        return n.getProfile().getConstraints().getPeakConstraint(peak);
    }

    /**
     * Depth-first search. A component that matches is not searched further.
     */
    private static <T extends Component> List<T> find(Container c, Class<T> type) {
        List<T> found = new ArrayList<T>();
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) {
                found.add(type.cast(child));
            } else if (child instanceof Container) {
                found.addAll(find((Container) child, type));
            }
        }
        return found;
    }

    /**
     * The first button whose text equals the given text. If there is none, get throws
     * NoSuchElementException.
     */
    private static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void constraintEditsReachTheGroup() throws Exception {
        edt(() -> {
            GPhaseConstraintPanel p = panel(2);
            // The first combo popup on the peak panel picks the mean constraint.
            FJComboPopup<MeanConstraint> mean = find(p, FJComboPopup.class).get(0);
            List<MeanConstraint> choices = mean.getCallback().getChoices();
            // Peak 2 offers three mean choices; the third is a ratio whose coefficient starts at
            // 2.
            assertEquals(3, choices.size());
            mean.select(choices.get(2));
            assertEquals(2.0, ((MeanConstraint.Ratio) peak(n2, 2).getMeanConstraint()).getCoeff(), 0);
            // adjust refreshes the panel from the model, which shows the ratio field with "2".
            p.adjust();
            assertTrue(p.meanRatio.isVisible());
            assertEquals("2", p.meanRatio.getText());
            p.meanRatio.setText("3");
            // After "3", the text "20" leaves the coefficient at 3.
            p.meanRatio.setText("20");
            assertEquals(3.0, ((MeanConstraint.Ratio) peak(n2, 2).getMeanConstraint()).getCoeff(), 0);

            // The second popup picks the CV constraint. Its second choice takes a fixed value,
            // here 4.5.
            FJComboPopup<CVConstraint> cv = find(p, FJComboPopup.class).get(1);
            cv.select(cv.getCallback().getChoices().get(1));
            p.adjust();
            p.cvValue.setText("4.5");
            assertEquals(4.5, ((CVConstraint.EqualsValue) peak(n2, 2).getCVConstraint()).getValue(), 0);

            // G1 refers to G2, which is now ratio-constrained: no ratio is offered
            GPhaseConstraintPanel g1 = panel(1);
            mean = find(g1, FJComboPopup.class).get(0);
            choices = mean.getCallback().getChoices();
            // Peak 1 gets two mean choices, and the second is a range.
            assertEquals(2, choices.size());
            mean.select(choices.get(1));
            g1.adjust();
            Border plain = g1.meanRangeMin.getBorder();
            // A minimum of 150 changes only that field's border, and the model's minimum stays 0.
            g1.meanRangeMin.setText("150");
            assertNotSame(plain, g1.meanRangeMin.getBorder());
            assertSame(plain, g1.meanRangeMax.getBorder());
            assertEquals(0.0, ((MeanConstraint.Range) peak(n2, 1).getMeanConstraint()).getMin(), 0);
            // A minimum of 10 is taken into the model.
            g1.meanRangeMin.setText("10");
            assertEquals(10.0, ((MeanConstraint.Range) peak(n2, 1).getMeanConstraint()).getMin(), 0);
            // adjust puts the plain border back.
            g1.adjust();
            assertSame(plain, g1.meanRangeMin.getBorder());
            return null;
        });
    }

    @Test
    public void modelAndGateChoices() throws Exception {
        edt(() -> {
            ModelsOptionPanel m = new ModelsOptionPanel(() -> n1.getProfile(), c1);
            // Sync peak starts disabled and is enabled after Dean-Jett-Fox is chosen and the panel
            // is adjusted.
            assertFalse(button(m, "Sync peak").isEnabled());
            button(m, "Dean-Jett-Fox").doClick();
            assertTrue(n2.getProfile().getModel() instanceof DeanJettFox);
            m.adjust();
            assertTrue(button(m, "Sync peak").isEnabled());
            assertEquals("Dean-Jett-Fox", m.getCollapsedExtraTitle());

            // with no gate set, a notice (answered here) refuses auto-gating
            AbstractButton gates = button(m, "Gates in workspace");
            // A one-slot array, so the timer's lambda can count.
            int[] answered = {0};
            // A Swing timer fires on the event thread. It still runs while doClick is blocked in
            // the modal notice, because the modal dialog keeps dispatching events. Each tick
            // disposes any showing dialog.
            Timer answer = new Timer(50, e -> {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        answered[0]++;
                        w.dispose();
                    }
                }
            });
            answer.start();
            gates.doClick();
            answer.stop();
            // Exactly one notice came up, and auto-gating stayed off.
            assertEquals(1, answered[0]);
            assertFalse(gates.isSelected());
            assertFalse(n1.getProfile().isAutoGate());
            // With the gateS preference on, the same click turns auto-gating on. The finally block
            // turns the preference off again so later tests are not affected.
            FJPrefs.getPrefs().set(FJPrefsFJML.CellCycle.gateS, true);
            try {
                gates.doClick();
                assertTrue(n1.getProfile().isAutoGate());
            } finally {
                FJPrefs.getPrefs().set(FJPrefsFJML.CellCycle.gateS, false);
            }
            return null;
        });
    }
}
