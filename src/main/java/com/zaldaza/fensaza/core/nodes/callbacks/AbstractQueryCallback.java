package com.zaldaza.fensaza.core.nodes.callbacks;

import com.zaldaza.lib.xml.SElement;

/**
 * Receives the root of an engine answer.
 */
public abstract class AbstractQueryCallback {

    protected AbstractQueryCallback(Object node) {
    }

    protected AbstractQueryCallback(Object node, boolean wait) {
    }

    public abstract void doCallback(SElement root);
}
