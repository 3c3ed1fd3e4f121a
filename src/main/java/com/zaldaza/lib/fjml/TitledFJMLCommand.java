package com.zaldaza.lib.fjml;

/**
 * A piece of formula text and the title it is offered under.
 */
public class TitledFJMLCommand {

    private final String fTitle;
    private final String fCommand;

    public TitledFJMLCommand(String title, String command) {
        fTitle = title;
        fCommand = command;
    }

    public String getTitle() {
        return fTitle;
    }

    public String getCommand() {
        return fCommand;
    }
}
