package com.zaldaza.fensaza.application.workspace.treetables;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JViewport;
import javax.swing.Timer;

/**
 * Implement a drag scroll for the table
 */
public class TableDragScroll implements ActionListener, MouseMotionListener
{
    private STreeTable fTable;

    public TableDragScroll(STreeTable t)
    {
        // The timer fires every AUTOSCROLL_DELAY ms once started. The drag handlers start and stop
        // it.
        autoTimer = new Timer(AUTOSCROLL_DELAY, this);
        fTable = t;
    }

    /**
     * Milliseconds between autoscroll ticks.
     */
    private static final int AUTOSCROLL_DELAY = 400;
    // set to true if you want to avoid using this class at all
    private static boolean bypass = false;

    // internal vars to coordinate the autoscrolling
    private boolean autoscroll = false;
    private Rectangle currentViewR; // size of viewport
    private final Rectangle newViewR = new Rectangle();
    private final Point scrollOrigin = new Point();  // the point of the initial mousePressed
    private int xcorrection = 0;
    private int ycorrection = 0;
    private JComponent component = null;
    private JViewport viewport = null;
    private Cursor oldCursor = null;
    private Dimension componentSize = null;

    private final Timer autoTimer;
    private boolean dragScrolling = false;
    private int recentX;
    private int recentY;

    /**
     * Records the press point as the scroll origin and snapshots the visible rectangle. It also
     * resets the corrections and stops any running autoscroll.
     */
    public final void mousePressed(MouseEvent e)
    {
        if (bypass) return;  // bypass if requested

        dragScrolling = false; // default to scroll component

        // defining "component" will activate the scroll control code
        component = fTable;
        if (component == null)
        {
            return;
        }

        componentSize = component.getSize();
        int xpos = e.getX();
        int ypos = e.getY();

        // get viewport to scroll
        if (component != null && component.getParent() instanceof JViewport)
        {
            // newViewR starts as a copy of the viewport's view rect.
            viewport = (JViewport) component.getParent();
            currentViewR = viewport.getViewRect();
            newViewR.width = currentViewR.width;
            newViewR.height = currentViewR.height;
            newViewR.x = currentViewR.x;
            newViewR.y = currentViewR.y;
        } else
        {
            // no viewport to scroll
            newViewR.width = componentSize.width;
            newViewR.height = componentSize.height;
            newViewR.x = newViewR.y = 0;
            // Without a viewport the whole component is the view at 0,0. currentViewR and newViewR
            // are then the same object, so changing one changes the other.
            currentViewR = newViewR;
        }

        // start of the drag is the beginning of scroll
        scrollOrigin.x = xpos;
        scrollOrigin.y = ypos;
        // Corrections accumulate the scroll applied by doScroll. Resetting them here makes each
        // drag measure from its own press.
        ycorrection = xcorrection = 0;

        if (dragScrolling)
        {
            // hand cursor while drag scrolling
            oldCursor = component.getCursor();
            component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        }

        autoTimer.stop();
        autoscroll = false;

        if (dragScrolling)
            e.consume();
    }

    public void mouseMoved(MouseEvent e)
    {
        STree target = fTable.targetTreeFromPoint(e.getPoint());
        if (target != null)
        {
            fTable.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }

        //Scroll the point if it's not in the view
        scrollPtVisible(e.getPoint());
    }

    private void scrollPtVisible(Point e)
    {
    }

    /**
     * Check the drag event and scroll if appropriate
     */
    public final void mouseDragged(MouseEvent e)
    {
        if (bypass) return;  // bypass if requested

        // defining "component" will activate the scroll control code
        component = fTable;

        componentSize = component.getSize();
        viewport = (JViewport) component.getParent();
        currentViewR = viewport.getViewRect();

        int xpos = e.getX();
        int ypos = e.getY();

        scrollPtVisible(e.getPoint());

        recentX = xpos;
        recentY = ypos;

        // The inside test includes all edges, so a point exactly on the right or bottom edge does
        // not start autoscroll.
        if (xpos >= currentViewR.x &&
                ypos >= currentViewR.y &&
                xpos <= currentViewR.x + currentViewR.width &&
                ypos <= currentViewR.y + currentViewR.height)
        {
            // mouse event is within viewport, stop autoscrolling
            autoscroll = false;
            autoTimer.stop();

            if (dragScrolling)
            {
                // Drag scrolling moves the view opposite to the mouse. Example: origin x 100,
                // mouse x 80, no correction: the step is +20. After a successful scroll the origin
                // becomes the corrected point, so the next drag adds only the further movement.
                int px = xpos - xcorrection;
                int py = ypos - ycorrection;
                // scroll the viewport by the proportional amount of the drag from initial press position
                newViewR.x = scrollOrigin.x - px;
                newViewR.y = scrollOrigin.y - py;
                if (doScroll())
                {
                    scrollOrigin.x = px;
                    scrollOrigin.y = py;
                }
                e.consume();
            }
            return;
        }

        // how far mouse is past viewport boundary
        if (xpos < currentViewR.x)
        {
            newViewR.x = xpos - currentViewR.x;
            newViewR.y = 0;  // zero this in case y-spill occured previously
        } else if (xpos > currentViewR.x + currentViewR.width)
        {
            newViewR.x = xpos - (currentViewR.x + currentViewR.width);
            newViewR.y = 0;
        }
        if (ypos < currentViewR.y)
        {
            newViewR.x = 0;
            newViewR.y = ypos - currentViewR.y;
        } else if (ypos > currentViewR.y + currentViewR.height)
        {
            newViewR.x = 0;
            newViewR.y = ypos - (currentViewR.y + currentViewR.height);
        }
        if (dragScrolling)
        {
            // drag scrolling reverses direction
            newViewR.x = -newViewR.x;
            newViewR.y = -newViewR.y;
        }

        // start scrolling
        if (!autoscroll)
        {
            autoscroll = true;
            autoTimer.start();
        }
        // do the scroll this one time
        if (!doScroll())
        {
            // stop autoscrolling if our scroll suggestion was not accepted
            autoscroll = false;
            autoTimer.stop();
        }
        e.consume();
    }

