package com.zaldaza.fensaza.application.workspace.treetables;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTable;

import com.zaldaza.fensaza.application.workspace.treetables.ktreetable.PopTreeTableModel;

/**
 * A table of tree rows, showing its model's columns, that scrolls while a drag goes past its view.
 */
public class STreeTable extends JTable
{
    private static final long serialVersionUID = 1L;

    public STreeTable(PopTreeTableModel model)
    {
        super(model, model.getTableColumnModel());
        final TableDragScroll dragScroll = new TableDragScroll(this);
        addMouseMotionListener(dragScroll);
        addMouseListener(new MouseAdapter()
        {
            public void mousePressed(MouseEvent e)
            {
                dragScroll.mousePressed(e);
            }

            public void mouseReleased(MouseEvent e)
            {
                dragScroll.mouseReleased(e);
            }

            public void mouseEntered(MouseEvent e)
            {
                dragScroll.mouseEntered(e);
            }
        });
    }

    /** The row's tree under the point, or null. */
    public STree targetTreeFromPoint(Point p)
    {
        return (STree) ((PopTreeTableModel) getModel()).getRowAt(rowAtPoint(p));
    }
}
