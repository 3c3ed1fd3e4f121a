/*
 * Holds one layout's figures and batch settings, each created once with the layout and returned by
 * reference, so callers change them in place; the output file stays null until set.
 */
package com.zaldaza.fensaza.application.leditor;

import java.io.File;

import com.zaldaza.layout.presentation.FigList;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

/**
 * A layout: a page of figures.
 */
public class Layout {

    private final FigList fFigs = new FigList();
    private final BatchSettings fBatchSettings = new BatchSettings();
    private File fOutputFile;

    public FigList getFigs() {
        return fFigs;
    }

    public BatchSettings getBatchSettings() {
        return fBatchSettings;
    }

    public Batch.BatchDestination getBatchDestination() {
        // The destination is read from the settings' destination field on each call, so it follows
        // changes made through getBatchSettings.
        return Batch.BatchDestination.fromFCML(fBatchSettings.destination);
    }

    /** The folder the batch output goes to. */
    public File getOutputFile() {
        return fOutputFile;
    }

    public void setOutputFile(File file) {
        fOutputFile = file;
    }
}
