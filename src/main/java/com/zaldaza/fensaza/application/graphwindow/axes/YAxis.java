package com.zaldaza.fensaza.application.graphwindow.axes;

import com.zaldaza.fensaza.application.graphwindow.AbstractGraphController;
import com.zaldaza.fensaza.core.GParameter;
import com.zaldaza.lib.i18n.DictKey;

/**
 * The y axis: a parameter, or the event count of a histogram.
 */
public class YAxis extends Axis {

    public YAxis(AbstractGraphController controller, GParameter parameter) {
        super(parameter);
    }

    @Override
    public String getLabel() {
        return fParameter == null ? DictKey.lookup("graph.count") : super.getLabel();
    }
}
