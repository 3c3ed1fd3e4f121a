/*
 * Holds a workspace's compensation channels in list order and builds spillover matrices from them.
 * setElement fills the list from XML in one of two layouts: bare comp:spillover children, or a
 * data-type:parameters detector list plus transforms:spillover children. findChannel matches on
 * either the parameter name or the comp name, and removeParameter and addOrReplace rely on it.
 * createPartialMatrix asks findChannel for each row and column name and reads the row channel's
 * spillover onto the column's parameter. sort reorders channels to follow a sample's parameter
 * indices.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import com.zaldaza.fensaza.application.comp.CompensationML;
import com.zaldaza.fensaza.core.Compensation;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.GatingML;
import com.zaldaza.lib.xml.SElement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * List of CompensationChannels.
 */
public class ChannelList extends ArrayList<CompensationChannel> {
    private static final long serialVersionUID = -2858954141567106246L;

    public ChannelList() {
    }

    public ChannelList(SElement element) {
        this();

        setElement(element);
        // Null entries are dropped once loading finishes. findChannel skips nulls, but
        // getParameterNames, getCompParameterNames and sort call methods on every element.
        removeIf(Objects::isNull);
    }

    /**
     * Clear all values for the parameter
     */
    public void clearParameter(String parm) {
        // Null is a no-op. Otherwise the loop does not delete the key; it writes 0.0 for parm into
        // the map that each channel's getValueMap returns.
        if (parm == null) {
            return;
        }
        // for every channel, remove any references to the parameter
        for (CompensationChannel channel : this) {
            Map<String, Double> map = channel.getValueMap();
            map.put(parm, 0.0);
        }
    }


    /**
     * Only the first channel found by findChannel is removed. Because of that, the name may match
     * either a channel's parameter name or its comp name.
     */
    public void removeParameter(String param) {
        CompensationChannel channel = findChannel(param);
        if (channel != null) {
            remove(channel);
        }
    }

    /**
     * This is a linear scan that returns the first non-null channel whose parameter name or comp
     * name equals param, or null when none does.
     */
    public CompensationChannel findChannel(String param) {
        for (CompensationChannel channel : this) {
            // skip null channels
            if (channel != null && (channel.getParameterName().equals(param)
                    || channel.getParamCompName().equals(param)))
                return channel;
        }
        return null;
    }

    @Override
    public boolean add(CompensationChannel channel) {
        return super.add(channel);
    }

    /**
     * A channel with the same parameter name is removed first, so the replacement moves to the end
     * of the list rather than keeping the old position. A null channel skips the removal and is
     * still appended.
     */
    public void addOrReplace(CompensationChannel channel) {
        if (channel != null)
            removeParameter(channel.getParameterName());
        add(channel);
    }

    /**
     * Sort using the given parameter order.
     */
    public void sort(Sample sample) {
        // With a null sample the order is left as is. Otherwise each pass swaps neighbours whose
        // parameter indices are out of order, and passes repeat until one makes no swap. Example:
        // indices [3,1,2] give [1,3,2] then [1,2,3] in the first pass, and the second pass finds
        // nothing to swap. Equal indices are never swapped, so the loop ends.
        if (sample == null) {
            return;
        }
        boolean repeat = true;
        // Generalized bubble-sort: only moves neighbors into place.
        int len = this.size();
        while (repeat) {
            repeat = false;
            for (int i = 0; i < len - 1; i++) {
                CompensationChannel c1 = this.get(i);
                CompensationChannel c2 = this.get(i + 1);
                int i1 = c1.getParameterIndex(sample);
                int i2 = c2.getParameterIndex(sample);
                if (i1 > i2) {
                    remove(c1);
                    add(i + 1, c1);
                    repeat = true;
                }
            }
        }
    }

    /**
     * Names come back in list order, so createRawMatrix rows and columns follow the current sort.
     */
    public List<String> getParameterNames() {
        List<String> names = new ArrayList<>();
        for (CompensationChannel channel : this) {
            names.add(channel.getParameterName());
        }
        return names;
    }

    public List<String> getCompParameterNames() {
        List<String> names = new ArrayList<>();
        for (CompensationChannel channel : this) {
            names.add(channel.getParamCompName());
        }
        return names;
    }

    /**
     * The matrix spans every channel in list order and is null for an empty list.
     */
    public double[] createRawMatrix() {
        List<String> params = getParameterNames();
        return createPartialMatrix(params);
    }

