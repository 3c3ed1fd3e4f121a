package com.zaldaza.layout.editor;

import java.awt.Component;
import java.awt.Rectangle;

import com.zaldaza.lib.gui.swing.FJComboPopup;

/**
 * The zoom of an editor: one of kScales (percent).
 */
public class EditorZoom {

    public static final int[] kScales = {25, 50, 75, 100, 150, 200, 300, 400};

    private final Editor fEditor;
    private int fScaleIdx = 3;
    private FJComboPopup<Integer> fZoomList;

    EditorZoom(Editor editor) {
        fEditor = editor;
    }

    public int getScaleIdx() {
        return fScaleIdx;
    }

    public void setZoomList(FJComboPopup<Integer> zoomList) {
        fZoomList = zoomList;
    }

    /** Zooms to the first of kScales at or above percent (the last above them all). */
    public void zoom(int percent) {
        int idx = 0;
        while (idx < kScales.length - 1 && kScales[idx] < percent) {
            idx++;
        }
        setScaleIdx(idx);
    }

    /** Steps through kScales, staying at either end. */
    public void step(int delta) {
        setScaleIdx(Math.max(0, Math.min(kScales.length - 1, fScaleIdx + delta)));
    }

    /** Zooms to the largest scale at which the page rectangle fits the visible canvas, and scrolls to it. */
    public void zoomToRect(Rectangle r) {
        Component view = fEditor.getCanvasPanel().getParent();
        int idx = 0;
        for (int i = 0; i < kScales.length; i++) {
            if (r.width * kScales[i] <= view.getWidth() * 100 && r.height * kScales[i] <= view.getHeight() * 100) {
                idx = i;
            }
        }
        setScaleIdx(idx);
        double s = fEditor.getScale();
        fEditor.getCanvasPanel().scrollRectToVisible(
                new Rectangle((int) (r.x * s), (int) (r.y * s), (int) (r.width * s), (int) (r.height * s)));
    }

    private void setScaleIdx(int idx) {
        fScaleIdx = idx;
        fEditor.updateDrawingSize();
        if (fZoomList != null) {
            fZoomList.updateText();
        }
    }
}
