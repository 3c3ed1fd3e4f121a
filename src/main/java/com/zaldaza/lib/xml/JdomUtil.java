package com.zaldaza.lib.xml;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads and writes SElements with the JDK's XML parser, without namespace processing.
 */
public class JdomUtil {

    /**
     * The file's root element, or null when the file cannot be read as XML.
     * @param validate unused: documents are read without validation
     */
    public static SElement read(File file, boolean validate) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With namespace processing off, a prefixed name such as gating:Gating-ML stays whole
            // as the tag name and needs no namespace declaration.
            factory.setNamespaceAware(false);
            DocumentBuilder builder = factory.newDocumentBuilder();
            // DefaultHandler ignores warnings and recoverable errors, so nothing is reported for
            // them. A fatal error still throws and ends in the catch below.
            builder.setErrorHandler(new DefaultHandler());
            Document doc = builder.parse(file);
            return toSElement(doc.getDocumentElement());
        } catch (Exception e) {
            // Any failure gives null: a missing file, malformed XML or a parser setup error.
            // Callers must check the result before use.
            return null;
        }
    }

    public static void write(SElement element, File file) throws IOException {
        try {
            transformer().transform(new DOMSource(toDocument(element)), new StreamResult(file));
        } catch (Exception e) {
            // Transformer and parser exceptions are wrapped, so callers deal only with
            // IOException.
            throw new IOException(e);
        }
    }

    public static String toString(SElement element) {
        try {
            StringWriter writer = new StringWriter();
            transformer().transform(new DOMSource(toDocument(element)), new StreamResult(writer));
            return writer.toString();
        } catch (Exception e) {
            // This fallback keeps only the name and drops attributes, text and children.
            return "<" + element.getName() + "/>";
        }
    }

    private static Transformer transformer() throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        // Indenting adds whitespace text around child elements. toSElement trims the text of
        // elements that have children, so a write then read does not pile up that whitespace.
        t.setOutputProperty(OutputKeys.INDENT, "yes");
        return t;
    }

    private static SElement toSElement(Element e) {
        SElement result = new SElement(e.getTagName());
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            result.setAttribute(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
        }
        // All text and CDATA pieces directly under the element are joined into one string.
        // Comments and processing instructions are skipped, and where the text sat between the
        // children is lost.
        StringBuilder text = new StringBuilder();
        NodeList nodes = e.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node n = nodes.item(i);
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                result.addContent(toSElement((Element) n));
            } else if (n.getNodeType() == Node.TEXT_NODE || n.getNodeType() == Node.CDATA_SECTION_NODE) {
                text.append(n.getNodeValue());
            }
        }
        // Text is trimmed only when children exist. For example, <a>\n  <b/>\n</a> gives a's text
        // as "", while <a> x </a> keeps " x " exactly.
        result.setText(result.getChildren().isEmpty() ? text.toString() : text.toString().trim());
        return result;
    }

    private static Document toDocument(SElement element) throws Exception {
        Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        doc.appendChild(toElement(doc, element));
        return doc;
    }

    private static Element toElement(Document doc, SElement element) {
        Element e = doc.createElement(element.getName());
        for (Map.Entry<String, String> attr : element.getAttributes().entrySet()) {
            e.setAttribute(attr.getKey(), attr.getValue());
        }
        // Empty text adds no text node. Text that is present is written before all the children.
        if (!element.getText().isEmpty()) {
            e.appendChild(doc.createTextNode(element.getText()));
        }
        for (SElement child : element.getChildren()) {
            e.appendChild(toElement(doc, child));
        }
        return e;
    }
}
