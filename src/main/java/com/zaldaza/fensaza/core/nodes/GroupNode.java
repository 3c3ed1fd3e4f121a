package com.zaldaza.fensaza.core.nodes;

/**
 * The workspace node of a group.
 */
public class GroupNode extends ParentNode {
}
