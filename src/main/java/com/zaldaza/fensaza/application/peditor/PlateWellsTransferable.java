/*
 * Carries copies of plate wells to the clipboard in two forms. One is a map from each well's
 * offset against an anchor well to a filtered copy of its keywords, used for pasting into a plate.
 * The other is plain text with one tab-separated name and description line per well. Both forms
 * are built once in the constructor. The custom flavor hands back the object itself, so a receiver
 * casts it and reads getWells().
 */
package com.zaldaza.fensaza.application.peditor;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.zaldaza.fensaza.application.peditor.view.PlateModel;
import com.zaldaza.fensaza.application.peditor.view.PlateWell;
import com.zaldaza.fensaza.core.KeywordList;

/**
 * Copies of wells' filtered keywords, keyed by their offset from the anchor well; also offered as
 * text, a line per well.
 */
public class PlateWellsTransferable implements Transferable {
    public static final DataFlavor FLAVOR = new DataFlavor(PlateWellsTransferable.class, "Plate wells");

    /**
     * Entries keep the order of the given wells. Keys are a well's column and row minus the
     * anchor's: anchor (2, 1) and a well at column 3, row 4 give key (1, 3).
     */
    private final Map<Point, KeywordList> fWells = new LinkedHashMap<Point, KeywordList>();
    private final StringBuilder fText = new StringBuilder();

    public PlateWellsTransferable(Point anchor, List<PlateWell> wells, List<String> filter) {
        for (PlateWell w : wells) {
            KeywordList keywords = PlateModel.filter(w.getAttributes(), filter);
            fWells.put(new Point(w.getColumn() - anchor.x, w.getRow() - anchor.y), keywords);
            fText.append(w.getName()).append('\t').append(PlateModel.describe(keywords)).append('\n');
        }
    }

    public Map<Point, KeywordList> getWells() {
        return fWells;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] { FLAVOR, DataFlavor.stringFlavor };
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor) || DataFlavor.stringFlavor.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor))
            throw new UnsupportedFlavorException(flavor);
        return FLAVOR.equals(flavor) ? this : fText.toString();
    }
}
