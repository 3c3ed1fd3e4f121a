package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.core.nodes.AppNode;

/**
 * A row of a sample table.
 */
public class STree extends com.zaldaza.fensaza.application.workspace.treetables.ktreetable.STree
{
    public STree(AppNode appNode)
    {
        super(appNode);
    }
}
