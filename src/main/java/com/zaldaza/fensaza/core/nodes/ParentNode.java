package com.zaldaza.fensaza.core.nodes;

/**
 * A workspace node that holds other nodes.
 */
public class ParentNode {
}
