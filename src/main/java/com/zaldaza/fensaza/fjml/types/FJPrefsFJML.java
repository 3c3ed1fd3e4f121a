package com.zaldaza.fensaza.fjml.types;

import com.zaldaza.lib.fjml.types.BaseDescriptor;

/**
 * The application's preference keys.
 */
public interface FJPrefsFJML {

    interface Parameters {
        BaseDescriptor showUncomped = new BaseDescriptor("Parameters.showUncomped", Boolean.FALSE);
    }

    interface Diagnostics {
        BaseDescriptor selectEquivParams = new BaseDescriptor("Diagnostics.selectEquivParams", Boolean.TRUE);
    }
}
