/*
 * Gives other tests a way to answer modal option panes, and tests the progress panel's licence
 * button and what a licence change does. answer polls from its own thread while the event thread
 * is blocked in a modal dialog. The licence test first shows that re-reading a changed FCS file
 * still gives the old keyword. It then clicks the licence button and checks the refusal notice.
 * Finally it fires a licence change and checks the notice text and that the file is read afresh.
 */
package com.zaldaza.fensaza.application.workspace;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.licensing.FJLicensor;
import com.zaldaza.fensaza.licensing.FJMultiEngineLicenseState;
import com.zaldaza.lib.gui.FJButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.license.LicenseStateChangeEvent;

public class WSProgressPanelTest {

    /** Answers the next modal option pane with the input (if any); gives its message. */
    public static Future<String> answer(Object input) {
        // Each call starts a new single-thread executor. It polls every 50 ms until some JDialog
        // is showing; there is no time limit.
        return Executors.newSingleThreadExecutor().submit(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        // Assumes the dialog's content pane holds a JOptionPane as its first
                        // child. Any other dialog fails the Future with a ClassCastException.
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
                        // The pane is changed on the event thread. Setting its value to OK_OPTION
                        // closes the dialog that JOptionPane built.
                        SwingUtilities.invokeAndWait(() -> {
                            pane.setInputValue(input);
                            pane.setValue(JOptionPane.OK_OPTION);
                        });
                        return String.valueOf(pane.getMessage());
                    }
                }
                Thread.sleep(50);
            }
        });
    }

    @Test
    public void licenceButtonTellsTheRefusalAndLicenceLossEmptiesTheCache() throws Exception {
        File fcs = FcsTestFiles.write(Files.createTempDirectory("lic").toFile(), "a.fcs", Map.of("TUBE", "1"));
        // Reading the sample once, before the file is rewritten with TUBE 2, is what makes the
        // next read show the earlier value 1.
        new Sample(null, fcs);
        FcsTestFiles.write(fcs.getParentFile(), "a.fcs", Map.of("TUBE", "2"));
        assertEquals("1", new Sample(null, fcs).getKeywordList().getKeywordValue("TUBE"));
        FJLicensor licensor = new FJApplication(new String[0]).getLicensor();
        Future<String> told = answer(null);
        SwingUtilities.invokeAndWait(() -> {
            // Child 1 of the progress panel is the licence button, shown while no licence is held.
            FJButton button = (FJButton) new Workspace().getView().getWorkspaceFrame().getProgressPanel().getComponent(1);
            assertTrue(button.isVisible());
            button.doClick();
        });
        assertTrue(told.get().startsWith("No licence"));

        // A licence state forced to report itself authorised.
        FJMultiEngineLicenseState authorized = new FJMultiEngineLicenseState("") { public boolean isAuthorized() { return true; } };
        told = answer(null);
        // Firing a change from the current state to the authorised one brings up a notice,
        // answered here.
        SwingUtilities.invokeAndWait(() -> licensor.getStateDelegate().fire(new LicenseStateChangeEvent<>(authorized, licensor.getLicenseState())));
        assertEquals(new DictKey("fj.licensing.auth.change").lookup(), told.get());
        // After the licence change, the same file is read again and gives the rewritten value 2.
        assertEquals("2", new Sample(null, fcs).getKeywordList().getKeywordValue("TUBE"));
    }
}
