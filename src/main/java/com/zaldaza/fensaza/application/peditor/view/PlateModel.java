/*
 * Holds a plate as an array of wells indexed [row][column], along with a keyword filter, metadata,
 * a backing file and display flags. Its XML form is read by the element constructor and written by
 * getElement: id, rows and cols as attributes, one Protocol child per well that has keywords, and
 * a Metadata child. Calls that change wells, keywords or flags end in changed(), which runs the
 * single registered listener if one is set. Static helpers name wells, filter and describe keyword
 * lists, and read tab-separated tables for import.
 */
package com.zaldaza.fensaza.application.peditor.view;

import java.awt.Point;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.Protocol;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.dialogs.SDialogs;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.i18n.ErrorKey;
import com.zaldaza.lib.xml.SElement;

/**
 * A plate: a grid of wells holding keywords, its selection, keyword filter, ID, metadata and
 * display flags. Its XML form holds a "platewell" Protocol element for each well with keywords.
 */
public class PlateModel {
    private static final ErrorKey CannotOpen = new ErrorKey("plate.info.cannotopen");

    private final String fPlateID;
    private PlateWell[][] fWells = new PlateWell[0][0];
    private final List<String> fKeywordFilter = new ArrayList<String>();
    private SElement fMetadata = new SElement("Metadata");
    private boolean fShowNEntries, fHeatMap, fShowEnums, fThickBorders;
    private File fFile;
    private Runnable fListener;

    public PlateModel(String plateID, int rows, int cols) {
        fPlateID = plateID;
        resize(rows, cols);
    }

    /** A plate read from its XML form. */
    public PlateModel(SElement element) {
        // Missing rows or cols default to 8 by 12. The resize reached through this() calls
        // changed() before any listener can be set, so nothing fires.
        this(element.getString("id"), element.getInt("rows", 8), element.getInt("cols", 12));
        for (SElement p : element.getChildren("Protocol")) {
            Point pt = PlateWell.nameToPoint(p.getString("name"));
            // Protocols whose name is not a well, or that name a well outside the plate's size,
            // are ignored.
            if (pt != null && pt.x < getPlateWidth() && pt.y < getPlateHeight())
                fWells[pt.y][pt.x].setAttributes(new Protocol(p).getKeywords());
        }
        if (element.getChild("Metadata") != null)
            fMetadata = new SElement(element.getChild("Metadata"));
    }

    public SElement getElement() {
        SElement e = new SElement("Plate");
        e.setString("id", fPlateID);
        e.setInt("rows", getPlateHeight());
        e.setInt("cols", getPlateWidth());
        for (PlateWell w : getWells()) {
            // Wells without keywords are left out, so reading the element back gives them empty
            // keyword lists again.
            if (w.getAttributes().isEmpty())
                continue;
            SElement p = new SElement("Protocol");
            p.setString("format", "platewell");
            p.setString("name", w.getName());
            Protocol.addKeywords(p, w.getAttributes());
            e.addContent(p);
        }
        e.addContent(new SElement(fMetadata));
        return e;
    }

    public String getPlateID() {
        return fPlateID;
    }

    public SElement getMetadata() {
        return fMetadata;
    }

    public File getFile() {
        return fFile;
    }

    public void setFile(File file) {
        fFile = file;
    }

    public void setListener(Runnable listener) {
        fListener = listener;
    }

    /** Tells the listener that wells, keywords or flags changed. */
    public void changed() {
        if (fListener != null)
            fListener.run();
    }

    public int getPlateWidth() {
        // A plate with no rows has no row to measure, so its width is reported as 0.
        return fWells.length == 0 ? 0 : fWells[0].length;
    }

    public int getPlateHeight() {
        return fWells.length;
    }

    /** Keeps the wells inside the new size and drops the others. */
    public void resize(int rows, int cols) {
        PlateWell[][] wells = new PlateWell[rows][cols];
        for (int r = 0; r < rows; r++)
            for (int c = 0; c < cols; c++)
                wells[r][c] = r < getPlateHeight() && c < getPlateWidth() ? fWells[r][c] : new PlateWell(c, r);
        fWells = wells;
        changed();
    }

    public PlateWell getWell1(int col, int row) {
        // Takes 1-based column and row, unlike the wells' own coordinates; values out of range
        // throw ArrayIndexOutOfBoundsException.
        return fWells[row - 1][col - 1];
    }

