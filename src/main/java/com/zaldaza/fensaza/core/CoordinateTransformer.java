package com.zaldaza.fensaza.core;

/**
 * Maps data values to the pixels of a graph.
 */
public class CoordinateTransformer {
}
