package com.zaldaza.fensaza.charting;

/**
 * Controls a chart placed in a layout.
 */
public class LEChartController {
}
