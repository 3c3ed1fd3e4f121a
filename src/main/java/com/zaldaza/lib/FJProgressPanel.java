package com.zaldaza.lib;

import java.awt.FlowLayout;
import java.net.URI;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import com.zaldaza.lib.application.workspace.SWorkspace;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.net.Help;

/**
 * The status strip of a workspace window. Its SOP button, shown once a link is added, lists the
 * SOP links and opens the one picked.
 */
public class FJProgressPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private final JButton fSOPButton = new JButton(DictKey.lookup("ws.sop"));

    public FJProgressPanel(SWorkspace ws) {
        super(new FlowLayout(FlowLayout.LEFT));
        fSOPButton.setComponentPopupMenu(new JPopupMenu());
        fSOPButton.addActionListener(e -> fSOPButton.getComponentPopupMenu().show(fSOPButton, 0, fSOPButton.getHeight()));
        fSOPButton.setVisible(false);
        add(fSOPButton);
    }

    public void addSOP(URI uri) {
        JMenuItem item = new JMenuItem(uri.toString());
        item.addActionListener(e -> Help.help(uri.toString()));
        fSOPButton.getComponentPopupMenu().add(item);
        fSOPButton.setVisible(true);
    }
}
