package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.lib.xml.SElement;

/**
 * A FACSDiVa element that takes the attributes of a source element.
 */
public class DiVaLeech extends SElement {

    public DiVaLeech(String name, SElement source) {
        super(name);
        getAttributes().putAll(source.getAttributes());
    }

    public static SElement makeDiVaKeyword(String name, String value) {
        SElement keyword = new SElement("keyword");
        keyword.setString("name", name);
        keyword.setString("value", value);
        return keyword;
    }
}
