/*
 * A panel with a title label and a content panel that a click on the title hides or shows. addImpl
 * is overridden so that any component added to the pane lands in the content panel. The pane
 * places its own title and content through super.addImpl to get past that override. The collapsed
 * state is simply whether the content panel is visible.
 */
package com.zaldaza.lib.gui;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A titled, collapsible container: a click on the title shows or hides the content.
 */
public class FJXTaskPane extends JPanel {

    private static final long serialVersionUID = 1L;

    public enum TitlePlacement {
        TOP, LEFT
    }

    private final JLabel fTitle;
    private final JPanel fContent = new JPanel();

    public FJXTaskPane(Icon icon) {
        super(new BorderLayout());
        fTitle = new JLabel(icon);
        fContent.setLayout(new BoxLayout(fContent, BoxLayout.PAGE_AXIS));
        // super.addImpl goes around the override below; calling add here would put the title and
        // content inside the content panel.
        super.addImpl(fTitle, BorderLayout.NORTH, -1);
        super.addImpl(fContent, BorderLayout.CENTER, -1);
        fTitle.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseClicked(java.awt.event.MouseEvent e) {
                setCollapsed(!isCollapsed());
            }
        });
    }

    /** Components go into the collapsible content. */
    @Override
    protected void addImpl(java.awt.Component comp, Object constraints, int index) {
        // All add calls from users of the pane land in the content panel, keeping their
        // constraints and index.
        fContent.add(comp, constraints, index);
    }

    public JComponent getCollapsePane() {
        return fContent;
    }

    public void setTitle(String title) {
        fTitle.setText(title);
    }

    public void setTitlePlacement(TitlePlacement placement) {
        // remove is not redirected, so this takes the title out of the pane itself before adding
        // it back in its new place.
        remove(fTitle);
        // LEFT puts the title on the west side; any other placement puts it back at the top.
        super.addImpl(fTitle, placement == TitlePlacement.LEFT ? BorderLayout.WEST : BorderLayout.NORTH, -1);
    }

    public void setTitleLabelPosition(int swingConstant) {
        fTitle.setHorizontalTextPosition(swingConstant);
    }

    public boolean isCollapsed() {
        return !fContent.isVisible();
    }

    public void setCollapsed(boolean collapsed) {
        // revalidate makes the layout reflow, so the pane shrinks or grows with its content.
        fContent.setVisible(!collapsed);
        revalidate();
    }
}
