package com.zaldaza.fensaza.application.workspace;

import java.awt.Point;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.zaldaza.fensaza.application.peditor.Protocol;
import com.zaldaza.fensaza.application.peditor.view.PlateWell;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.fjml.types.Keyword;

/**
 * The samples of a workspace.
 */
public class SampleMgr {

    private final List<Sample> fSamples = new ArrayList<Sample>();

    public List<Sample> getSamples() {
        return fSamples;
    }

    public void addSample(Sample sample) {
        fSamples.add(sample);
    }

    /**
     * The sample whose well keyword ($WELLID or WELL ID) names that well (x = column, y = row) on the
     * plate its plate keyword ($PLATEID or PLATE ID) names, or null.
     */
    public Sample findSampleByWell(Point well, String plateID) {
        for (Sample s : fSamples) {
            if (well.equals(wellOf(s)) && plateID.equals(keyword(s, "$PLATEID", "PLATE ID"))) {
                return s;
            }
        }
        return null;
    }

    /** The sample whose well keyword names that well on any plate, or null. */
    public Sample findSampleByWell(int row, int col) {
        for (Sample s : fSamples) {
            if (new Point(col, row).equals(wellOf(s))) {
                return s;
            }
        }
        return null;
    }

    private static Point wellOf(Sample s) {
        String well = keyword(s, "$WELLID", "WELL ID");
        return well == null ? null : PlateWell.nameToPoint(well);
    }

    private static String keyword(Sample s, String name, String otherName) {
        String value = s.getKeywordList().getKeywordValue(name);
        return value != null ? value : s.getKeywordList().getKeywordValue(otherName);
    }

    /** Sets each of the protocol's keywords on the sample. */
    public void addProtocol(Protocol protocol, Sample sample) throws IOException {
        for (Keyword k : protocol.getKeywords()) {
            if (k.getAttribute().isEmpty()) {
                throw new IOException("a keyword without a name");
            }
            sample.getKeywordList().setKeyword(k.getAttribute(), k.getValue());
        }
    }
}
