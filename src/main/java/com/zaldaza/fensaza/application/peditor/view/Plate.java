/*
 * Draws the current plate as a grid of 72 by 48 pixel cells behind a 24-pixel header of column
 * numbers and row letters, and turns mouse and keyboard input into well selection and editing. The
 * plate is fetched from the editor on every call, so the view follows whichever plate is current.
 * Selection lives on the wells themselves, and edits end in the model's changed(). cell() yields
 * 0-based column and row while getWell1 takes 1-based ones, hence the +1 wherever a well is
 * fetched.
 */
package com.zaldaza.fensaza.application.peditor.view;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import com.zaldaza.fensaza.application.peditor.PlateEditor;
import com.zaldaza.fensaza.application.peditor.PlateWellsTransferable;
import com.zaldaza.fensaza.core.KeywordList;
import com.zaldaza.lib.fjml.types.Keyword;

/**
 * The view of the editor's current plate: a grid of wells showing their keyword values. A click
 * selects a well, a drag a rectangle of wells, and a shift-click adds or removes one well.
 */
public class Plate extends JComponent {
    private static final long serialVersionUID = 1L;
    private static final int kW = 72, kH = 48, kHead = 24;

    private final PlateEditor fEditor;
    /**
     * Cell of the last plain press, used as the corner a drag selects from. It is null when the
     * press missed the grid or was a shift-click, and then drags do nothing.
     */
    private Point fPress;

