package com.zaldaza.fensaza.application.peditor;

import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.fjml.types.Keyword;
import com.zaldaza.lib.xml.SElement;

/**
 * A protocol element: a copy of a plate's XML form, or of one well's element, whose keywords are
 * its Keyword children (name and value).
 */
public class Protocol extends SElement {

    public Protocol(SElement element) {
        super(element);
    }

    public KeywordList getKeywords() {
        KeywordList keywords = new KeywordList();
        for (SElement k : getChildren("Keyword"))
            keywords.add(new Keyword(k.getString("name"), k.getString("value")));
        return keywords;
    }

    public static void addKeywords(SElement parent, KeywordList keywords) {
        for (Keyword k : keywords) {
            SElement e = new SElement("Keyword");
            e.setString("name", k.getAttribute());
            e.setString("value", k.getValue());
            parent.addContent(e);
        }
    }
}
