/*
 * Lets a table column show and edit one keyword of each row's sample. A keyword the sample lacks
 * shows as an empty string, and every row can be edited.
 */
package com.zaldaza.fensaza.application.workspace.treetables;

import com.zaldaza.fensaza.core.nodes.AppNode;

/**
 * A keyword of the row's sample.
 */
public class SampleKeywordProxy extends AppNodePropertyProxy
{
    private final String fKeyword;

    public SampleKeywordProxy(String keyword)
    {
        fKeyword = keyword;
    }

    /** The keyword of a keyword column's property, else null. */
    public static String getKeyName(AppNodePropertyProxy prop)
    {
        // instanceof is false for null, so a name column, whose property is null, also gives null.
        return (prop instanceof SampleKeywordProxy) ? ((SampleKeywordProxy) prop).fKeyword : null;
    }

    public String getPresentationString()
    {
        return fKeyword;
    }

    public Object extract(AppNode node)
    {
        String value = node.getSample().getKeywordList().getKeywordValue(fKeyword);
        return (value == null) ? "" : value;
    }

    public boolean isEditable(AppNode node)
    {
        return true;
    }

    public void install(AppNode node, String value)
    {
        // A blank cell writes the keyword's value as given, and does not remove the keyword.
        node.getSample().getKeywordList().setKeyword(fKeyword, value);
    }
}
