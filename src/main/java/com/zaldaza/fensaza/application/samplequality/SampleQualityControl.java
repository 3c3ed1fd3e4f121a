package com.zaldaza.fensaza.application.samplequality;

/**
 * Sample quality control; a sample-quality request names it.
 */
public class SampleQualityControl {
}
