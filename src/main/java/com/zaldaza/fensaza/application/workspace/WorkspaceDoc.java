package com.zaldaza.fensaza.application.workspace;

import com.zaldaza.lib.file.FJFileRef;

/**
 * A workspace's document: the file it is saved in (null until saved).
 */
public class WorkspaceDoc {

    private FJFileRef fFileRef;

    public FJFileRef getFileRef() {
        return fFileRef;
    }

    public void setFileRef(FJFileRef fileRef) {
        fFileRef = fileRef;
    }
}
