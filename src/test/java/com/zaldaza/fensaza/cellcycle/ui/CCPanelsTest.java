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
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CCPanelsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private CCNode n1;
    private CCNode n2;
    private CCController c1;

    @Before
    public void setUp() {
        new FJApplication(new String[0]);
        Workspace ws = new Workspace();
        for (String name : new String[]{"a.fcs", "b.fcs"}) {
            ws.getSampleMgr().addSample(new Sample(ws, FcsTestFiles.write(tmp.getRoot(), name, Map.of("TUBE", "7"))));
        }
        List<CCNode> nodes = CCNode.makeGroupNodes(new Group(ws, "g", new KeywordCriterion("TUBE", "7")));
        n1 = nodes.get(0);
        n2 = nodes.get(1);
        c1 = new CCController(n1);
    }

    private GPhaseConstraintPanel panel(int peak) {
        return new GPhaseConstraintPanel(() -> n1.getProfile().getConstraints(), peak, c1);
    }

    private static CCPeakConstraint peak(CCNode n, int peak) {
        return n.getProfile().getConstraints().getPeakConstraint(peak);
    }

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

    private static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class).stream().filter(b -> b.getText().equals(text)).findFirst().get();
    }

    @SuppressWarnings("unchecked")
    private static <T> FJComboPopup<T> combo(GPhaseConstraintPanel p, int i) {
        return find(p, FJComboPopup.class).get(i);
    }

    @Test
    public void ratioAndCvEditsReachTheGroup() throws Exception {
        GPhaseConstraintPanel p = panel(2);
        FJComboPopup<MeanConstraint> mean = combo(p, 0);
        List<MeanConstraint> choices = mean.getCallback().getChoices();
        assertEquals(3, choices.size());
        mean.select(choices.get(2));
        assertEquals(2.0, ((MeanConstraint.Ratio) peak(n2, 2).getMeanConstraint()).getCoeff(), 0);
        p.adjust();
        assertTrue(p.meanRatio.isVisible());
        assertFalse(p.meanRangeMin.isVisible());
        assertEquals("2", p.meanRatio.getText());
        p.meanRatio.setText("3");
        p.meanRatio.setText("20");
        assertEquals(3.0, ((MeanConstraint.Ratio) peak(n2, 2).getMeanConstraint()).getCoeff(), 0);

        FJComboPopup<CVConstraint> cv = combo(p, 1);
        cv.select(cv.getCallback().getChoices().get(1));
        p.adjust();
        p.cvValue.setText("4.5");
        assertEquals(4.5, ((CVConstraint.EqualsValue) peak(n2, 2).getCVConstraint()).getValue(), 0);

        // G1 refers to G2, which is now ratio-constrained: no ratio is offered
        List<MeanConstraint> g1 = CCPanelsTest.<MeanConstraint>combo(panel(1), 0).getCallback().getChoices();
        assertEquals(2, g1.size());
        assertFalse(g1.get(1) instanceof MeanConstraint.Ratio);
    }

    @Test
    public void rangeNeedsMinBelowMax() throws Exception {
        GPhaseConstraintPanel p = panel(1);
        FJComboPopup<MeanConstraint> mean = combo(p, 0);
        mean.select(mean.getCallback().getChoices().get(1));
        p.adjust();
        Border plain = p.meanRangeMin.getBorder();
        p.meanRangeMin.setText("150");
        assertNotSame(plain, p.meanRangeMin.getBorder());
        assertSame(plain, p.meanRangeMax.getBorder());
        assertEquals(0.0, ((MeanConstraint.Range) peak(n1, 1).getMeanConstraint()).getMin(), 0);
        p.meanRangeMin.setText("10");
        assertEquals(10.0, ((MeanConstraint.Range) peak(n2, 1).getMeanConstraint()).getMin(), 0);
        p.adjust();
        assertSame(plain, p.meanRangeMin.getBorder());
    }

    @Test
    public void modelChoiceReachesTheGroup() {
        ModelsOptionPanel m = new ModelsOptionPanel(() -> n1.getProfile(), c1);
        assertFalse(button(m, "Sync peak").isEnabled());
        button(m, "Dean-Jett-Fox").doClick();
        assertTrue(n2.getProfile().getModel() instanceof DeanJettFox);
        m.adjust();
        assertTrue(button(m, "Sync peak").isEnabled());
        assertEquals("Dean-Jett-Fox", m.getCollapsedExtraTitle());
    }

    @Test
    public void autoGateNeedsAGateInThePreferences() throws Exception {
        ModelsOptionPanel m = new ModelsOptionPanel(() -> n1.getProfile(), c1);
        AbstractButton gates = button(m, "Gates in workspace");
        AtomicBoolean notified = new AtomicBoolean();
        long end = System.currentTimeMillis() + 10000;
        new Thread(() -> {
            while (!notified.get() && System.currentTimeMillis() < end) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        notified.set(true);
                        SwingUtilities.invokeLater(w::dispose);
                    }
                }
                Thread.onSpinWait();
            }
        }).start();
        gates.doClick();
        assertTrue(notified.get());
        assertFalse(gates.isSelected());
        assertFalse(n1.getProfile().isAutoGate());

        FJPrefs.getPrefs().set(FJPrefsFJML.CellCycle.gateS, true);
        try {
            gates.doClick();
            assertTrue(n1.getProfile().isAutoGate());
        } finally {
            FJPrefs.getPrefs().set(FJPrefsFJML.CellCycle.gateS, false);
        }
    }
}
