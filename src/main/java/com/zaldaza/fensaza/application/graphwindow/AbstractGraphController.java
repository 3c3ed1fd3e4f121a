package com.zaldaza.fensaza.application.graphwindow;

import com.zaldaza.fensaza.application.graphwindow.view.AbstractGraphContainer;
import com.zaldaza.fensaza.core.GraphSpec;
import com.zaldaza.fensaza.core.Sample;

/**
 * Controls one graph of a sample: its spec, its container and the message shown when it cannot be
 * drawn.
 */
public abstract class AbstractGraphController {

    private final GraphSpec fSpec = new GraphSpec();
    private AbstractGraphContainer fContainer;
    protected String fErrMsg;

    public abstract Sample getSample();

    public GraphSpec getSpec() {
        return fSpec;
    }

    public AbstractGraphContainer getContainer() {
        return fContainer;
    }

    public void setContainer(AbstractGraphContainer container) {
        fContainer = container;
    }

    public String getErrMsg() {
        return fErrMsg;
    }

    /** The graph draws no data, so it keeps no data-to-pixel mapping to reset. */
    public void resetCoordinateTransformer() {
    }

    public void nodeChanged() {
        if (fContainer != null) {
            fContainer.doNodeChanged();
        }
    }
}
