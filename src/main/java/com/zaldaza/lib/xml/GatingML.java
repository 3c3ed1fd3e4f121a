package com.zaldaza.lib.xml;

/**
 * Gating-ML tag names.
 */
public interface GatingML {
    String gatingML = "gating:Gating-ML";
}
