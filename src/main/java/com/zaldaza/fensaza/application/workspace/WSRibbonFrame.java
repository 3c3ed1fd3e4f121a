/*
 * Builds the workspace window, titled from the dictionary: the sample table in a scroll pane fills
 * the centre and the progress panel sits below it. pack() then sizes the frame to what they
 * prefer.
 */
package com.zaldaza.fensaza.application.workspace;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

import com.zaldaza.fensaza.application.workspace.treetables.SampleTreeTable;
import com.zaldaza.lib.FJProgressPanel;
import com.zaldaza.lib.i18n.DictKey;

/**
 * The workspace's window: its sample table, and its progress panel below.
 */
public class WSRibbonFrame extends JFrame {

    private static final long serialVersionUID = 1L;

    private final WSProgressPanel fProgressPanel;
    private final SampleTreeTable fSampleTreeTable;

    public WSRibbonFrame(Workspace ws) {
        super(DictKey.lookup("ws.title"));
        fProgressPanel = new WSProgressPanel(ws);
        fSampleTreeTable = new SampleTreeTable(ws);
        add(new JScrollPane(fSampleTreeTable), BorderLayout.CENTER);
        add(fProgressPanel, BorderLayout.SOUTH);
        pack();
    }

    /**
     * Hands out the WSProgressPanel under its FJProgressPanel type.
     */
    public FJProgressPanel getProgressPanel() {
        return fProgressPanel;
    }

    public SampleTreeTable getSampleTreeTable() {
        return fSampleTreeTable;
    }
}
