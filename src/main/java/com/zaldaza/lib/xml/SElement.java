/*
 * Holds a mutable XML element tree that JdomUtil reads and writes. Attributes keep their insertion
 * order, children form an ordered list, and text is never null. Typed getters parse the stored
 * attribute string and fall back to a default; typed setters store String.valueOf of the value.
 * getAttributes and getChildren return the live collections, so changes made through them change
 * this element. equals compares the whole tree, while hashCode looks only at the name and
 * attributes.
 */
package com.zaldaza.lib.xml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A small XML element: a name, ordered attributes, child elements and text.
 */
public class SElement {

    private String fName;
    /**
     * A LinkedHashMap keeps the order in which attributes were first set, and that order is used
     * on output. Setting an existing key again keeps its original position.
     */
    private final Map<String, String> fAttributes = new LinkedHashMap<String, String>();
    private final List<SElement> fChildren = new ArrayList<SElement>();
    /**
     * Starts as "", and setText maps null to "", so getText never returns null.
     */
    private String fText = "";

    public SElement(String name) {
        fName = name;
    }

    /** A deep copy. */
    public SElement(SElement other) {
        // Deep copy: the attribute map is copied and each child is copied recursively, so edits to
        // the copy never reach the other tree.
        fName = other.fName;
        fAttributes.putAll(other.fAttributes);
        fText = other.fText;
        for (SElement child : other.fChildren) {
            fChildren.add(new SElement(child));
        }
    }

    public String getName() {
        return fName;
    }

    public void setName(String name) {
        fName = name;
    }

    public String getText() {
        return fText;
    }

    public void setText(String text) {
        fText = text == null ? "" : text;
    }

    public Map<String, String> getAttributes() {
        // This is the live map, not a copy; writes to it change the element.
        return fAttributes;
    }

    public String getAttributeValue(String attr) {
        // Returns null when the attribute is missing, unlike getString, which returns "".
        return fAttributes.get(attr);
    }

    public void setAttribute(String attr, String value) {
        fAttributes.put(attr, value);
    }

    public void removeAttribute(String attr) {
        fAttributes.remove(attr);
    }

    /** The attribute's value, or "" when it is missing. */
    public String getString(String attr) {
        String value = fAttributes.get(attr);
        return value == null ? "" : value;
    }

    public void setString(String attr, String value) {
        fAttributes.put(attr, value);
    }

    public int getInt(String attr, int defaultValue) {
        try {
            // The value is trimmed, so " 5 " parses as 5. A missing attribute becomes "", and both
            // that and "abc" throw, which yields defaultValue.
            return Integer.parseInt(getString(attr).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setInt(String attr, int value) {
        fAttributes.put(attr, String.valueOf(value));
    }

    public double getDouble(String attr, double defaultValue) {
        try {
            // A missing attribute or unparseable text yields defaultValue. Text such as "NaN"
            // parses as a number rather than falling back.
            return Double.parseDouble(getString(attr).trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public void setDouble(String attr, double value) {
        fAttributes.put(attr, String.valueOf(value));
    }

    public boolean getBool(String attr) {
        // True only for "true" in any letter case; a missing attribute gives false.
        return Boolean.parseBoolean(getString(attr));
    }

    public void setBool(String attr, boolean value) {
        fAttributes.put(attr, String.valueOf(value));
    }

    public void addContent(SElement child) {
        fChildren.add(child);
    }

    public List<SElement> getChildren() {
        // This is the live list, so addContent and removeChild change what callers already hold.
        return fChildren;
    }

    /** The children of that name, in order; never null. */
    public List<SElement> getChildren(String name) {
        // Builds a new list on each call, so changing it does not change the element.
        List<SElement> result = new ArrayList<SElement>();
        for (SElement child : fChildren) {
            if (child.fName.equals(name)) {
                result.add(child);
            }
        }
        return result;
    }

    /** The first child of that name, or null. */
    public SElement getChild(String name) {
        for (SElement child : fChildren) {
            if (child.fName.equals(name)) {
                return child;
            }
        }
        return null;
    }

    public void removeChild(String name) {
        // Only the first child with that name is removed. When there is no match, getChild returns
        // null and nothing is removed.
        fChildren.remove(getChild(name));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SElement)) {
            return false;
        }
        SElement other = (SElement) o;
        // Map equality ignores attribute order, but list equality needs children in the same
        // order.
        return fName.equals(other.fName) && fAttributes.equals(other.fAttributes)
                && fText.equals(other.fText) && fChildren.equals(other.fChildren);
    }

    @Override
    public int hashCode() {
        // Uses only the name and attributes. Elements that are equal always share both, so this
        // agrees with equals.
        return fName.hashCode() * 31 + fAttributes.hashCode();
    }

    @Override
    public String toString() {
        // Gives the full indented XML through JdomUtil, not just the name.
        return JdomUtil.toString(this);
    }
}
