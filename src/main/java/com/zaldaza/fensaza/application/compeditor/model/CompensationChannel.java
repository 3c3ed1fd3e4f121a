package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.SElement;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One row of a spillover matrix: a parameter, its comp name and its spillover into each parameter.
 */
public class CompensationChannel {
    private final String fParameterName;
    private String fParamCompName;
    private final Map<String, Double> fValueMap = new LinkedHashMap<>();

    /**
     * Reads a transforms:spillover or comp:spillover element: its "...:parameter" attribute, the comp
     * infix and the "...:parameter" / "...:value" attributes of each coefficient child.
     */
    public CompensationChannel(SElement spillover) {
        fParameterName = attribute(spillover, ":parameter");
        fParamCompName = spillover.getString(CompensationML.CompInfix);
        for (SElement coefficient : spillover.getChildren()) {
            fValueMap.put(attribute(coefficient, ":parameter"), Double.parseDouble(attribute(coefficient, ":value")));
        }
    }

    private static String attribute(SElement element, String suffix) {
        for (Map.Entry<String, String> a : element.getAttributes().entrySet()) {
            if (a.getKey().endsWith(suffix)) {
                return a.getValue();
            }
        }
        return "";
    }

    public Map<String, Double> getValueMap() {
        return fValueMap;
    }

    public String getParameterName() {
        return fParameterName;
    }

    public String getParamCompName() {
        return fParamCompName;
    }

    public void setParamCompName(String name) {
        fParamCompName = name;
    }

    /** The parameter's 0-based position among the sample's $PnN keywords, or -1. */
    public int getParameterIndex(Sample sample) {
        String name;
        for (int i = 1; (name = sample.getKeywordList().getKeywordValue("$P" + i + "N")) != null; i++) {
            if (name.equals(fParameterName)) {
                return i - 1;
            }
        }
        return -1;
    }

    /** The spillover into that raw parameter, 0 when it has none. */
    public double getSpillover(String parameterName) {
        Double value = fValueMap.get(parameterName);
        return value == null ? 0 : value;
    }
}
