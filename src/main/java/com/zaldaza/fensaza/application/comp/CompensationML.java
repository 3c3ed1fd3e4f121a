/*
 * Holds the shared UI strings, XML attribute and tag names, and numeric constants for the spectral
 * compensation code. As interface fields, every entry is implicitly public, static and final. A
 * class can implement the interface to use the names unqualified, or refer to them through the
 * interface. ChannelList reads CompInfix as the attribute that carries a detector's user-provided
 * comp infix, and writes it onto each spillover element it rebuilds. The rest are labels,
 * tooltips, prompts, XML attribute names and values, processing-type names, and sizes for dialogs
 * and combo boxes.
 */
package com.zaldaza.fensaza.application.comp;

import com.zaldaza.lib.i18n.DictKey;

public interface CompensationML {
    /**
     * The value is an XML attribute name, not display text. ChannelList reads it from each
     * detector element and copies it onto the spillover element it builds, so renaming it breaks
     * reading of saved elements that carry the old attribute.
     */
    String CompInfix = "userProvidedCompInfix";
    String WeightButtonTooltip = "Preview, import or export weights for the weighted least square unmixing " +
            "algorithm used for spectral compensation.";
    /**
     * This is a dictionary key looked up at display time, unlike the literal strings around it.
     */
    DictKey STATUSKEY = new DictKey("fj.string.comp.confirmgateassign");
    String SpectralLabelString = "Spectral";
    String WeightButtonText = "Weights";
    String AllDetectorButtonText = "All Detectors";
    String SelectedDetectorButtonText = "Selected Detectors";
    String DetectorsTooltip = "Detectors used for spectral unmixing";
    /**
     * The HTML wrapper lets a Swing label render the bold key names and wrap the text.
     */
    String ParametersDialogIntroString = "<html>Select multiple detectors by pressing and "
            + "holding the <b>shift</b> key or toggle items by holding <b>cmd/ctrl</b> keys. Detectors "
            + "should at least be equal to the Channels.</html>";
    String ParametersDialogTitle = "Choose Selected Detectors";
    String SerialNumber = "S#";
    String DetectorsHeading = "Detectors";
    String WeightsHeading = "Weights";

    String CommaSplitter = ",";
    String CompPrefix = "Comp-";
    String DefaultCompNamesPromptForRowPanel = "Do you want to restore default comp names?";

    String WeightOverrideNTimeTakingProcessPromptDialog = "Optimizing weights take some time to finish. "
            + "You already have customized weights for this workspace. Do you want to overwrite them?";

    /**
     * This is a char rather than a String, so it suits char-based calls such as indexOf(char) or
     * split checks.
     */
    char UnderscoreCharacter = '_';

    // for editor window nodes.
    String PosNodeAttribValue = "positiveNode";
    String NegNodeAttribValue = "negativeNode";

    // attributes and tags
    String NodeName = "NodeName";

    String WeightOptimization = "WeightOptimization";
    String Title = "Weight Optimization: ";
    String CompControl = "CompControl";

    String Type_Attribute = "type";
    String Show_Attribute = "show";

    String OnlySSMProcessingType = "OnlySSMProcessing";
    String SSMBasedOptimizationProcessingType = "SSMBasedOptimizationProcessing";
    String EventBasedOptimizationProcessingType = "EventBasedOptimizationProcessing";

    String SampleBasedComboText = "Sample Based Weight Optimization";
    String EventBasedComboText = "Event Based Weight Optimization";
    String NoOptimization = "NoOptimization";

    // don't change attribute names
    String EngineBasedLambdaAttribute = "engineBasedLambda";
    /**
     * The values here and the lambda name and value attributes below are names written to and read
     * from XML, so changing them breaks reading of existing documents.
     */
    String LambdaAttribute = "lambda";

    String VariableLambda = "variableLambda";
    String StandardDevBasedLambda = "stdBasedLambda";
    String LambdaNameAttribute = "name";
    String LambdaValueAttribute = "value";
    String LambdasTag = "lambdas";
    String LambdaTag = "lambda";

    String FixedLambdaComboText = "Fixed Lambda";
    String VariableLambdaComboText = "Variable Lambda";
    String AutoFluorescence = "AutoFluorescence";
    /**
     * These are fractional weights, 0.35 and 0.25, not pixel sizes, unlike COMBOBOXES_WIDTH and
     * COMBOBOXES_HEIGHT below.
     */
    float DialogWidthWeight = 0.35f;
    float DialogHeightWeight = 0.25f;

    /**
     * These are plain named integers with no compensation meaning of their own.
     */
    int ZERO = 0;
    int ONE = 1;
    int TWO = 2;
    int THREE = 3;
    int FOUR = 4;
    int FIVE = 5;
    int TEN = 10;

    int COMBOBOXES_WIDTH = 300;
    int COMBOBOXES_HEIGHT = 30;
}
