/*
 * A derived parameter naming the file its values come from; isImported answers true, and its
 * element carries the path as the file attribute.
 */
package com.zaldaza.fensaza.core;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.xml.SElement;

/**
 * A derived parameter whose values are imported from a file.
 */
public class ImportedParameter extends DerivedParameter {

    private String fFilePath;

    public ImportedParameter(String filePath) {
        fFilePath = filePath;
    }

    @Override
    public boolean isImported() {
        return true;
    }

    public String getFilePath() {
        return fFilePath;
    }

    public void updateFile(String path, Workspace ws) {
        fFilePath = path;
    }

    @Override
    public SElement getElement() {
        SElement e = super.getElement();
        // elementToState checks file before formula, so this attribute makes it rebuild an
        // ImportedParameter.
        e.setString("file", fFilePath);
        return e;
    }
}
