package com.zaldaza.fensaza.application.peditor.view;

import java.awt.Point;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.fjml.types.Keyword;

/**
 * A well of a plate: its column and row (0-based), its keywords and whether it is selected.
 */
public class PlateWell {
    private static final Pattern kName = Pattern.compile("([A-Z]{1,2})0*([1-9][0-9]*)");

    private final int fCol;
    private final int fRow;
    private final KeywordList fAttributes = new KeywordList();
    private boolean fSelected;

    public PlateWell(int col, int row) {
        fCol = col;
        fRow = row;
    }

    public int getColumn() {
        return fCol;
    }

    public int getRow() {
        return fRow;
    }

    public KeywordList getAttributes() {
        return fAttributes;
    }

    /** Replaces the keywords with copies of the given ones. */
    public void setAttributes(KeywordList keywords) {
        fAttributes.clear();
        for (Keyword k : keywords)
            fAttributes.add(new Keyword(k.getAttribute(), k.getValue()));
    }

    public boolean isSelected() {
        return fSelected;
    }

    public void setSelected(boolean selected) {
        fSelected = selected;
    }

    public String getName() {
        return PlateModel.wellNotation(fCol, fRow);
    }

    public static boolean isWellDesignation(String name) {
        return nameToPoint(name) != null;
    }

    /** The well's position, x = column and y = row (0-based), or null for a name that is no well. */
    public static Point nameToPoint(String name) {
        Matcher m = kName.matcher(name.trim().toUpperCase());
        if (!m.matches())
            return null;
        String r = m.group(1);
        int row = r.length() == 1 ? r.charAt(0) - 'A' : (r.charAt(0) - 'A' + 1) * 26 + r.charAt(1) - 'A';
        return new Point(Integer.parseInt(m.group(2)) - 1, row);
    }
}
