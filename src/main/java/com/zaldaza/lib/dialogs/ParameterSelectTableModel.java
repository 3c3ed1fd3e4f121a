/*
 * A table model that holds ParameterID items, one per row, in FJTable's single column.
 */
package com.zaldaza.lib.dialogs;

import com.zaldaza.lib.core.ParameterID;
import com.zaldaza.lib.gui.FJTable;

/**
 * One row per parameter.
 */
public class ParameterSelectTableModel extends FJTable.Model<ParameterID> {

    private static final long serialVersionUID = 1L;
}
