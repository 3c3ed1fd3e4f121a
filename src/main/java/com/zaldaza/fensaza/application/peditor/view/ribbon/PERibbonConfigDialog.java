/*
 * Builds a modal dialog with one check box per ribbon band, labelled with its task and band names
 * and checked unless the band is marked hidden. Ticking a box writes that band's hidden attribute
 * on the structure built here. Only OK passes that structure to the workspace and rebuilds the
 * frame's ribbon. Because the dialog is modal, setVisible(true) at the end returns only after the
 * dialog closes.
 */
package com.zaldaza.fensaza.application.peditor.view.ribbon;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;

import com.zaldaza.fensaza.application.workspace.Workspace;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.xml.SElement;

/**
 * Shows the ribbon's bands, each with a box that keeps it in the ribbon. OK stores the layout in
 * the workspace and reloads the ribbon.
 */
public class PERibbonConfigDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    public PERibbonConfigDialog(Workspace ws, PERibbonFrame frame) {
        super(frame, DictKey.lookup("RIBBONCONFIG"), true);
        PERibbonStructure structure = new PERibbonStructure(ws.getPERibbonStructure());
        JPanel boxes = new JPanel(new GridLayout(0, 1));
        boxes.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        for (SElement task : structure.getChildren("Task")) {
            for (SElement band : task.getChildren("Band")) {
                JCheckBox box = new JCheckBox(DictKey.lookup("pe.task." + task.getString("name")) + " / "
                        + DictKey.lookup("pe.band." + band.getString("name")), !band.getBool("hidden"));
                // The box's state is read when the event fires, so a ticked box stores hidden =
                // false.
                box.addActionListener(e -> band.setBool("hidden", !box.isSelected()));
                boxes.add(box);
            }
        }
        FJAction ok = new FJAction(() -> "OK", e -> {
            ws.setPERibbonStructure(structure);
            frame.reloadRibbonTasks(ws);
            dispose();
        });
        getContentPane().add(boxes, BorderLayout.CENTER);
        getContentPane().add(GuiFactory.makeStd4Footer(new FJAction[] { ok }), BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(frame);
        setVisible(true);
    }
}
