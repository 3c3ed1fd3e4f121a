/*
 * Tests two plugin flows. The first builds a plugin jar at run time: it writes a Java source,
 * compiles it against the test class path, and packs the class file into a jar. It then points the
 * plugins folder preference at that directory before initialising the application, and adds the
 * plugin to a workspace and removes it again. Both steps run on the event thread and show a modal
 * prompt, which WSProgressPanelTest.answer fills from a background thread. The second test checks
 * that moving a workspace's plugin folder repoints imported parameter files only where the file
 * exists under the new folder.
 */
package com.zaldaza.fensaza.application.plugin;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.Test;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.application.workspace.WSProgressPanelTest;
import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.fjml.PrefsFJML;

public class PluginManagerTest {

    /**
     * An empty plugin that the workspace already holds, so the compiled plugin lands at index 1
     * and removal must leave this one alone.
     */
    public static class FJEnvoyPlugin implements FensaZaServerInterface {
    }

    @Test
    public void aPluginJarIsFoundAddedAndRemoved() throws Exception {
        File root = Files.createTempDirectory("plugins").toFile();
        File src = new File(root, "p/TestPlugin.java");
        src.getParentFile().mkdirs();
        // The generated class implements the server interface and has a public constructor taking
        // a Workspace and an SElement. Class names are spliced in with getName.
        Files.writeString(src.toPath(), "package p; public class TestPlugin implements " + FensaZaServerInterface.class.getName()
                + " { public TestPlugin(" + Workspace.class.getName() + " w, com.zaldaza.lib.xml.SElement s) {} }");
        // The system compiler returns 0 on success. The null streams use the standard ones, and
        // the test class path lets the source resolve the project types.
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), src.getPath()));
        File jar = new File(root, "p/test.jar");
        // The jar holds only the class entry under its package path and has no manifest.
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()))) {
            out.putNextEntry(new JarEntry("p/TestPlugin.class"));
            out.write(Files.readAllBytes(new File(root, "p/TestPlugin.class").toPath()));
        }
        Prefs.getPrefs().set(PrefsFJML.Plugins.folder, root.getPath());
        new FJApplication(new String[0]).init();

        Workspace ws = new Workspace();
        FensaZaServerInterface envoy = new FJEnvoyPlugin();
        ws.addFensaZaServer(envoy);
        // The answer is queued before invokeAndWait, because the call blocks on a modal prompt.
        // "TestPlugin" becomes the prompt's input value.
        WSProgressPanelTest.answer("TestPlugin");
        SwingUtilities.invokeAndWait(() -> PluginManager.getInstance().addPluginToWorkspace(ws));
        // Index 1, since the envoy plugin added above sits at index 0.
        assertEquals("p.TestPlugin", ws.getWorkspacePlugins().get(1).getClass().getName());

        // The Future's value is the prompt's message, checked below.
        Future<String> told = WSProgressPanelTest.answer("TestPlugin");
        SwingUtilities.invokeAndWait(() -> PluginManager.getInstance().removePluginFromWorkspace(ws));
        // The removal prompt's message must not name the envoy plugin.
        assertFalse(told.get().contains("FJEnvoyPlugin"));
        // Removal leaves exactly the envoy plugin.
        assertEquals(List.of(envoy), ws.getWorkspacePlugins());
    }

    @Test
    public void updatePluginFolderRepointsFilesPresentUnderTheNewFolder() throws Exception {
        File root = Files.createTempDirectory("pf").toFile();
        // Only a.csv exists under the new folder, so only the parameter pointing at a.csv can be
        // repointed.
        File moved = new File(root, "new/x/a.csv");
        moved.getParentFile().mkdirs();
        moved.createNewFile();
        Workspace ws = new Workspace();
        ws.setPluginFolder(root + "/old");
        Sample s = new Sample(ws, FcsTestFiles.write(root, "s.fcs", Map.of()));
        ws.getSampleMgr().addSample(s);
        // Both parameters start under the old folder. b.csv exists in neither folder.
        ImportedParameter present = new ImportedParameter(root + "/old/x/a.csv"), absent = new ImportedParameter(root + "/old/x/b.csv");
        s.addParameter(present);
        s.addParameter(absent);
        // After the move, the parameter whose file exists (present) takes the absolute path under
        // the new folder. The other keeps its old path, and the workspace stores the new folder as
        // an absolute path.
        PluginManager.getInstance().updatePluginFolder(ws, new File(root, "new"));
        assertEquals(moved.getAbsolutePath(), present.getFilePath());
        assertEquals(root + "/old/x/b.csv", absent.getFilePath());
        assertEquals(new File(root, "new").getAbsolutePath(), ws.getPluginFolder());
    }
}
