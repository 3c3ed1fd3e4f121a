package com.zaldaza.fensaza.application.workspace.treetables;

import javax.swing.table.TableColumn;

import com.zaldaza.lib.i18n.DictKey;

/**
 * A tree table column: the name column (no property), or a column showing a node property.
 */
public class STreeColumn extends TableColumn
{
    private static final long serialVersionUID = 1L;

    private final AppNodePropertyProxy fPropertyRef;

    public STreeColumn(int modelIndex, AppNodePropertyProxy propertyRef)
    {
        super(modelIndex);
        fPropertyRef = propertyRef;
        setHeaderValue((propertyRef == null) ? DictKey.lookup("ws.column.name") : propertyRef.getPresentationString());
    }

    public boolean isNameColumn()
    {
        return fPropertyRef == null;
    }

    public AppNodePropertyProxy getPropertyRef()
    {
        return fPropertyRef;
    }
}
