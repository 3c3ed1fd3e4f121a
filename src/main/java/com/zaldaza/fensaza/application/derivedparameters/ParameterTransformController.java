/*
 * Adds two things to the sample controller that subclasses must supply: the parameter being edited
 * and an eval step. It also provides a helper that collects the parameters related to a given one.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.core.ParameterID;

import java.util.ArrayList;
import java.util.List;

/**
 * Controls the editing of one parameter of a sample.
 */
public abstract class ParameterTransformController extends ParameterController {

    public ParameterTransformController(Sample sample) {
        super(sample);
    }

    public abstract GParameter getParameter();

    public abstract void eval();

    /** The sample's parameters with parm's stain ($PnS), and parm and its comp counterpart. */
    public static List<ParameterID> getLikeParameters(Sample sample, GParameter parm) {
        // Each parameter of the sample is added at most once, in the sample's order. It is added
        // when it is parm, when its alternate comp parameter is parm, or when both carry the same
        // non-empty stain; a parm with stain "CD4" therefore picks up every parameter stained
        // "CD4". An empty or null stain matches by identity only.
        List<ParameterID> like = new ArrayList<ParameterID>();
        String stain = parm.getStain();
        for (GParameter p : sample.getParameters(true)) {
            GParameter alt = p.getAltCompParm();
            if (p.getIdentifier().equals(parm.getIdentifier())
                    || alt != null && alt.getIdentifier().equals(parm.getIdentifier())
                    || stain != null && !stain.isEmpty() && stain.equals(p.getStain())) {
                like.add(p.getIdentifier());
            }
        }
        return like;
    }
}