    /**
     * Same logic as mouseDragged, but it takes a bare point and consumes no event.
     */
    public final void myMouseDragged(Point e)
    {
        if (bypass) return;  // bypass if requested

        // defining "component" will activate the scroll control code
        component = fTable;

        componentSize = component.getSize();
        viewport = (JViewport) component.getParent();
        currentViewR = viewport.getViewRect();

        int xpos = e.x;
        int ypos = e.y;

        scrollPtVisible(e);

        recentX = xpos;
        recentY = ypos;

        if (xpos >= currentViewR.x &&
                ypos >= currentViewR.y &&
                xpos <= currentViewR.x + currentViewR.width &&
                ypos <= currentViewR.y + currentViewR.height)
        {
            // mouse event is within viewport, stop autoscrolling
            autoscroll = false;
            autoTimer.stop();

            if (dragScrolling)
            {
                int px = xpos - xcorrection;
                int py = ypos - ycorrection;
                // scroll the viewport by the proportional amount of the drag from initial press position
                newViewR.x = scrollOrigin.x - px;
                newViewR.y = scrollOrigin.y - py;
                if (doScroll())
                {
                    scrollOrigin.x = px;
                    scrollOrigin.y = py;
                }
            }
            return;
        }
        // how far mouse is past viewport boundary
        if (xpos < currentViewR.x)
        {
            newViewR.x = xpos - currentViewR.x;
            newViewR.y = 0;  // zero this in case y-spill occured previously
        } else if (xpos > currentViewR.x + currentViewR.width)
        {
            newViewR.x = xpos - (currentViewR.x + currentViewR.width);
            newViewR.y = 0;
        }
        if (ypos < currentViewR.y)
        {
            newViewR.x = 0;
            newViewR.y = ypos - currentViewR.y;
        } else if (ypos > currentViewR.y + currentViewR.height)
        {
            newViewR.x = 0;
            newViewR.y = ypos - (currentViewR.y + currentViewR.height);
        }
        if (dragScrolling)
        {
            // drag scrolling reverses direction
            newViewR.x = -newViewR.x;
            newViewR.y = -newViewR.y;
        }

        // start scrolling
        if (!autoscroll)
        {
            autoscroll = true;
            autoTimer.start();
        }
        // do the scroll this one time
        if (!doScroll())
        {
            // stop autoscrolling if our scroll suggestion was not accepted
            autoscroll = false;
            autoTimer.stop();
        }
    }

    /**
     * Scroll the viewport if appropriate
     */
    private boolean doScroll()
    {
        // Applies newViewR as a delta to currentViewR. An axis that would go below 0 or past
        // component size minus view size is reverted and its step zeroed. Returns false when
        // neither axis moves. Example: component width 1000, view width 300, x 690, step +20 gives
        // 710 > 700, so x is reverted.
        boolean scrolled = true;

        // enfore viewport rules on actual scroll
        currentViewR.x += newViewR.x;
        currentViewR.y += newViewR.y;
        if (currentViewR.x < 0 || currentViewR.x > componentSize.width - currentViewR.width)
        {
            currentViewR.x -= newViewR.x;
            newViewR.x = 0;
        }
        if (currentViewR.y < 0 || currentViewR.y > componentSize.height - currentViewR.height)
        {
            currentViewR.y -= newViewR.y;
            newViewR.y = 0;
        }

        // force a repaint only if scroll is necessary and/or permitted
        if (newViewR.x == 0 && newViewR.y == 0)
            scrolled = false;
        else
        {
            if (viewport != null)
                viewport.setViewPosition(new Point(currentViewR.x, currentViewR.y));
            // Drag-scroll positions are offset by the scroll already applied, so the content point
            // under the mouse stays fixed.
            xcorrection += newViewR.x;  // accumulate the drag correction
            ycorrection += newViewR.y;
            if (viewport != null)
                currentViewR = viewport.getViewRect();
            else
                currentViewR = newViewR;
        }
        return scrolled;
    }

    /**
     * Drop out of changes
     */
    public final void mouseReleased(MouseEvent e)
    {
        // restore cursor to normal
        currentViewR = null;
        if (dragScrolling)
            component.setCursor(oldCursor);
        component = null;
        componentSize = null;
        viewport = null;
        oldCursor = null;
        if (autoscroll) autoTimer.stop();
        autoscroll = false;
        if (dragScrolling)
            e.consume();
    }

    // remove on mouseEntered back to listener mode
    public final void mouseEntered(MouseEvent e)
    {
        // restore cursor to drag symbol if it was hidden
        if (oldCursor != null && component != null && dragScrolling)
            component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Re-entering the component always ends autoscroll.
        if (autoscroll) autoTimer.stop();
        autoscroll = false;
    }

    /**
     * Autoscroll timer tick; drags again from the last mousedrag position, which the last scroll
     * step carried along with the view
     */
    public final void actionPerformed(ActionEvent e)
    {
        myMouseDragged(new Point(recentX + newViewR.x, recentY + newViewR.y));
    }
}