    public Plate(PlateEditor editor) {
        fEditor = editor;
        setFocusable(true);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                requestFocusInWindow();
                fPress = cell(e.getPoint());
                if (fPress != null && e.isShiftDown()) {
                    // A shift-click flips just this well and clears the press, so a following drag
                    // cannot replace the whole selection.
                    PlateWell w = getModel().getWell1(fPress.x + 1, fPress.y + 1);
                    w.setSelected(!w.isSelected());
                    fPress = null;
                    repaint();
                } else if (fPress != null)
                    select(fPress, fPress);
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (fPress != null && cell(e.getPoint()) != null)
                    select(fPress, cell(e.getPoint()));
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
        for (String key : new String[] { "ctrl X", "ctrl C", "ctrl V" }) {
            // Bound for the whole focused window, so the keys work even when the grid lacks focus.
            // The key text also serves as the action map key and picks cut, copy or paste by its
            // last letter.
            getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key), key);
            getActionMap().put(key, new AbstractAction() {
                private static final long serialVersionUID = 1L;

                @Override
                public void actionPerformed(ActionEvent e) {
                    PEAction action = fEditor.getActionManager().getAction(PECommand.CLEARWELLS);
                    if (key.endsWith("X"))
                        action.doCut();
                    else if (key.endsWith("C"))
                        action.doCopy();
                    else
                        action.doPaste();
                }
            });
        }
    }

    public PlateModel getModel() {
        return fEditor.getCurPlate();
    }

    private Point cell(Point p) {
        // Example: the point (100, 80) gives column (100-24)/72 = 1 and row (80-24)/48 = 1.
        // Integer division truncates toward zero, so points just left of or above the grid would
        // also give 0; the kHead checks reject them, as do points past the last column or row.
        int c = (p.x - kHead) / kW, r = (p.y - kHead) / kH;
        if (p.x < kHead || p.y < kHead || c >= getModel().getPlateWidth() || r >= getModel().getPlateHeight())
            return null;
        return new Point(c, r);
    }

    private void select(Point a, Point b) {
        for (PlateWell w : getModel().getWells())
            w.setSelected(w.getColumn() >= Math.min(a.x, b.x) && w.getColumn() <= Math.max(a.x, b.x)
                    && w.getRow() >= Math.min(a.y, b.y) && w.getRow() <= Math.max(a.y, b.y));
        repaint();
    }

    public void selectAll() {
        for (PlateWell w : getModel().getWells())
            w.setSelected(true);
        repaint();
    }

    public void selectNone() {
        for (PlateWell w : getModel().getWells())
            w.setSelected(false);
        repaint();
    }

    public void invertSelection() {
        for (PlateWell w : getModel().getWells())
            w.setSelected(!w.isSelected());
        repaint();
    }

    public void clearSelectedWells() {
        // filter returns a separate list, so keywords can be removed from the well while that list
        // is iterated. Only keywords passing the current filter are cleared.
        for (PlateWell w : getModel().getSelectedPlateWells())
            for (Keyword k : PlateModel.filter(w.getAttributes(), getModel().getKeywordFilter()))
                w.getAttributes().removeKeyword(k.getAttribute());
        getModel().changed();
    }

    /** Copies each column's top selected well over the column's other selected wells. */
    public void fillDown() {
        fill(true);
    }

    /** Copies each row's leftmost selected well over the row's other selected wells. */
    public void fillRight() {
        fill(false);
    }

    private void fill(boolean down) {
        // Maps each column (fill down) or row (fill right) to its first selected well. Selected
        // wells arrive in row order, so that first well is the column's top or the row's leftmost.
        // putIfAbsent returns it for every later well in the same line, which then receives a copy
        // of its keywords.
        Map<Integer, PlateWell> sources = new HashMap<Integer, PlateWell>();
        for (PlateWell w : getModel().getSelectedPlateWells()) {
            PlateWell source = sources.putIfAbsent(down ? w.getColumn() : w.getRow(), w);
            if (source != null)
                w.setAttributes(source.getAttributes());
        }
        getModel().changed();
    }

    /** Asks for rows and columns; wells outside the new size are dropped. */
    public void setDimensions() {
        String[] size = PlateEditor.ask("pe.rows", "pe.columns");
        if (size == null)
            return;
        try {
            int rows = Integer.parseInt(size[0]), cols = Integer.parseInt(size[1]);
            if (rows > 0 && cols > 0)
                getModel().resize(rows, cols);
        } catch (NumberFormatException e) {
            return;
        }
    }

    /** Puts the clipboard's wells at the selection's anchor. */
    public void doPaste() {
        PlateModel m = getModel();
        Point a = m.getSelectionAnchor();
        try {
            PlateWellsTransferable t = (PlateWellsTransferable) Toolkit.getDefaultToolkit().getSystemClipboard()
                    .getData(PlateWellsTransferable.FLAVOR);
            for (Map.Entry<Point, KeywordList> e : t.getWells().entrySet()) {
                // Stored offsets are added to the anchor: offset (1, 2) at anchor (3, 0) lands on
                // column 4, row 2, fetched as getWell1(5, 3). Targets outside the plate are
                // skipped.
                int c = a.x + e.getKey().x, r = a.y + e.getKey().y;
                if (c >= 0 && r >= 0 && c < m.getPlateWidth() && r < m.getPlateHeight())
                    for (Keyword k : e.getValue())
                        m.getWell1(c + 1, r + 1).getAttributes().setKeyword(k.getAttribute(), k.getValue());
            }
        } catch (UnsupportedFlavorException | IOException e) {
            // A clipboard without plate wells stops the paste without calling changed().
            return;
        }
        m.changed();
    }

    @Override
    public Dimension getPreferredSize() {
        return new Dimension(kHead + getModel().getPlateWidth() * kW + 2, kHead + getModel().getPlateHeight() * kH + 2);
    }

    @Override
    protected void paintComponent(Graphics g0) {
        Graphics2D g = (Graphics2D) g0;
        PlateModel m = getModel();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(Color.BLACK);
        for (int c = 0; c < m.getPlateWidth(); c++)
            g.drawString(String.valueOf(c + 1), kHead + c * kW + kW / 2 - 4, kHead - 8);
        for (int r = 0; r < m.getPlateHeight(); r++)
            g.drawString(PlateModel.wellNotation(0, r).replaceAll("[0-9]", ""), 6, kHead + r * kH + kH / 2 + 4);
        // With the heat map on, each well's first filtered value is parsed as a number. Wells with
        // no filtered keywords or a non-numeric value get no entry and stay white.
        Map<PlateWell, Double> heat = new HashMap<PlateWell, Double>();
        for (PlateWell w : m.getWells()) {
            KeywordList kw = PlateModel.filter(w.getAttributes(), m.getKeywordFilter());
            try {
                if (m.isPEHeatMap() && !kw.isEmpty())
                    heat.put(w, Double.valueOf(kw.get(0).getValue()));
            } catch (NumberFormatException e) {
                continue;
            }
        }
        double min = heat.isEmpty() ? 0 : Collections.min(heat.values());
        double max = heat.isEmpty() ? 0 : Collections.max(heat.values());
        for (PlateWell w : m.getWells()) {
            int x = kHead + w.getColumn() * kW, y = kHead + w.getRow() * kH;
            KeywordList kw = PlateModel.filter(w.getAttributes(), m.getKeywordFilter());
            // f scales a well's value into 0..0.8 across the plate's range and lowers green and
            // blue by that amount: with min 2 and max 10, a value of 6 gives 0.4 and the colour
            // (1, 0.6, 0.6). When all values are equal, every heated well gets 0.8; wells without
            // a value get 0, which is white.
            float f = heat.containsKey(w) ? max > min ? (float) ((heat.get(w) - min) / (max - min)) * 0.8f : 0.8f : 0;
            g.setColor(new Color(1f, 1 - f, 1 - f));
            g.fillRect(x, y, kW, kH);
            if (w.isSelected()) {
                g.setColor(new Color(0, 0, 255, 60));
                g.fillRect(x, y, kW, kH);
            }
            g.setColor(Color.BLACK);
            g.setStroke(new BasicStroke(m.isPEThickBorders() ? 3 : 1));
            g.drawRect(x, y, kW, kH);
            // Text goes through a clipped copy inset from the border, so long values are cut at
            // the cell edge.
            Graphics2D t = (Graphics2D) g.create(x + 3, y + 2, kW - 5, kH - 3);
            if (m.isPEShowEnums())
                t.drawString("#" + (w.getRow() * m.getPlateWidth() + w.getColumn() + 1), kW - 34, kH - 6);
            if (m.isShowNEntries())
                t.drawString(String.valueOf(kw.size()), 2, 12);
            else
                for (int i = 0; i < kw.size(); i++)
                    t.drawString(kw.get(i).getValue(), 2, 12 + 12 * i);
            t.dispose();
        }
    }
}
