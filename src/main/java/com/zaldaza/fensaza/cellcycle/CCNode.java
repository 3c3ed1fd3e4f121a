/*
 * Ties a sample to its cell-cycle profile and, when a controller is set, to that controller, which
 * is told whenever the profile is replaced. Each node adds itself to a shared group list when it
 * is built: a node made on its own is in a list of one, while makeGroupNodes puts all of a group's
 * nodes in one list. reset swaps in a new default profile, read from the workspace preferences,
 * and it can also move the node to another sample.
 */
package com.zaldaza.fensaza.cellcycle;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.cellcycle.model.CCProfile;
import com.zaldaza.fensaza.cellcycle.ui.CCController;
import com.zaldaza.fensaza.core.Group;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.i18n.DictKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The cell-cycle analysis of a sample. The nodes made for a group share one list, so each knows
 * its siblings.
 */
public class CCNode {

    public static final DictKey WATSON_TIP = new DictKey("cc.tip.watson");
    public static final DictKey DJF_TIP = new DictKey("cc.tip.djf");
    public static final DictKey DJF_SYNCH_TIP = new DictKey("cc.tip.djfsynch");
    public static final DictKey CC_GATES_TIP = new DictKey("cc.tip.gates");
    public static final DictKey DRAW_SUM_TIP = new DictKey("cc.tip.drawsum");
    public static final DictKey DRAW_COMPS_TIP = new DictKey("cc.tip.drawcomps");
    public static final DictKey FILL_COMPS_TIP = new DictKey("cc.tip.fillcomps");

    /**
     * This list is shared, not copied, so a change made through one node is seen by all its
     * siblings.
     */
    private final List<CCNode> fGroupNodes;
    private Sample fSample;
    private CCProfile fProfile;
    private CCController fController;

    public CCNode(Sample sample) {
        this(sample, new ArrayList<CCNode>());
    }

    /**
     * The node joins the list before reset, and no controller exists yet, so the first profile
     * notifies no one.
     */
    private CCNode(Sample sample, List<CCNode> groupNodes) {
        fGroupNodes = groupNodes;
        groupNodes.add(this);
        reset(sample);
    }

    /** One node per sample of the group. */
    public static List<CCNode> makeGroupNodes(Group group) {
        List<CCNode> nodes = new ArrayList<CCNode>();
        for (Sample sample : group.getSamples()) {
            // The constructor adds each node to nodes, so the returned value needs no add here; an
            // empty group gives an empty list.
            new CCNode(sample, nodes);
        }
        return nodes;
    }

    /** The nodes of this node's group, this one included. */
    public List<CCNode> getGroupNodes() {
        return fGroupNodes;
    }

    public Sample getSample() {
        return fSample;
    }

    public Workspace getWorkspace() {
        return fSample.getWorkspace();
    }

    public CCProfile getProfile() {
        return fProfile;
    }

    public void setProfile(CCProfile profile) {
        fProfile = profile;
        if (fController != null) {
            fController.nodeChanged();
        }
    }

    public void setController(CCController controller) {
        fController = controller;
    }

    /** Puts the profile back to its defaults, for that sample. */
    public void reset(Sample sample) {
        // The sample is set first, because getWorkspace below reaches the preferences through it.
        fSample = sample;
        CCProfile profile = new CCProfile();
        profile.init(getWorkspace().getPrefs());
        setProfile(profile);
    }
}
