package com.zaldaza.lib.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class FileUtil {

    /** True when the file or a folder above it is a trash folder. */
    public static boolean fileInTrash(File f) {
        for (File p = f.getAbsoluteFile(); p != null; p = p.getParentFile()) {
            if (p.getName().equals(".Trash") || p.getName().equals("$RECYCLE.BIN")) {
                return true;
            }
        }
        return false;
    }

    public static boolean isLink(File f) {
        return Files.isSymbolicLink(f.toPath());
    }

    public static boolean isHidden(File f) {
        return f.toPath().toAbsolutePath().normalize().toFile().isHidden();
    }

    /** The file's text, or "" when it cannot be read. */
    public static String readFile(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return "";
        }
    }
}
