package com.zaldaza.fensaza.core;

/**
 * Describes one column of a statistics table.
 */
public class ColumnSpec {
}
