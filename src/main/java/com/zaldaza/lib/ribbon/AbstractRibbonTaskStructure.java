package com.zaldaza.lib.ribbon;

import java.util.ArrayList;
import java.util.List;

/**
 * A ribbon task and its bands, in the order they are added.
 */
public class AbstractRibbonTaskStructure<T, B> {
    private final T fTask;
    private final List<B> fBands = new ArrayList<B>();

    public AbstractRibbonTaskStructure(T task) {
        fTask = task;
    }

    public void addBand(B band) {
        fBands.add(band);
    }

    public T getTask() {
        return fTask;
    }

    public List<B> getBands() {
        return fBands;
    }
}
