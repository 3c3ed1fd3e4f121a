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
        return Executors.newSingleThreadExecutor().submit(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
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

    private static FJButton licenseButton(Workspace ws) {
        return (FJButton) ws.getView().getWorkspaceFrame().getProgressPanel().getComponent(1);
    }

    @Test
    public void licenceButtonShowsAndTheActionTellsTheRefusal() throws Exception {
        FJApplication app = new FJApplication(new String[0]);
        Workspace ws = new Workspace();
        assertTrue(licenseButton(ws).isVisible());
        Future<String> told = answer(null);
        licenseButton(ws).doClick();
        assertTrue(told.get().startsWith("No licence"));
        assertFalse(app.getLicensor().getLicenseState().isAuthorized());
        assertTrue(licenseButton(ws).isVisible());
    }

    @Test
    public void licenceLossEmptiesTheEngineCacheAndNotifies() throws Exception {
        FJLicensor licensor = new FJApplication(new String[0]).getLicensor();
        Workspace ws = new Workspace();
        ws.getView();
        File dir = Files.createTempDirectory("lic").toFile();
        File fcs = FcsTestFiles.write(dir, "a.fcs", Map.of("TUBE", "1"));
        assertEquals("1", new Sample(ws, fcs).getKeywordList().getKeywordValue("TUBE"));
        FcsTestFiles.write(dir, "a.fcs", Map.of("TUBE", "2"));
        assertEquals("1", new Sample(ws, fcs).getKeywordList().getKeywordValue("TUBE"));

        FJMultiEngineLicenseState authorized = new FJMultiEngineLicenseState("") {
            public boolean isAuthorized() {
                return true;
            }
        };
        Future<String> told = answer(null);
        licensor.getStateDelegate().fire(new LicenseStateChangeEvent<>(authorized, licensor.requestLicense()));
        assertEquals(new DictKey("fj.licensing.auth.change").lookup(), told.get());
        assertEquals("2", new Sample(ws, fcs).getKeywordList().getKeywordValue("TUBE"));
    }
}
