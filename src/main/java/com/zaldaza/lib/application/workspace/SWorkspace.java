package com.zaldaza.lib.application.workspace;

/**
 * The library's view of a workspace.
 */
public class SWorkspace {
}
