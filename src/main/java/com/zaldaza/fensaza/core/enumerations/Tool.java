package com.zaldaza.fensaza.core.enumerations;

/**
 * The editing tools of a graphic editor.
 */
public enum Tool {
    ARROW, ZOOM
}
