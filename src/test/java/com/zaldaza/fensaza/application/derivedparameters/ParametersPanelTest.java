/*
 * Tests how ParametersPanel lists and selects parameters for a four-parameter sample. FL1-A and
 * FL1-H share the stain CD4, and a spillover covers FL1-A and FL2-A. Everything runs on the Swing
 * event thread. The selection is expected to depend on the global selectEquivParams preference and
 * on an applied choice made through any panel, so the order of these steps matters.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.fjml.types.FJPrefsFJML;
import com.zaldaza.fensaza.prefs.FJPrefs;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.dialogs.ParameterSelectPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.SwingUtilities;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParametersPanelTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static List<ParameterID> ids(String... names) {
        List<ParameterID> ids = new ArrayList<ParameterID>();
        for (String n : names) {
            ids.add(new ParameterID(n));
        }
        return ids;
    }

    @Test
    public void listsAndSelectsParameters() throws Exception {
        // $P2S and $P3S give FL1-A and FL1-H the same stain. The $SPILLOVER value lists 2
        // parameters, their names, and then a 2x2 matrix row by row.
        Sample s = new Sample(new Workspace(), FcsTestFiles.write(tmp.getRoot(), "s.fcs", Map.of("$PAR", "4",
                "$P1N", "FSC-A", "$P2N", "FL1-A", "$P2S", "CD4", "$P3N", "FL1-H", "$P3S", "CD4",
                "$P4N", "FL2-A", "$SPILLOVER", "2,FL1-A,FL2-A,1,0.1,0.2,1")));
        // The false and true lists are indexed differently. Index 1 and index 4 pick the
        // parameters whose expected selections follow.
        GParameter comp1 = s.getParameters(false).get(1);
        GParameter raw2 = s.getParameters(true).get(4);
        SwingUtilities.invokeAndWait(() -> {
            ParametersPanel panel = new ParametersPanel(new DerivedParameterController(s, null));
            ParameterSelectPanel select = (ParameterSelectPanel) panel.getCollapsePane().getComponent(0);
            panel.updateContent();
            // Four rows are expected, one for each parameter in the file.
            assertEquals(4, select.getTable().getRowCount());

            // nothing applied yet: the like parameters (same stain, and the counterpart)
            panel.selectAppropriateParameters(comp1, s);
            assertEquals(ids("Comp-FL1-A", "FL1-H"), panel.getSelected());

            // a new parameter shows up, the selection stays
            s.addParameter(new AlgebraicParameter("[FSC-A]"));
            panel.updateContent();
            // The added parameter makes the fifth row only after updateContent is called again.
            assertEquals(5, select.getTable().getRowCount());
            assertEquals(ids("Comp-FL1-A", "FL1-H"), panel.getSelected());

            // without equivalents: the parameter and its counterpart
            FJPrefs.getPrefs().set(FJPrefsFJML.Diagnostics.selectEquivParams, false);
            panel.selectAppropriateParameters(raw2, s);
            assertEquals(ids("Comp-FL2-A"), panel.getSelected());

            // an applied choice, shared by all panels, is kept when it holds the counterpart
            FJPrefs.getPrefs().set(FJPrefsFJML.Diagnostics.selectEquivParams, true);
            // The choice is applied through a second panel. The empty list given to this panel
            // afterwards is expected not to replace it, because it holds Comp-FL2-A, the
            // counterpart of raw2.
            new ParametersPanel(new DerivedParameterController(s, null)).notifyTransformApplied(ids("FSC-A", "Comp-FL2-A"));
            panel.notifyTransformApplied(new ArrayList<ParameterID>());
            panel.selectAppropriateParameters(raw2, s);
            assertEquals(ids("FSC-A", "Comp-FL2-A"), panel.getSelected());
        });
    }
}
