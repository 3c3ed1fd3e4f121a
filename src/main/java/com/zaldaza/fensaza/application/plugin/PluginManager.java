/*
 * Manages workspace server plugins indexed by PluginUtility. The first getInstance call creates
 * the singleton and registers the server and external population algorithm interfaces.
 * scanPluginsFolder then has PluginUtility index the features and plugins folders. The add and
 * remove methods show a choice dialog of simple class names, built from the workspace's current
 * plugins and PluginUtility's map for the server interface, and neither offers "FJEnvoyPlugin".
 * updatePluginFolder moves imported parameter file paths from the workspace's old plugin folder to
 * a new one.
 */
package com.zaldaza.fensaza.application.plugin;

import com.zaldaza.Prefs;
import com.zaldaza.fensaza.application.engine.EngineUtil;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.DerivedParameter;
import com.zaldaza.fensaza.core.ImportedParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.application.engine.FensaZaServerInterface;
import com.zaldaza.lib.core.ExternalPopulationAlgorithmInterface;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.PrefsFJML;
import com.zaldaza.lib.prefs.HomeEnv;
import com.zaldaza.lib.util.PluginUtility;
import com.zaldaza.lib.xml.SElement;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JOptionPane;

public class PluginManager {
    private static PluginManager gInstance;

    /**
     * Interfaces are registered only when the instance is first created, so later calls return it
     * without registering again.
     */
    public static PluginManager getInstance() {
        if (gInstance == null) {
            gInstance = new PluginManager();

            PluginUtility.getInstance().addPlugin(FensaZaServerInterface.class);
            PluginUtility.getInstance().addPlugin(ExternalPopulationAlgorithmInterface.class);
        }
        return gInstance;
    }

    public void addPluginToWorkspace(Workspace ws) {

        // Show a dialog box the list of installed plugins
        List<FensaZaServerInterface> fensaZaServers = ws.getWorkspacePlugins();

        // Keyed by simple class name in a TreeMap, so names come out sorted and two plugins with
        // the same simple name keep only the later one.
        Map<String, FensaZaServerInterface> installedServers = new TreeMap<String, FensaZaServerInterface>();
        String installedText = "";
        if (!fensaZaServers.isEmpty()) {
            installedText += "Currently installed workspace plugins:\n";
            for (FensaZaServerInterface ifj : fensaZaServers) {
                String name = ifj.getClass().getSimpleName();
                installedServers.put(name, ifj);
                installedText += name + "\n";
            }
            installedText += "\n";
        }

        // The plugins we are looking for
        Map<String, PluginUtility.PluginEntry> mapServers = PluginUtility.getInstance().getMapForInterface(FensaZaServerInterface.class.getName());

        // Candidates are all names in PluginUtility's map minus those already installed, so a
        // plugin cannot be added twice by name.
        List<String> pluginNames = new ArrayList<String>(mapServers.keySet());

        for (String sn : installedServers.keySet()) {
            pluginNames.remove(sn);
        }

        // Special case: don't allow envoy server to be added
        pluginNames.remove("FJEnvoyPlugin");

        if (pluginNames.isEmpty()) {
            SDialogs.notify(installedText + "No plugins were found to add.");
            return;
        }
        String[] names = pluginNames.toArray(new String[pluginNames.size()]);

        // Returns the chosen name, or null when the dialog is cancelled or closed.
        String toLoad = (String) JOptionPane.showInputDialog(
                null,
                installedText + "Select a plugin to install in this workspace",
                "Add FensaZa Workspace Plugins",
                JOptionPane.QUESTION_MESSAGE,
                null,
                names,
                null);

        if (toLoad == null)
            return;

        PluginUtility.PluginEntry pie = mapServers.get(toLoad);
        if (pie == null)
            return;

        String className = pie.getClassName();
        // A newly added plugin has no saved settings, so construction gets null settings.
        SElement elSettings = null;
        // The plugin class is loaded from its own jar through a new class loader; if none can be
        // made, the method gives up without notice.
        ClassLoader classLoader = PluginUtility.makeClassLoader(pie.getJarFile().getAbsolutePath());
        if (classLoader == null)
            return;

        FensaZaServerInterface fjServer = EngineUtil.constructFensaZaServer(ws, className, elSettings, classLoader);
        // A construction failure is only printed to standard output, and the workspace is left
        // unchanged.
        if (fjServer == null)
            System.out.println("PluginManager.addPluginToWorkspace could not construct " + className);
        else
            ws.addFensaZaServer(fjServer);


    }

