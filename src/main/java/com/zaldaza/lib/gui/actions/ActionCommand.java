package com.zaldaza.lib.gui.actions;

/**
 * A command an FJAction carries. Implemented by the command enums; their labels come from the
 * string table under the enum constant's name.
 */
public interface ActionCommand {

    String name();
}
