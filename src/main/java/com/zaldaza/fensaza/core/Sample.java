/*
 * A sample wraps an FCS file in a workspace: the constructor asks the engine for the file's header
 * and keeps its keywords, and getParameters builds the FCS parameter list from them on its first
 * call and caches it. Derived parameters sit in their own list and are appended on each call, so
 * adding or removing one shows at once.
 */
package com.zaldaza.fensaza.core;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.zaldaza.fensaza.application.engine.HeaderRequest;
import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.file.FJFileRef;
import com.zaldaza.lib.xml.SElement;

/**
 * A sample: an FCS file in a workspace, with the keywords of its header.
 */
public class Sample {

    private final Workspace fWorkspace;
    private final FJFileRef fFileRef;
    private final KeywordList fKeywords;
    private ParameterList fParameters;
    private final List<DerivedParameter> fDerivedParameters = new ArrayList<DerivedParameter>();

    public Sample(Workspace workspace, File fcsFile) {
        fWorkspace = workspace;
        fFileRef = new FJFileRef(fcsFile);
        fKeywords = readKeywords(fcsFile);
    }

    private static KeywordList readKeywords(File fcsFile) {
        KeywordList keywords = new KeywordList();
        new Query(new HeaderRequest(fcsFile), new AbstractQueryCallback(null) {
            @Override
            public void doCallback(SElement root) {
                // Keywords from each FcmlQuery header go through setKeyword, so a name seen again
                // replaces the earlier value; values are trimmed.
                for (SElement query : root.getChildren("FcmlQuery")) {
                    for (SElement k : query.getChild("Header").getChildren("Keyword")) {
                        keywords.setKeyword(k.getString("attribute"), k.getString("value").trim());
                    }
                }
            }
        }).executeRawQuery(EngineManager.getInstance().getEngine());
        return keywords;
    }

    /** A new DataSet element naming the sample's file. */
    public SElement getPlainDataSetTag() {
        SElement dataSet = new SElement("DataSet");
        dataSet.setString("uri", fFileRef.getLocalFile().getAbsolutePath());
        return dataSet;
    }

    /** The plain DataSet element: the engine here reads nothing the flags and options would add. */
    public SElement getDataSetTag(boolean withParameters, boolean withComp, Object options) {
        return getPlainDataSetTag();
    }

    public Workspace getWorkspace() {
        return fWorkspace;
    }

    public FJFileRef getFileRef() {
        return fFileRef;
    }

    public KeywordList getKeywordList() {
        return fKeywords;
    }

    public String getName() {
        // The name is the file name without its directory.
        return fFileRef.getLocalFile().getName();
    }

    /**
     * The FCS parameters ($PAR, $PnN, $PnS), each named in the spillover keyword followed by its
     * compensated form, then the derived ones. Uncompensated forms are left out unless showUncomped.
     */
    public ParameterList getParameters(boolean showUncomped) {
        // Built once; keywords changed later do not alter the cached list.
        if (fParameters == null) {
            fParameters = new ParameterList();
            // $SPILLOVER is preferred; SPILL is the fallback.
            String spill = fKeywords.getKeywordValue("$SPILLOVER");
            if (spill == null) {
                spill = fKeywords.getKeywordValue("SPILL");
            }
            List<String> comped = new ArrayList<String>();
            if (spill != null) {
                String[] fields = spill.split(",");
                // The spillover value starts with a count n and then the n spilled parameter
                // names; for example a value starting 2,FL1,FL2 gives [FL1, FL2], and the matrix
                // values after them are not kept.
                comped = Arrays.asList(fields).subList(1, 1 + Integer.parseInt(fields[0].trim()));
            }
            String par = fKeywords.getKeywordValue("$PAR");
            // Parameters are numbered 1 to $PAR; $PAR 3 reads $P1N to $P3N with their stains, and
            // without $PAR the FCS list stays empty.
            for (int i = 1; par != null && i <= Integer.parseInt(par.trim()); i++) {
                String name = fKeywords.getKeywordValue("$P" + i + "N");
                String stain = fKeywords.getKeywordValue("$P" + i + "S");
                fParameters.add(new GParameter(this, name, stain));
                // Each spilled parameter is followed directly by a copy named with the
                // compensation prefix and the same stain.
                if (comped.contains(name)) {
                    fParameters.add(new GParameter(this, CompensationML.CompPrefix + name, stain));
                }
            }
        }
        ParameterList result = new ParameterList();
        for (GParameter p : fParameters) {
            // A parameter is kept when uncompensated forms are shown, when it is itself
            // compensated, or when it has no partner; with showUncomped false, FL1 is dropped once
            // its compensated form exists. getAltCompParm calls getParameters(true), which reuses
            // the cache set above.
            if (showUncomped || p.getName().startsWith(CompensationML.CompPrefix) || p.getAltCompParm() == null) {
                result.add(p);
            }
        }
        // Derived parameters are appended unfiltered, after all FCS ones.
        result.addAll(fDerivedParameters);
        return result;
    }

    public List<ParameterID> getParameterIDs(boolean showUncomped, boolean withDerived) {
        List<ParameterID> ids = new ArrayList<ParameterID>();
        for (GParameter p : getParameters(showUncomped)) {
            // With withDerived false only FCS parameters remain, still filtered by showUncomped.
            if (withDerived || !(p instanceof DerivedParameter)) {
                ids.add(p.getIdentifier());
            }
        }
        return ids;
    }

    public List<DerivedParameter> getDerivedParameters() {
        // Returns the live list, so changes to it show in later getParameters results.
        return fDerivedParameters;
    }

    public void addParameter(DerivedParameter p) {
        // Duplicates by equals are ignored, so adding the same parameter twice keeps one entry.
        if (!fDerivedParameters.contains(p)) {
            fDerivedParameters.add(p);
        }
    }

    public void removeParameter(DerivedParameter p) {
        fDerivedParameters.remove(p);
    }

    @Override
    public String toString() {
        return getName();
    }
}
