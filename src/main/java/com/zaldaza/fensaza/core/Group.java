package com.zaldaza.fensaza.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.KeywordCriterion;

/**
 * A group of a workspace: a name and a keyword criterion; its samples are those whose keyword matches.
 */
public class Group {

    private final Workspace fWorkspace;
    private final String fName;
    private final KeywordCriterion fCriterion;
    private final List<Sample> fSamples = new ArrayList<Sample>();

    public Group(Workspace workspace, String name, KeywordCriterion criterion) {
        fWorkspace = workspace;
        fName = name;
        fCriterion = criterion;
        recheck();
    }

    public String getName() {
        return fName;
    }

    public KeywordCriterion getCriterion() {
        return fCriterion;
    }

    public List<Sample> getSamples() {
        return fSamples;
    }

    /** Collects the workspace's samples that meet the criterion. */
    public void recheck() {
        fSamples.clear();
        for (Sample s : fWorkspace.getSampleMgr().getSamples()) {
            if (fCriterion.matches(s)) {
                fSamples.add(s);
            }
        }
    }

    /** The values the keyword takes in the group's samples. */
    public Set<String> getKeyValSet(String keyword) {
        Set<String> values = new TreeSet<String>();
        for (Sample s : fSamples) {
            String value = s.getKeywordList().getKeywordValue(keyword);
            if (value != null) {
                values.add(value);
            }
        }
        return values;
    }

    public SampleList getSampleList() {
        return new SampleList(fSamples);
    }
}
