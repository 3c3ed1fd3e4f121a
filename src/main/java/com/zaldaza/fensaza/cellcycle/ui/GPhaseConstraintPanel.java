/*
 * Builds the editing row for the mean and CV constraints of one peak, the one keyed by peakID in
 * the shared CCConstraints held by a Ref. Two combo popups pick the kind of each constraint, and
 * small groups of text fields edit the parameters of the chosen kind. Every change builds a new
 * constraint object, stores it on the peak, then calls the controller's checkForGroupUpdate.
 * adjust goes the other way: it reads the peak's constraints, sets the title, shows only the field
 * group that matches the current kind and fills in its values. init must run before adjust,
 * because adjust uses the fields and border that init creates.
 */
package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.workspace.manager.FJApplication;
import com.zaldaza.fensaza.cellcycle.model.CCConstraints;
import com.zaldaza.fensaza.cellcycle.model.CCPeakConstraint;
import com.zaldaza.fensaza.cellcycle.model.CVConstraint;
import com.zaldaza.fensaza.cellcycle.model.MeanConstraint;
import com.zaldaza.lib.collections.ArrayUtil;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.numberfields.FJFormatter;
import com.zaldaza.lib.gui.numberfields.RangedDoubleTextField;
import com.zaldaza.lib.gui.panels.FJLabel;
import com.zaldaza.lib.gui.panels.FJPanel;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.SwingUtil;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.gui.text.TextChangeListener;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;
import com.zaldaza.lib.misc.Ref;

