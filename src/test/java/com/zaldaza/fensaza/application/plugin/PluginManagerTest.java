package com.zaldaza.fensaza.application.plugin;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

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
import com.zaldaza.lib.util.PluginUtility;

public class PluginManagerTest {

    public static class FJEnvoyPlugin implements FensaZaServerInterface {
    }

    @Test
    public void aPluginJarIsFoundAddedAndRemoved() throws Exception {
        File root = Files.createTempDirectory("plugins").toFile();
        File src = new File(root, "p/TestPlugin.java");
        src.getParentFile().mkdirs();
        Files.writeString(src.toPath(), "package p; public class TestPlugin implements " + FensaZaServerInterface.class.getName()
                + " { public TestPlugin(" + Workspace.class.getName() + " w, com.zaldaza.lib.xml.SElement s) {} }");
        assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
                "-cp", System.getProperty("java.class.path"), src.getPath()));
        File jar = new File(root, "sub/test.jar");
        jar.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(Files.newOutputStream(jar.toPath()))) {
            out.putNextEntry(new JarEntry("p/TestPlugin.class"));
            out.write(Files.readAllBytes(new File(root, "p/TestPlugin.class").toPath()));
        }
        Prefs.getPrefs().set(PrefsFJML.Plugins.folder, root.getPath());
        new FJApplication(new String[0]).init();
        assertEquals(jar, PluginUtility.getInstance().getMapForInterface(FensaZaServerInterface.class.getName())
                .get("TestPlugin").getJarFile());

        Workspace ws = new Workspace();
        ws.addFensaZaServer(new FJEnvoyPlugin());
        WSProgressPanelTest.answer("TestPlugin");
        PluginManager.getInstance().addPluginToWorkspace(ws);
        List<FensaZaServerInterface> plugins = ws.getWorkspacePlugins();
        assertEquals("p.TestPlugin", plugins.get(1).getClass().getName());

        Future<String> told = WSProgressPanelTest.answer("TestPlugin");
        PluginManager.getInstance().removePluginFromWorkspace(ws);
        assertFalse(told.get().contains("FJEnvoyPlugin"));
        assertEquals(Collections.singletonList(plugins.get(0)), ws.getWorkspacePlugins());
    }

    @Test
    public void updatePluginFolderRepointsFilesPresentUnderTheNewFolder() throws Exception {
        File root = Files.createTempDirectory("pf").toFile();
        File moved = new File(root, "new/x/a.csv");
        moved.getParentFile().mkdirs();
        moved.createNewFile();
        Workspace ws = new Workspace();
        ws.setPluginFolder(root + "/old");
        Sample s = new Sample(ws, FcsTestFiles.write(root, "s.fcs", Map.of()));
        ws.getSampleMgr().addSample(s);
        ImportedParameter present = new ImportedParameter(root + "/old/x/a.csv"), absent = new ImportedParameter(root + "/old/x/b.csv");
        s.addParameter(present);
        s.addParameter(absent);
        PluginManager.getInstance().updatePluginFolder(ws, new File(root, "new"));
        assertEquals(moved.getAbsolutePath(), present.getFilePath());
        assertEquals(root + "/old/x/b.csv", absent.getFilePath());
        assertEquals(new File(root, "new").getAbsolutePath(), ws.getPluginFolder());
    }
}
