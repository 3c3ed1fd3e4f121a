/*
 * Builds a horizontal strip for the layout editor that holds a zoom control and a look-and-feel
 * chooser. configure must run before adjust, because fZoomChooser is only created inside
 * makeZoomBar. The zoom popup reads and sets the editor's EditorZoom. The chooser switches the
 * Swing look and feel of the editor's ribbon frame and rebuilds the frame's window decorations
 * when the new look and feel needs it.
 */
package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.fensaza.application.leditor.actions.LECommand;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.layout.editor.EditorZoom;
import com.zaldaza.lib.gui.BoxConstants;
import com.zaldaza.lib.gui.GuiFactory;
import com.zaldaza.lib.gui.HBox;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJComboPopup;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

public class LEditorDock extends JPanel {
    private static final long serialVersionUID = 1L;
    private static final String DECREASE = "le.dock.decrease";
    private static final String INCREASE = "le.dock.increase";
    LEditor fLEditor;

    public static String[] zoomtips = {DECREASE, INCREASE};

    FJComboPopup<Integer> fZoomChooser;

    public LEditorDock(LEditor ed) {
        fLEditor = ed;
        this.setLayout(new BoxLayout(this, BoxLayout.LINE_AXIS));
    }

    private final Container makeZoomBar(final ActionListener al) {
        FJAction action = new FJAction(LECommand.ZOOMMENU);
        fZoomChooser = new FJComboPopup<Integer>(action, BoxConstants.COMBO50);
        // The choices are the fixed EditorZoom.kScales values, shown with a "%" suffix. The
        // current value maps the zoom's scale index back into that array, so index 2 shows the
        // third scale.
        fZoomChooser.setCallback(new FJComboPopup.FJComboButtonCallback<Integer>(fZoomChooser) {

            @Override
            public List<Integer> getChoices() {
                List<Integer> result = new ArrayList<Integer>(EditorZoom.kScales.length);
                for (int i : EditorZoom.kScales) {
                    result.add(i);
                }
                return result;
            }

            @Override
            public void updateModel(Integer value) {
                fLEditor.getEdCon().getEditorZoom().zoom(value);
            }

            @Override
            public Integer getCurrentValue() {
                return EditorZoom.kScales[fLEditor.getEdCon().getEditorZoom().getScaleIdx()];
            }

            @Override
            public String getUserDisplayString(Integer value) {
                return value + "%";
            }
        });

        // The popup is registered as the zoom's list only when an editor already exists.
        if (fLEditor.getEditor() != null) {
            fLEditor.getEditor().getEditorZoom().setZoomList(fZoomChooser);
        }

        FJCommandButton b1 = new FJCommandButton(fLEditor.getActionManager().get(LECommand.ZOOMOUT), CommandButtonDisplayState.SMALL);
        b1.setFlat(false);
        FJCommandButton b2 = new FJCommandButton(fLEditor.getActionManager().get(LECommand.ZOOMIN), CommandButtonDisplayState.SMALL);
        b2.setFlat(false);
        Dimension prefSize = b2.getPreferredSize();

        // make combo button same height
        Dimension comboSize = new Dimension(fZoomChooser.getPreferredSize().width, prefSize.height);
        GuiFactory.setSizes(fZoomChooser, comboSize);

        // The 1x1 rigid areas leave a one-pixel gap between each button and the combo.
        return new HBox(false, new Component[]{b1, Box.createRigidArea(new Dimension(1, 1)), fZoomChooser, Box.createRigidArea(new Dimension(1, 1)), b2});
    }

    public void adjust() {
        // Must follow configure, since fZoomChooser is null until makeZoomBar has run.
        fZoomChooser.repaint();
    }

    public void configure() {

        add(makeZoomBar(fLEditor));
        // The glue pushes the look-and-feel chooser to the far end of the strip.
        add(Box.createHorizontalGlue());

        UIManager.LookAndFeelInfo[] laf = UIManager.getInstalledLookAndFeels();

        // On Mac, any look and feel whose class name contains "METAL", ignoring case, is dropped,
        // and the rest are copied into an array of the exact size.
        if (EngineManager.isMac()) {
            List<UIManager.LookAndFeelInfo> filtered = new ArrayList<UIManager.LookAndFeelInfo>();

            for (UIManager.LookAndFeelInfo i : laf) {
                if (!i.getClassName().toUpperCase().contains("METAL")) {
                    filtered.add(i);
                }
            }

            laf = new UIManager.LookAndFeelInfo[filtered.size()];
            int idx = 0;
            for (UIManager.LookAndFeelInfo i : filtered) {
                laf[idx++] = i;
            }
        }

        final JComboBox jcb = new JComboBox(laf);

        // Selects the entry whose name equals the current look and feel. If none matches, the
        // combo keeps its default first item.
        for (UIManager.LookAndFeelInfo lf : laf) {
            if (UIManager.getLookAndFeel().getName().equals(lf.getName())) {
                jcb.setSelectedItem(lf);
                break;
            }
        }

        jcb.addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                // The switch is deferred onto the event thread, so it runs after the combo has
                // finished handling its own event.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        JFrame frame = fLEditor.getRibbonFrame();

                        // Records whether the frame used native decorations before the switch.
                        boolean isDecorated = !frame.isUndecorated();
                        try {
                            UIManager.LookAndFeelInfo item = (UIManager.LookAndFeelInfo) jcb.getSelectedItem();
                            UIManager.setLookAndFeel(item.getClassName());
                            SwingUtilities.updateComponentTreeUI(frame);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        boolean supportsDecorations = UIManager.getLookAndFeel().getSupportsWindowDecorations();
                        // Runs only when the new look and feel's own decoration support disagrees
                        // with how the frame is currently decorated. The frame is hidden and
                        // disposed first, because setUndecorated only works on a frame that is not
                        // displayable. Then it switches between native and look-and-feel (FRAME)
                        // decorations and is shown again only if it was visible before.
                        if (supportsDecorations == isDecorated) {
                            boolean isvisible = frame.isVisible();
                            frame.setVisible(false);
                            frame.dispose();
                            if (!supportsDecorations) {
                                frame.setUndecorated(false);
                                frame.getRootPane().setWindowDecorationStyle(JRootPane.NONE);
                            } else {
                                frame.setUndecorated(true);
                                frame.getRootPane().setWindowDecorationStyle(JRootPane.FRAME);
                            }
                            frame.setVisible(isvisible);
                            isDecorated = !frame.isUndecorated();
                        }
                    }
                });

            }
        });

        jcb.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;

			@Override
            public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                // Lists each entry by its display name instead of the LookAndFeelInfo string, and
                // renders null as an empty label.
                return super.getListCellRendererComponent(list, value == null ? "" : ((UIManager.LookAndFeelInfo) value).getName(), index, isSelected, cellHasFocus);
            }
        });


        // Caps the combo at 100x25 so the BoxLayout does not stretch it across the strip.
        jcb.setMaximumSize(new Dimension(100, 25));
        add(jcb);

    }
}