import java.awt.Component;
import java.awt.Font;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class GPhaseConstraintPanel extends FJPanel {

    /**
     * Formatted with the peak's name in adjust to give the border title.
     */
    private static final FormatKey BORDER_TITLE_KEY = new FormatKey("plat.cc.constraints.peak");
    private static final DictKey MEAN_KEY = new DictKey("plat.cc.constraints.MEAN_KEY");
    private static final DictKey CV_KEY = new DictKey("plat.cc.constraints.CV_KEY");
    private static final DictKey N_KEY = new DictKey("plat.cc.constraints.N_KEY");
    private static final DictKey MIN_KEY = new DictKey("plat.cc.constraints.MIN_KEY");
    private static final DictKey MAX_KEY = new DictKey("plat.cc.constraints.MAX_KEY");

    /**
     * Border that meanRangeMin has when created; adjust puts it back on both range fields to clear
     * the edited marking.
     */
    private Border fFieldBorder;
    /**
     * Read again on every getModel call, so a new CCConstraints stored in the Ref is used from the
     * next event on.
     */
    final Ref<CCConstraints> constraintsRef;
    private final int peakID;
    private TitledBorder titleBorder;
    /**
     * Component groups whose visibility adjust switches as a whole, one group for each editable
     * constraint kind.
     */
    private Component[] meanRangeFields;
    private Component[] meanRatioFields;
    private Component[] cvValueFields;

    RangedDoubleTextField meanRatio;
    RangedDoubleTextField meanRangeMin;
    RangedDoubleTextField meanRangeMax;
    RangedDoubleTextField cvValue;
    private FJComboPopup<MeanConstraint> meanConstraint;
    private FJComboPopup<CVConstraint> cvConstraint;
    CCController fController;

    /**
     * Fields are assigned before init because the listeners and getModel use constraintsRef,
     * peakID and fController.
     */
    public GPhaseConstraintPanel(Ref<CCConstraints> constraintsRef, int peakID, CCController controller) {
        this.constraintsRef = constraintsRef;
        this.peakID = peakID;
        fController = controller;
        init();
        adjust();
    }

    /**
     * Looks the constraint up on each call instead of caching it, so callbacks always act on the
     * current model.
     */
    public CCPeakConstraint getModel() {
        return constraintsRef.get().getPeakConstraint(peakID);
    }

    protected void init() {
        setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
        titleBorder = BorderFactory.createTitledBorder("");
        setBorder(titleBorder);
        FJFormatter formatter = FJApplication.getInstance().getFormatter();

        // Peak 1 gets the CONSTRAINT1 command, and any other peakID gets CONSTRAINT2.
        meanConstraint = new FJComboPopup<MeanConstraint>(new FJAction(peakID == 1 ? CCCommand.MEAN_CONSTRAINT1 : CCCommand.MEAN_CONSTRAINT2), BoxConstants.COMBO100);
        meanConstraint.setCallback(new FJComboPopup.FJComboButtonCallback<MeanConstraint>(meanConstraint) {
            public void updateModel(MeanConstraint value) throws NoSuchMethodException {
                CCPeakConstraint constraint = getModel();
                // Only the class is compared, so picking the kind that is already set keeps its
                // parameters; a Range of 10..40 is not reset to the menu's 0..100.
                if( constraint.getMeanConstraint().getClass() != value.getClass() ) {
                    constraint.setMeanConstraint(value);
                    fController.checkForGroupUpdate();
                }
            }

            public MeanConstraint getCurrentValue() throws NoSuchMethodException {
                return getModel().getMeanConstraint();
            }

            public List<MeanConstraint> getChoices() throws NoSuchMethodException {
                final CCPeakConstraint currentConstraint = getModel();
                // The other choices are built against the peak's default dependent peak, which is
                // looked up in the same CCConstraints.
                int referencePeakID = currentConstraint.getDefaultDependentPeak();
                final CCPeakConstraint referenceConstraint = constraintsRef.get().getPeakConstraint(referencePeakID);

                // only offer a ratio if the reference peak is not itself ratio-constrained
                MeanConstraint.Ratio ratio = null;
                if (!(referenceConstraint.getMeanConstraint() instanceof MeanConstraint.Ratio)) {
                    ratio = new MeanConstraint.Ratio(referencePeakID, currentConstraint.getDefaultRatioOfPeak(referencePeakID));
                }

                // removeNulls drops the ratio when it was not built, so the menu has two or three
                // entries.
                return ArrayUtil.removeNulls(new MeanConstraint[]{new MeanConstraint.Unconstrained(), new MeanConstraint.Range(0.0, 100.0), ratio});
            }
        });

        // The coefficient field is built with bounds 0.1 and 10.0 and is shown only while the mean
        // is a Ratio.
        meanRatioFields = new Component[]{new FJLabel(N_KEY), meanRatio = new RangedDoubleTextField(0.1, 10.0, formatter)};
        // for consistency, don't allow change to 0
        new TextChangeAdapter(meanRatio, false, new TextChangeListener() {
            public void textChanged(Object source) {
                CCPeakConstraint constraint = getModel();
                MeanConstraint mean = constraint.getMeanConstraint();
                // A NaN reading is ignored and the model keeps its last coefficient; withCoeff
                // keeps the Ratio's other settings and swaps only the coefficient.
                double coeff = meanRatio.getDouble();
                if (mean instanceof MeanConstraint.Ratio && !Double.isNaN(coeff)) {
                    constraint.setMeanConstraint(((MeanConstraint.Ratio) mean).withCoeff(coeff));
                    fController.checkForGroupUpdate();
                }
            }
        });

        meanRangeFields = new Component[]{new FJLabel(MIN_KEY), meanRangeMin = new RangedDoubleTextField(formatter), Box.createRigidArea(BoxConstants.SPACE5), new FJLabel(MAX_KEY), meanRangeMax = new RangedDoubleTextField(formatter)};
        // Saved before any setEditedBorder call, so this is the field's plain border.
        fFieldBorder = meanRangeMin.getBorder();

        // One listener serves both range fields and only stores the pair when min is strictly
        // below max. With min 50 and max 50 the model keeps its old range and the field that fired
        // is marked as edited.
        TextChangeListener rangeListener = new TextChangeListener() {
            public void textChanged(Object source) {
                CCPeakConstraint constraint = getModel();
                MeanConstraint mean = constraint.getMeanConstraint();
                double min = meanRangeMin.getDouble();
                double max = meanRangeMax.getDouble();
                if (mean instanceof MeanConstraint.Range && !Double.isNaN(min) && !Double.isNaN(max)) {
                    if (min < max) {
                        constraint.setMeanConstraint(new MeanConstraint.Range(min, max));
                        fController.checkForGroupUpdate();
                    } else {
                        if (source == meanRangeMin) {
                            meanRangeMin.setEditedBorder();
                        } else if (source == meanRangeMax) {
                            meanRangeMax.setEditedBorder();
                        }
                    }
                }
            }
        };
        new TextChangeAdapter(meanRangeMin, false, rangeListener);
        new TextChangeAdapter(meanRangeMax, false, rangeListener);

        // Same peak-1 / other-peak command split as the mean combo.
        cvConstraint = new FJComboPopup<CVConstraint>(new FJAction(peakID == 1 ? CCCommand.CV_CONSTRAINT1 : CCCommand.CV_CONSTRAINT2), BoxConstants.COMBO100);
        cvConstraint.setCallback(new FJComboPopup.FJComboButtonCallback<CVConstraint>(cvConstraint) {
            public void updateModel(CVConstraint value) throws NoSuchMethodException {
                CCPeakConstraint constraint = getModel();
                // As with the mean, choosing the current CV kind again leaves its value unchanged.
                if( constraint.getCVConstraint().getClass() != value.getClass() ) {
                    constraint.setCVConstraint(value);
                    fController.checkForGroupUpdate();
                }
            }

            public CVConstraint getCurrentValue() throws NoSuchMethodException {
                return getModel().getCVConstraint();
            }

            public List<CVConstraint> getChoices() throws NoSuchMethodException {
                final CCPeakConstraint currentConstraint = getModel();
                int referencePeakID = currentConstraint.getDefaultDependentPeak();
                final CCPeakConstraint referenceConstraint = constraintsRef.get().getPeakConstraint(referencePeakID);
                // only offer a ratio if the reference peak is not itself ratio-constrained
                CVConstraint.Ratio ratio = null;
                if (!(referenceConstraint.getCVConstraint() instanceof CVConstraint.Ratio)) {
                    // A new CV ratio to the reference peak starts at coefficient 1.0.
                    ratio = new CVConstraint.Ratio(referencePeakID, 1.0);
                }

                // EqualsValue starts at 1.0 until the value field changes it.
                return ArrayUtil.removeNulls(new CVConstraint[]{new CVConstraint.Unconstrained(), new CVConstraint.EqualsValue(1.0), ratio});
            }
        });

        // The CV value field is built with bounds 0.1 and 100000.0 and is shown only while the CV
        // constraint is EqualsValue.
        cvValueFields = new Component[]{new FJLabel(N_KEY), cvValue = new RangedDoubleTextField(0.1, 100000.0, formatter)};
        // for consistency, don't allow change to 0
        new TextChangeAdapter(cvValue, false, new TextChangeListener() {
            public void textChanged(Object source) {
                CCPeakConstraint constraint = getModel();
                CVConstraint cv = constraint.getCVConstraint();
                double value = cvValue.getDouble();
                // Each valid reading replaces the constraint with a new EqualsValue; a NaN reading
                // leaves the model as it was.
                if (cv instanceof CVConstraint.EqualsValue && !Double.isNaN(value)) {
                    constraint.setCVConstraint(new CVConstraint.EqualsValue(value));
                    fController.checkForGroupUpdate();
                }
            }
        });

        // column 1
        SwingUtil.addAll(this, new Component[]{new FJLabel(MEAN_KEY).setFontStyle(Font.BOLD), Box.createRigidArea(BoxConstants.SPACE5), meanConstraint, Box.createRigidArea(BoxConstants.SPACE8)});
        SwingUtil.addAll(this, meanRatioFields);
        SwingUtil.addAll(this, meanRangeFields);

        // column 2
        SwingUtil.addAll(this, new Component[]{Box.createHorizontalGlue(),Box.createHorizontalStrut(10), new FJLabel(CV_KEY).setFontStyle(Font.BOLD), Box.createRigidArea(BoxConstants.SPACE5), cvConstraint, Box.createRigidArea(BoxConstants.SPACE8)});
        SwingUtil.addAll(this, cvValueFields);
    }


    public void adjust() {
        CCPeakConstraint constraint = getModel();
        // The title is refreshed on every adjust, so a renamed peak shows up here.
        titleBorder.setTitle(BORDER_TITLE_KEY.format(constraint.getPeakName()));

        MeanConstraint mean = constraint.getMeanConstraint();
        // Visibility and values are set per kind; the values of a group are loaded only when its
        // kind is active.
        SwingUtil.setVisible(mean instanceof MeanConstraint.Ratio, meanRatioFields);
        if (mean instanceof MeanConstraint.Ratio) {
            meanRatio.setDouble(((MeanConstraint.Ratio) mean).getCoeff());
        }
        SwingUtil.setVisible(mean instanceof MeanConstraint.Range, meanRangeFields);
        if (mean instanceof MeanConstraint.Range) {
            MeanConstraint.Range range = (MeanConstraint.Range) mean;
            double min = range.getMin();
            double max = range.getMax();
            meanRangeMin.setDouble(min);
            meanRangeMax.setDouble(max);
            // When the stored range is valid it is stored again as a new Range with the same
            // bounds, and both fields lose the edited marking. An invalid stored range leaves the
            // borders as they were.
            if (min < max) {
                constraint.setMeanConstraint(new MeanConstraint.Range(min, max));
                meanRangeMin.setBorder(fFieldBorder);
                meanRangeMax.setBorder(fFieldBorder);
            }
        }

        CVConstraint cv = constraint.getCVConstraint();
        SwingUtil.setVisible(cv instanceof CVConstraint.EqualsValue, cvValueFields);
        if (cv instanceof CVConstraint.EqualsValue) {
            cvValue.setDouble(((CVConstraint.EqualsValue) cv).getValue());
        }

        // Marks the layout as stale because the visible component set may have changed.
        invalidate();
    }

}
