/*
 * A vertical column of panes that adds itself to the centre of the given perspective while being
 * constructed, then fills itself through initComponents. Subclasses may override initComponents to
 * add more panes. The helpers give subclasses parameter references in the [name] form the formula
 * checker compares against, and a way to add a pane with a looked-up title.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.i18n.DictKey;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * The column of option panes of a parameter editor, placed in its perspective.
 */
public class ParameterOptionPanelSet extends JPanel {

    protected ParameterTransformController fController;

    public ParameterOptionPanelSet(FJGraphPerspective perspective, ParameterTransformController pc) {
        fController = pc;
        setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
        perspective.add(this, BorderLayout.CENTER);
        // initComponents runs from this constructor, so an override runs before the subclass's own
        // fields are initialised; only fController is set at that point.
        initComponents();
    }

    protected void initComponents() {
        ParametersPanel parameters = new ParametersPanel(fController);
        add(parameters);
        parameters.updateContent();
    }

    /** One reference "[name]" per parameter, titled with its name. */
    protected List<TitledFJMLCommand> makeParameterReferences(ParameterList params) {
        // The references follow the list's order, one for each parameter.
        List<TitledFJMLCommand> refs = new ArrayList<TitledFJMLCommand>();
        for (GParameter p : params) {
            refs.add(new TitledFJMLCommand(p.getName(), "[" + p.getName() + "]"));
        }
        return refs;
    }

    protected void addFJXTaskPane(FJXTaskPane pane, DictKey title) {
        pane.setTitle(title.lookup());
        add(pane);
    }
}
