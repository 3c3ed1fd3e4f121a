/*
 * Adds a formula-editing task pane to the derived-parameter option panels. The pane holds a
 * FormulaEditingPanel that offers the sample's current parameters as references and reports text
 * changes to FormulaChangeHandler. That handler writes the new formula into the controller's
 * parameter when it is algebraic, then asks the controller to re-evaluate. setFormula,
 * clearFormula and testValidity delegate to the panel, and getFormulaTaskPane exposes the pane,
 * for example so DerivedParameterNode can expand it.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.application.teditor.dialog.FormulaEditingPanel;
import com.zaldaza.fensaza.core.AlgebraicParameter;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.ParameterList;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.FJXTaskPane;
import com.zaldaza.lib.gui.icons.dpw_formula;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;

import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.border.BevelBorder;

public class DerivedParameterOptionPanelSet extends ParameterOptionPanelSet {

    static DictKey FORMULA = new DictKey("plat.derived.formula");

    private FormulaEditingPanel fFormulae;
    private FJXTaskPane fFormulaPane;

    public DerivedParameterOptionPanelSet(FJGraphPerspective perspective, ParameterTransformController pc) {
        super(perspective, pc);
    }


    /**
     * Create the UI components for the various Container Panels to be placed
     * into the option panel.
     */
    @Override
    protected void initComponents() {

        // The formula pane is built and registered with addFJXTaskPane before super.initComponents
        // runs, so it exists by the time the superclass adds its own panes.
        fFormulae = new FormulaEditingPanel(null, new DerivedParameterFJMLEvaluator());
        fFormulae.setLocation(6, 6);
        // The reference list is computed on each get call, so it follows the sample's current
        // parameters. The workspace's show-uncomped preference decides whether uncompensated
        // parameters are included.
        fFormulae.setReferenceList(new Ref<List<TitledFJMLCommand>>() {
            @Override
            public List<TitledFJMLCommand> get() {
                ParameterList parameters = fController.getSample().getParameters(
                        fController.getWorkspace().getPrefs().getShowUncomped());
                return makeParameterReferences(parameters);
            }
        });
        fFormulae.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        // The cast requires the controller's perspective to be a DerivedParameterPerspective.
        fFormulae.addAdjustable((DerivedParameterPerspective) fController.getPerspective());
        fFormulae.getChangeAdapter().setListener(new FormulaChangeHandler());

        fFormulaPane = new FJXTaskPane(new dpw_formula());
        fFormulaPane.add(fFormulae);
        addFJXTaskPane(fFormulaPane, FORMULA);

        super.initComponents();
    }

    /**
     * Sets the formula text.
     */
    public void setFormula(String form) {
        fFormulae.setFormula(form);
    }

    public void clearFormula() {
        fFormulae.clearFormula();
    }

    public boolean testValidity() {
        return fFormulae.testValidity();
    }

    public FJXTaskPane getFormulaTaskPane() {
        return fFormulaPane;
    }

    /**
     * Handles changes to the formula text. Updates the formula.
     */
    class FormulaChangeHandler implements TextChangeListener {
        /**
         * The formula is copied only into AlgebraicParameter instances, but eval runs after every
         * text change whatever the parameter type.
         */
        public void textChanged(Object src) {
            GParameter parm = fController.getParameter();
            if (parm instanceof AlgebraicParameter) {
                ((AlgebraicParameter) parm).setFormula(fFormulae.getFormula());
            }
            fController.eval();
        }
    }

}
