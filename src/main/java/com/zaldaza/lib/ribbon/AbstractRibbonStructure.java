/*
 * Holds an ordered list of ribbon tasks with their bands and converts it to and from an SElement.
 * Subclasses supply the default layout, the root element name and the lookups from saved names to
 * enum constants. The element constructor rebuilds the list from the saved names, and getElement
 * writes it back in the same shape.
 */
package com.zaldaza.lib.ribbon;

import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Which ribbon tasks appear, in order, and which bands each holds. A saved structure is an element
 * of Task children holding Band children, each naming its enum constant.
 */
public abstract class AbstractRibbonStructure<T extends Enum<T>, B extends Enum<B>> {
    private static final String TASK = "Task";
    private static final String BAND = "Band";
    private static final String NAME = "name";

    protected final List<AbstractRibbonTaskStructure<T, B>> fTasks = new ArrayList<AbstractRibbonTaskStructure<T, B>>();

    /**
     * loadDefaults runs from here, before the subclass's own field initialisers, so it must not
     * rely on subclass fields.
     */
    protected AbstractRibbonStructure() {
        loadDefaults();
    }

    /**
     * Loads no defaults: an element without Task children leaves the list empty. Tasks and bands
     * keep document order, and the lookups decide what an unknown name yields.
     */
    protected AbstractRibbonStructure(SElement element) {
        for (SElement t : element.getChildren(TASK)) {
            AbstractRibbonTaskStructure<T, B> task = new AbstractRibbonTaskStructure<T, B>(findTask(t.getString(NAME)));
            for (SElement b : t.getChildren(BAND)) {
                task.addBand(findBand(b.getString(NAME)));
            }
            fTasks.add(task);
        }
    }

    protected abstract void loadDefaults();

    protected abstract String getElementName();

    protected abstract B findBand(String name);

    protected abstract T findTask(String name);

    public List<AbstractRibbonTaskStructure<T, B>> getTasks() {
        return fTasks;
    }

    public SElement getElement() {
        SElement element = new SElement(getElementName());
        for (AbstractRibbonTaskStructure<T, B> task : fTasks) {
            SElement t = new SElement(TASK);
            // Writes the names from name(), the same strings the element constructor hands to
            // findTask and findBand, so the lookups can map them back.
            t.setString(NAME, task.getTask().name());
            for (B band : task.getBands()) {
                SElement b = new SElement(BAND);
                b.setString(NAME, band.name());
                t.addContent(b);
            }
            element.addContent(t);
        }
        return element;
    }
}
