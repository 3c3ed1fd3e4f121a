package com.zaldaza.fensaza.application.workspace;

import javax.swing.Icon;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;

/**
 * The icons of the workspace's rows; blank placeholders for the missing art.
 */
public class WorkspaceIcons {

    public static final Icon derivedParamIcon = new EmptyResizableIcon(16);
}
