package com.zaldaza.fensaza.core.nodes;

/**
 * The workspace node of a sample.
 */
public class SampleNode extends ParentNode {
}
