package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.core.nodes.AppNode;

/**
 * A property of a node that a table column shows and edits.
 */
public abstract class AppNodePropertyProxy
{
    public abstract String getPresentationString();

    public abstract Object extract(AppNode node);

    public abstract boolean isEditable(AppNode node);

    public abstract void install(AppNode node, String value);
}
