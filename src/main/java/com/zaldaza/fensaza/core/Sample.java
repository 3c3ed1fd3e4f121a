package com.zaldaza.fensaza.core;

import java.io.File;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.file.FJFileRef;

/**
 * A sample: an FCS file in a workspace, with the keywords of its header.
 */
public class Sample {

    private final Workspace fWorkspace;
    private final FJFileRef fFileRef;
    private final KeywordList fKeywords;

    public Sample(Workspace workspace, File fcsFile) {
        fWorkspace = workspace;
        fFileRef = new FJFileRef(fcsFile);
        fKeywords = readKeywords(fcsFile);
    }

    private static KeywordList readKeywords(File fcsFile) {
        return new KeywordList(); // FOUNDATION: A1 reads them through the engine's Header query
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
        return fFileRef.getLocalFile().getName();
    }

    @Override
    public String toString() {
        return getName();
    }
}
