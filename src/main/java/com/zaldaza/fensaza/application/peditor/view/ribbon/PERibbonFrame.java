/*
 * Hosts the plate editor in a ribbon window whose tasks and bands are rebuilt from the workspace's
 * ribbon structure each time reloadRibbonTasks runs. Each Task element becomes a ribbon task, and
 * each Band element not marked hidden becomes a band. Each name in a band's space-separated
 * commands attribute becomes a big button for the matching PECommand's action, taken from the
 * action manager given to the constructor.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;
import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.ribbon.AbstractRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonBand;
import org.pushingpixels.flamingo.api.ribbon.JRibbonFrame;
import org.pushingpixels.flamingo.api.ribbon.RibbonTask;
import org.pushingpixels.flamingo.api.ribbon.resize.CoreRibbonResizePolicies;
import org.pushingpixels.flamingo.api.ribbon.resize.RibbonBandResizePolicy;

import com.zaldaza.fensaza.application.peditor.PEActionManager;
import com.zaldaza.fensaza.application.peditor.view.PEAction;
import com.zaldaza.fensaza.application.peditor.view.PECommand;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.swing.FJCommandButton;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

/**
 * The plate editor's window, its ribbon built from the workspace's PERibbonStructure with a button
 * per command.
 */
public class PERibbonFrame extends JRibbonFrame {
    private static final long serialVersionUID = 1L;

    private final PEActionManager fActions;

    public PERibbonFrame(PEActionManager actions) {
        super(DictKey.lookup("pe.title"));
        fActions = actions;
        setApplicationIcon(new EmptyResizableIcon(16));
    }

    public void reloadRibbonTasks(Workspace ws) {
        // Existing tasks are removed first, so reloading after a configuration change replaces the
        // ribbon instead of adding to it.
        getRibbon().removeAllTasks();
        for (SElement task : ws.getPERibbonStructure().getChildren("Task")) {
            List<JRibbonBand> bands = new ArrayList<JRibbonBand>();
            for (SElement b : task.getChildren("Band")) {
                if (b.getBool("hidden"))
                    continue;
                JRibbonBand band = new JRibbonBand(DictKey.lookup("pe.band." + b.getString("name")),
                        new EmptyResizableIcon(16));
                for (String name : b.getString("commands").split(" ")) {
                    // Names must be exact PECommand constants. Any other name, including the empty
                    // one left by a double space, makes valueOf throw IllegalArgumentException.
                    PEAction action = fActions.getAction(PECommand.valueOf(name));
                    FJCommandButton button = new FJCommandButton(action, CommandButtonDisplayState.BIG);
                    band.addCommandButton(button, action.getPriority());
                }
                band.setResizePolicies(Collections.<RibbonBandResizePolicy> singletonList(
                        new CoreRibbonResizePolicies.Mirror(band.getControlPanel())));
                bands.add(band);
            }
            // A task whose bands are all hidden is left out of the ribbon entirely.
            if (!bands.isEmpty())
                getRibbon().addTask(new RibbonTask(DictKey.lookup("pe.task." + task.getString("name")),
                        bands.toArray(new AbstractRibbonBand<?>[0])));
        }
    }
}
