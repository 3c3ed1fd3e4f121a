package com.zaldaza.fensaza.application.workspace;

import java.util.ArrayList;
import java.util.List;

import com.zaldaza.fensaza.core.Group;

/**
 * The groups of a workspace, and the current one.
 */
public class GroupMgr {

    private final List<Group> fGroups = new ArrayList<Group>();
    private Group fCurrentGroup;

    public List<Group> getGroups() {
        return fGroups;
    }

    public void addGroup(Group group) {
        fGroups.add(group);
    }

    /** May be null. */
    public Group getCurrentGroup() {
        return fCurrentGroup;
    }

    public void setCurrentGroup(Group group) {
        fCurrentGroup = group;
    }

    /** Rechecks the groups whose criterion is on the keyword. */
    public void recheckGroups(String keyword) {
        for (Group g : fGroups) {
            if (g.getCriterion().getKeyword().equals(keyword)) {
                g.recheck();
            }
        }
    }
}
