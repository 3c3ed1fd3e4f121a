package com.zaldaza.fensaza.application.peditor.view.ribbon;

import com.zaldaza.lib.xml.SElement;

/**
 * The plate editor's ribbon layout: Task elements holding Band elements, each band naming its
 * commands; a band with hidden="true" is left out of the ribbon.
 */
public class PERibbonStructure extends SElement {
    private static final String[] kDefaults = { "PLATE", "FILE:OPEN SAVE CLOSE EXPORT IMPORT",
            "TEMPLATES:TEMPLATE TEMPLATEADD TEMPLATEDUPLICATE TEMPLATEDELETE",
            "WORKSPACE:FROM_WORKSPACE ATTACH_SAMPLES_FROM_GROUP MAKEGROUP MOVE", "EDIT",
            "SELECTION:SELECT_ALL DESELECT_ALL INVERT_SELECTION SELECTION_SAVE",
            "WELLS:CLEARWELLS FILLDOWN FILLRIGHT TITRATE SETDIMENSIONS", "KEYWORDS:ADD1KEYWORD ADDKEYS REMOVEKEYS",
            "STAGING:ADDWELL REMOVEWELL", "VIEW", "DISPLAY:SHOWNENTRIES PEHEATMAP PEENUM PETHICK",
            "RIBBON:RIBBONCONFIG RIBBONSETDEFAULT", "ANNOTATE:MIFLOWCYT" };

    /** The default layout: every command in a band of a task. */
    public PERibbonStructure() {
        super("PERibbon");
        SElement task = null;
        for (String s : kDefaults) {
            int colon = s.indexOf(':');
            SElement e = new SElement(colon < 0 ? "Task" : "Band");
            e.setString("name", colon < 0 ? s : s.substring(0, colon));
            if (colon < 0)
                addContent(task = e);
            else {
                e.setString("commands", s.substring(colon + 1));
                task.addContent(e);
            }
        }
    }

    /** A copy of a saved layout. */
    public PERibbonStructure(SElement element) {
        super(element);
    }
}
