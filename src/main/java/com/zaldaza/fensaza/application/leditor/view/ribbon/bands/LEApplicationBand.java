/*
 * Fills a ribbon band with three icon-labelled combo boxes offering fixed lists of presentation,
 * internet and animation applications.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon.bands;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonBand;
import com.zaldaza.fensaza.application.leditor.view.ribbon.LERibbonCommand;
import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.applications_graphics;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.applications_internet;
import com.zaldaza.lib.gui.flamingoTest.svg.transcoded.applications_multimedia;

import javax.swing.JComboBox;

import org.pushingpixels.flamingo.api.ribbon.JRibbonComponent;

/**
 * Application integration band
 */
public class LEApplicationBand extends LERibbonBand {
    private static final long serialVersionUID = 1L;

    /**
     * Create the application band!
     */
    public LEApplicationBand(LERibbonCommand.Band band, LERibbonCommand.Task task, SWorkspace workspace, LEditor editor) {
        super(band, task, workspace, editor);

        // One variable is reused for each of the three components; each is configured fully and
        // added before the next replaces it.
        JRibbonComponent resourceRibbonComponent;
        // group 1
        resourceRibbonComponent = new JRibbonComponent(new applications_graphics(), "Presentation",
                new JComboBox(new String[]{"PowerPoint", "Keynote", "OpenOffice"}));
        // Each component gets its own two-letter key tip so it can be reached from the keyboard.
        resourceRibbonComponent.setKeyTip("AG");
        addRibbonComponent(resourceRibbonComponent);

        // group 2
        resourceRibbonComponent = new JRibbonComponent(new applications_internet(), "Internet",
                new JComboBox(new String[]{"Firefox", "Opera", "Safari", "Chrome"}));
        resourceRibbonComponent.setKeyTip("AI");
        // The Internet choice is added but disabled, so it shows without being usable;
        // Presentation and Animations stay enabled.
        resourceRibbonComponent.setEnabled(false);
        addRibbonComponent(resourceRibbonComponent);


        resourceRibbonComponent = new JRibbonComponent(new applications_multimedia(), "Animations",
                new JComboBox(new String[]{"Quicktime", "GIF", "SVG"}));
        resourceRibbonComponent.setKeyTip("AM");
        addRibbonComponent(resourceRibbonComponent);
    }
}
