/*
 * Wraps a File; the local file is the file itself, and its string form is the file's path.
 */
package com.zaldaza.lib.file;

import java.io.File;

/**
 * A reference to a file.
 */
public class FJFileRef {

    private final File fFile;

    public FJFileRef(File file) {
        fFile = file;
    }

    public File getLocalFile() {
        return fFile;
    }

    @Override
    public String toString() {
        return fFile.getPath();
    }
}
