package com.zaldaza.fensaza.cellcycle.ui;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.cellcycle.CCNode;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.i18n.DictKey;

/**
 * Controls the cell-cycle graph of a node.
 */
public class CCController extends AbstractGraphController {

    private static final DictKey NO_PARAMETER_KEY = new DictKey("cc.noparameter");

    private final CCNode fNode;

    public CCController(CCNode node) {
        fNode = node;
        node.setController(this);
    }

    public CCNode getNode() {
        return fNode;
    }

    @Override
    public Sample getSample() {
        return fNode.getSample();
    }

    /** Copies the node's profile to the other nodes of its group. */
    public void checkForGroupUpdate() {
        for (CCNode node : fNode.getGroupNodes()) {
            if (node != fNode) {
                node.setProfile(fNode.getProfile().copy());
            }
        }
    }

    /** Redraws the graph; without an x parameter it says so instead. */
    public void updateFigs() {
        fErrMsg = getSpec().getXParameter() == null ? NO_PARAMETER_KEY.lookup() : null;
        if (getContainer() != null) {
            getContainer().getGraphEnclosure().enclosureChanged();
        }
    }
}
