/*
 * Describes the default ribbon layout of the layout editor as tasks, each holding an ordered set
 * of bands, on top of a generic ribbon structure base. loadDefaults fills the inherited task list,
 * and findTask and findBand turn names into the editor's Task and Band enum values through those
 * enums' own lookups. The element name ties the structure to its XML form, and the second
 * constructor hands an XML element to the base.
 */
package com.zaldaza.fensaza.application.leditor.view.ribbon;

import com.zaldaza.lib.ribbon.AbstractRibbonStructure;
import com.zaldaza.lib.ribbon.AbstractRibbonTaskStructure;
import com.zaldaza.lib.xml.SElement;

public class LERibbonStructure extends AbstractRibbonStructure<LERibbonCommand.Task, LERibbonCommand.Band> {
    public static final String ELEMENT_NAME = "LERibbon";

    public LERibbonStructure() {
        super();
    }

    public LERibbonStructure(SElement element) {
        super(element);
    }

    /**
     * Appends five tasks to the inherited fTasks list in this order: LEDITOR, FILE, EDIT, OBJECT,
     * ARRANGE. Each task gets its bands in the order they are added; for example, EDIT holds
     * CLIPBOARD, SELECT, SHOWHIDE.
     */
    @Override
    protected void loadDefaults() {
        AbstractRibbonTaskStructure task;

        task = new AbstractRibbonTaskStructure(LERibbonCommand.Task.LEDITOR);
        task.addBand(LERibbonCommand.Band.LAYOUTS);
        task.addBand(LERibbonCommand.Band.ITERATION);
        task.addBand(LERibbonCommand.Band.BATCH);
        fTasks.add(task);

        task = new AbstractRibbonTaskStructure(LERibbonCommand.Task.FILE);
        task.addBand(LERibbonCommand.Band.DOCUMENT);
        task.addBand(LERibbonCommand.Band.GO);
        fTasks.add(task);

        task = new AbstractRibbonTaskStructure(LERibbonCommand.Task.EDIT);
        task.addBand(LERibbonCommand.Band.CLIPBOARD);
        task.addBand(LERibbonCommand.Band.SELECT);
        task.addBand(LERibbonCommand.Band.SHOWHIDE);
        fTasks.add(task);

        task = new AbstractRibbonTaskStructure(LERibbonCommand.Task.OBJECT);
        task.addBand(LERibbonCommand.Band.PROPERTIES);
        task.addBand(LERibbonCommand.Band.LOCKS);
        task.addBand(LERibbonCommand.Band.TEXT);
        task.addBand(LERibbonCommand.Band.FIGPRESET);
        fTasks.add(task);

        task = new AbstractRibbonTaskStructure(LERibbonCommand.Task.ARRANGE);
        task.addBand(LERibbonCommand.Band.REORDER);
        task.addBand(LERibbonCommand.Band.VERTICAL);
        task.addBand(LERibbonCommand.Band.HORIZONTAL);
        fTasks.add(task);

    }

    protected LERibbonCommand.Band findBand(String name) {
        return LERibbonCommand.Band.findBand(name);
    }

    protected LERibbonCommand.Task findTask(String name) {
        return LERibbonCommand.Task.findTask(name);
    }


    /**
     * Returns the same text as ELEMENT_NAME.
     */
    @Override
    protected String getElementName() {
        return "LERibbon";
    }
}
