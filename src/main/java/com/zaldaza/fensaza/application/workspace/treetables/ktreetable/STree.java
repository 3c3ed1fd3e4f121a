package com.zaldaza.fensaza.application.workspace.treetables.ktreetable;

import com.zaldaza.fensaza.core.nodes.AppNode;

/**
 * A row of a tree table: its node, shown by name.
 */
public class STree
{
    private final AppNode fAppNode;

    public STree(AppNode appNode)
    {
        fAppNode = appNode;
    }

    public AppNode getAppNode()
    {
        return fAppNode;
    }

    public String toString()
    {
        return fAppNode.toString();
    }
}
