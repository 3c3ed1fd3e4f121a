package com.zaldaza.lib.application.engine;

/**
 * A workspace plugin, found in a plugin jar and built with its workspace and saved settings.
 */
public interface FensaZaServerInterface {
}