    /** The wells in row order. */
    public List<PlateWell> getWells() {
        List<PlateWell> wells = new ArrayList<PlateWell>();
        for (PlateWell[] row : fWells)
            for (PlateWell w : row)
                wells.add(w);
        return wells;
    }

    public static String wellNotation(int col, int row) {
        // Rows 0 to 25 get one letter, and later rows get a prefix letter too: row 27, column 4
        // gives "AB5", since 27/26 - 1 = 0 gives A and 27 % 26 = 1 gives B.
        String r = row < 26 ? "" : String.valueOf((char) ('A' + row / 26 - 1));
        return r + (char) ('A' + row % 26) + (col + 1);
    }

    /** The selected wells in row order. */
    public List<PlateWell> getSelectedPlateWells() {
        List<PlateWell> wells = new ArrayList<PlateWell>();
        for (PlateWell w : getWells())
            if (w.isSelected())
                wells.add(w);
        return wells;
    }

    public List<PlateWell> getSelection() {
        return getSelectedPlateWells();
    }

    /** The first selected well's position, or null. */
    public Point getSelectionAnchor() {
        List<PlateWell> wells = getSelectedPlateWells();
        // The selection is in row order, so the anchor is the leftmost selected well in the
        // topmost row that holds any selection.
        return wells.isEmpty() ? null : new Point(wells.get(0).getColumn(), wells.get(0).getRow());
    }

    /** The keywords shown and copied; all when empty. */
    public List<String> getKeywordFilter() {
        return fKeywordFilter;
    }

    /** Copies of the keywords that pass the filter (all when it is empty). */
    public static KeywordList filter(KeywordList keywords, List<String> filter) {
        KeywordList result = new KeywordList();
        for (Keyword k : keywords)
            if (filter.isEmpty() || filter.contains(k.getAttribute()))
                result.add(new Keyword(k.getAttribute(), k.getValue()));
        return result;
    }

    public static String describe(KeywordList keywords) {
        StringBuilder sb = new StringBuilder();
        for (Keyword k : keywords)
            sb.append(sb.length() == 0 ? "" : ", ").append(k.getAttribute()).append('=').append(k.getValue());
        return sb.toString();
    }

    /** The rows of a tab-separated file, each split into its cells. */
    public static List<String[]> readTable(File file) throws IOException {
        List<String[]> rows = new ArrayList<String[]>();
        for (String line : Files.readAllLines(file.toPath()))
            if (!line.trim().isEmpty())
                rows.add(line.split("\t", -1));
        if (rows.isEmpty())
            throw new IOException(file + " is empty");
        return rows;
    }

    /** Reads a table whose first column names wells and whose header names keywords into those wells. */
    public void doImport() {
        File file = PlateEditor.chooseFile(false);
        if (file == null)
            return;
        try {
            List<String[]> rows = readTable(file);
            String[] head = rows.get(0);
            // The first row is the header: its first cell is skipped and each later cell names the
            // keyword for its column.
            for (String[] row : rows.subList(1, rows.size())) {
                Point p = PlateWell.nameToPoint(row[0]);
                if (p == null || p.x >= getPlateWidth() || p.y >= getPlateHeight())
                    continue;
                // Cells beyond the header's length are ignored, and empty cells leave the existing
                // keyword untouched.
                for (int i = 1; i < row.length && i < head.length; i++)
                    if (!row[i].isEmpty())
                        fWells[p.y][p.x].getAttributes().setKeyword(head[i], row[i]);
            }
        } catch (IOException e) {
            SDialogs.notify(CannotOpen + file.toString());
        }
        // changed() runs even after a read error, so the listener is told either way.
        changed();
    }

    public boolean isShowNEntries() {
        return fShowNEntries;
    }

    public boolean isPEHeatMap() {
        return fHeatMap;
    }

    public boolean isPEShowEnums() {
        return fShowEnums;
    }

    public boolean isPEThickBorders() {
        return fThickBorders;
    }

    /**
     * Each toggle flips its flag and calls changed(), so the listener learns of the new setting.
     */
    public void toggleShowNEntries() {
        fShowNEntries = !fShowNEntries;
        changed();
    }

    public void togglePEHeatMap() {
        fHeatMap = !fHeatMap;
        changed();
    }

    public void togglePEShowEnums() {
        fShowEnums = !fShowEnums;
        changed();
    }

    public void togglePEThickBorders() {
        fThickBorders = !fThickBorders;
        changed();
    }
}
