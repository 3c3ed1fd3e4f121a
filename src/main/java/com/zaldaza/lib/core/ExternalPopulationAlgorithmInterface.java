package com.zaldaza.lib.core;

/**
 * A population algorithm plugin, found in a plugin jar.
 */
public interface ExternalPopulationAlgorithmInterface {
}
