/*
 * Binds the generic ribbon task view to the layout editor's Task and Band enums; the constructor
 * only forwards its value, name, ribbon, bands and workspace to the base.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.ribbon.view.FJRibbonTask;

import org.pushingpixels.flamingo.api.ribbon.JRibbon;

public class LERibbonTask extends FJRibbonTask<LERibbonCommand.Task, LERibbonCommand.Band> {
    public LERibbonTask(final LERibbonCommand.Task value,
                        String name, JRibbon ribbon, LERibbonBand[] bands, SWorkspace workspace) {
        super(value, name, ribbon, bands, workspace);
    }
}