    public void removePluginFromWorkspace(Workspace ws) {
        List<FensaZaServerInterface> fensaZaServers = ws.getWorkspacePlugins();

        // Remove the Envoy plugin from being considered here
        FensaZaServerInterface envoyServer = null;
        // The envoy plugin is dropped from the list before the emptiness check, so a workspace
        // holding only that plugin reports none installed.
        for (FensaZaServerInterface ifj : fensaZaServers) {
            if (ifj.getClass().getSimpleName().equals("FJEnvoyPlugin")) {
                envoyServer = ifj;
                break;
            }
        }
        if (envoyServer != null)
            fensaZaServers.remove(envoyServer);

        if (fensaZaServers.isEmpty()) {
            SDialogs.notify("No workspace plugins are installed in this workspace.");
            return;
        }

        Map<String, FensaZaServerInterface> installedServers = new TreeMap<String, FensaZaServerInterface>();
        String installedText = "";
        if (!fensaZaServers.isEmpty()) {
            installedText += "Currently installed workspace plugins:\n";
            for (FensaZaServerInterface ifj : fensaZaServers) {
                String name = ifj.getClass().getSimpleName();
                installedServers.put(name, ifj);
                installedText += name + "\n";
            }
        }

        installedText += "\nSelect a plugin to remove from this workspace";

        String toRemove = (String) JOptionPane.showInputDialog(
                null,
                installedText,
                "View/Remove FensaZa Workspace Plugins",
                JOptionPane.QUESTION_MESSAGE,
                null,
                installedServers.keySet().toArray(new String[installedServers.size()]),
                null);

        if (toRemove == null)
            return;

        // The chosen name maps back to its plugin instance through the same name-keyed map that
        // filled the dialog.
        FensaZaServerInterface ifjRemove = installedServers.get(toRemove);
        ws.removeServer(ifjRemove);

    }


    /**
     * A non-empty preference path wins; otherwise a fixed folder is used on macOS, and "plugins"
     * under the current working directory elsewhere. Returns null when the chosen folder does not
     * exist.
     */
    private File getPluginsFolder() {
        String folderName = (String) Prefs.getPrefs().get(PrefsFJML.Plugins.folder);
        File f;
        if (!folderName.isEmpty()) {
            f = new File(folderName);
        } else if (HomeEnv.isMac()) {
            f = new File("/Applications/plugins");
        } else {
            f = new File(".", "plugins");
        }

        if (f.exists())
            return f;
        return null;
    }

    private File getFeaturesFolder() {
        File f = new File(".", "features");
        if (f.exists())
            return f;
        return null;

    }

    public void scanPluginsFolder() {
        // The features folder is scanned non-recursively regardless of the scan preference; the
        // plugins folder is scanned recursively only when that preference is on.
        File featuresFolder = getFeaturesFolder();
        if (featuresFolder != null)
            PluginUtility.getInstance().scanPluginsFolder(featuresFolder, false);

        scanPluginsFolder(true);
    }

    public void scanPluginsFolder(boolean recursive) {
        // The doScan preference gates plugin-folder scanning, and a missing folder also ends it.
        if (!(Boolean) Prefs.getPrefs().get(PrefsFJML.Plugins.doScan))
            return;

        File pluginsFolder = getPluginsFolder();
        if (pluginsFolder == null)
            return;

        PluginUtility.getInstance().scanPluginsFolder(pluginsFolder, recursive);
    }

    /**
     * Rewrites the file path of every imported derived parameter that lies under the old plugin
     * folder, then records the new folder even if no path changed.
     */
    public void updatePluginFolder(Workspace ws, File newPluginFolder) {
        String oldFolder = ws.getPluginFolder();
        List<Sample> samples = ws.getSampleMgr().getSamples();
        for (Sample s : samples) {
            List<DerivedParameter> derivedParams = s.getDerivedParameters();
            for (DerivedParameter dp : derivedParams) {
                if (!dp.isImported())
                    continue;
                ImportedParameter ip = (ImportedParameter) dp;
                String fileName = ip.getFilePath();
                // Matching with the trailing separator keeps a sibling such as "/a/plugins2" from
                // counting as inside "/a/plugins". Example: old folder "/a/plugins" and file
                // "/a/plugins/x/p.csv" give remainder "x/p.csv", which is resolved under the new
                // folder.
                if (fileName.startsWith(oldFolder + File.separator)) {
                    String remainder = fileName.substring(oldFolder.length() + 1);
                    File modifiedPath = new File(newPluginFolder, remainder);
                    // A parameter is repointed only when the file exists at the new location;
                    // otherwise it keeps its old path.
                    if (modifiedPath.exists()) {
                        ip.updateFile(modifiedPath.getAbsolutePath(), ws);
                    }

                }
            }
        }
        ws.setPluginFolder(newPluginFolder.getAbsolutePath());
    }


}
