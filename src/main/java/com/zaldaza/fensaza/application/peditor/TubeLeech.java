package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

/**
 * A FACSDiVa tube copied from a template tube, named after a well and given its data file name.
 */
public class TubeLeech extends SElement {

    public TubeLeech(SElement tube, String wellKey, String filename) {
        super(tube);
        setString("name", wellKey);
        removeChild("data_filename");
        SElement file = new SElement("data_filename");
        file.setText(filename);
        addContent(file);
    }
}
