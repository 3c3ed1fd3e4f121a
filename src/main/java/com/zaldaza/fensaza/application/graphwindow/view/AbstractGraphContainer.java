/*
 * Lays out a graph enclosure in the centre and an x-axis panel below it. Subclasses supply the
 * enclosure, the x-axis chooser, the panel that holds it, and the reactions to resizing, node
 * changes and button state. The constructor registers with the controller and then calls these
 * abstract methods, so they run before any subclass field is set.
 */
package com.zaldaza.fensaza.application.graphwindow.view;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.GraphSpec;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * A graph with its x-axis chooser below it. A resize of the graph calls graphResized(); the
 * controller calls doNodeChanged() when its node changes.
 */
public abstract class AbstractGraphContainer extends JPanel {

    protected AbstractGraphController fController;
    protected JComponent xAxisCB;
    private final GraphEnclosure fGraphEnclosure;
    private final GraphEditor fGraphEditor;

    public AbstractGraphContainer(AbstractGraphController controller) {
        super(new BorderLayout());
        fController = controller;
        // Registered before any hook runs, so the hooks and the new enclosure can already reach
        // this container through controller.getContainer().
        controller.setContainer(this);
        fGraphEnclosure = createGraphEnclosure(controller, controller.getSpec(), null);
        fGraphEditor = new GraphEditor(fGraphEnclosure);
        // Runs before makeXPanel, so a makeXPanel that places xAxisCB finds it already set.
        makeXAxisComboBox();
        add(fGraphEnclosure, BorderLayout.CENTER);
        add(makeXPanel(), BorderLayout.SOUTH);
        // Added after the enclosure is placed, so graphResized fires on each change of the
        // enclosure's size, including the first layout.
        fGraphEnclosure.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                graphResized();
            }
        });
        // Called last, once the enclosure, the editor and the x panel all exist.
        adjustButtons();
    }

    public AbstractGraphController getController() {
        return fController;
    }

    public Component getXAxisCombo() {
        return xAxisCB;
    }

    public GraphEditor getGraphEditor() {
        return fGraphEditor;
    }

    public GraphEnclosure getGraphEnclosure() {
        return fGraphEnclosure;
    }

    public abstract void adjustButtons();

    public abstract void graphResized();

    public abstract void makeXAxisComboBox();

    protected abstract Container makeXPanel();

    public abstract void doNodeChanged();

    protected abstract GraphEnclosure createGraphEnclosure(AbstractGraphController controller, GraphSpec spec, GParameter param);
}