    /**
     * Create the compensation matrix for the given partial set of parameters.
     */
    public double[] createPartialMatrix(List<String> params) {
        // the return matrix is square to params.size().
        // the length of each dimension of this matrix is equal to params.size().
        int m = params.size();
        // The result is a flat row-major m×m array, and an empty name list gives null. Entry (r,c)
        // sits at r*m+c: with m=3, row 1 and column 2 land at index 5. It holds the spillover of
        // row r's channel onto column c's parameter name. Rows or columns whose name matches no
        // channel stay 0.0.
        if (m <= 0) {
            return null;
        }
        double[] matrix = new double[m * m];

        for (int r = 0; r < m; ++r) {
            String rowParam = params.get(r);
            CompensationChannel channel = findChannel(rowParam);
            if (channel == null) // this channel is not found in existing comp matrix
            {
                continue;
            }
            for (int c = 0; c < m; ++c) {
                String colParam = params.get(c);
                CompensationChannel column = findChannel(colParam);
                if (column == null) // this channel is not found in existing comp matrix
                {
                    continue;
                }
                int index = (r * m) + c;
                matrix[index] = channel.getSpillover(column.getParameterName());
            }
        }

        return matrix;
    }

    /**
     * Set the state from an XML element. Uses {@link CompensationML}.
     */
    public void setElement(SElement src) {
        // A null element leaves the list unchanged. Channels are appended to whatever the list
        // already holds.
        if (src == null) {
            return;
        }
        // If a Gating-ML element has been provided, then move on to its spilloverMatrix child
        if (src.getName().equals(GatingML.gatingML)) {
            src = src.getChild("transforms:spilloverMatrix");
        }

        SElement parameters = src.getChild("data-type:parameters");
        // Without a detector list, each comp:spillover child becomes a channel. A missing or empty
        // comp name is filled from Compensation.applyCompNaming. addOrReplace keeps only one
        // channel per parameter name.
        if (parameters == null) {
            // Deal with the matrix not being read in properly
            List<SElement> spillovers = src.getChildren("comp:spillover");

            if (spillovers.size() > 0) {
                List<String> parameterList = new ArrayList<>();
                SElement firstElement = spillovers.get(0);
                if (firstElement == null)
                    return;

                if (!firstElement.getName().equals("comp:spillover"))
                    return;

                List<SElement> values = firstElement.getChildren("comp:coefficient");

                for (SElement entry : values) // getting the parameter values
                {
                    parameterList.add(entry.getString("comp:parameter"));
                }

                for (SElement spillover : spillovers) {
                    CompensationChannel channel = new CompensationChannel(spillover);
                    if (channel.getParamCompName() == null || channel.getParamCompName().isEmpty())
                        channel.setParamCompName(Compensation.applyCompNaming(channel.getParameterName()));
                    addOrReplace(channel);
                }
            }

            return;
        }

        // With a detector list present, channels are built from the transforms:spillover children
        // by extractDetectors.
        extractDetectors(src, parameters);
    }

    /**
     * Builds two lists indexed by detector position: names, and comp infixes that default to
     * applyCompNaming of the name when the attribute is empty. Each spillover is then rebuilt
     * under the name and infix found at its parameter's position. add is used here, not
     * addOrReplace, so repeated spillovers for one parameter all stay.
     */
    private void extractDetectors(SElement src, SElement parameters) {

        // parameters is the list of detectors
        List<SElement> paramElements = parameters.getChildren();
        List<String> detectors = new ArrayList<>();
        List<String> compInfix = new ArrayList<>();

        for (SElement param : paramElements) {
            // example: <data-type:parameter data-type:name="V530-A" comp:name="" comp:nameType="Auto" world:ID="urn:fensaza:id:world:comp:64" />
            String parameterName = param.getString("data-type:name");
            detectors.add(parameterName);
            String _compInfix = param.getString(CompensationML.CompInfix);
            if (_compInfix.isEmpty()) {
                _compInfix = Compensation.applyCompNaming(parameterName);
            }
            compInfix.add(_compInfix);
        }

        List<SElement> spillovers = src.getChildren("transforms:spillover");

        for (SElement spillover : spillovers) {
            SElement modifiedSpillOverElement = new SElement("transforms:spillover");

            // 1. obtaining the param index
            int index = detectors.indexOf(spillover.getString("data-type:parameter"));
            // Every spillover must name a listed detector. Otherwise indexOf gives -1 and get
            // throws IndexOutOfBoundsException.
            modifiedSpillOverElement.setString("data-type:parameter", detectors.get(index));
            modifiedSpillOverElement.setString(CompensationML.CompInfix, compInfix.get(index));

            List<SElement> values = spillover.getChildren();

            for (SElement val : values) // getting the parameter values
            {
                // Every child of the source spillover is carried over, so the coefficients reach
                // the CompensationChannel constructor unchanged.
                modifiedSpillOverElement.addContent(val);
            }
            add(new CompensationChannel(modifiedSpillOverElement));
        }
    }

}
