/*
 * Keeps a displayed folder in step with the layout editor's current layout. choose writes the
 * picked folder into the layout and then the button, and templateChanged reads it back from the
 * layout when the template changes. Clicks reach choose through a listener of their own.
 */
package com.zaldaza.lib.iteration;

import com.zaldaza.fensaza.application.leditor.LEditor;
import com.zaldaza.fensaza.application.leditor.actions.LEActionManager;
import com.zaldaza.lib.explorer.TemplateChangeEvent;
import com.zaldaza.lib.explorer.TemplateChangeListener;
import com.zaldaza.lib.gui.actions.FJAction;
import com.zaldaza.lib.gui.swing.FJCommandButton;

import java.io.File;

import javax.swing.JFileChooser;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

/**
 * Shows the current layout's output folder; a click chooses another, starting at it, and stores it
 * in the layout.
 */
public class IterOutputFolderChooserButton extends FJCommandButton implements TemplateChangeListener {
    private static final long serialVersionUID = 1L;

    private final LEditor fLEditor;
    private File fFile;

    public IterOutputFolderChooserButton(FJAction action, LEActionManager actionManager, File file, LEditor editor) {
        super(action, CommandButtonDisplayState.MEDIUM);
        fLEditor = editor;
        // This only shows the given file; the layout is not touched until a folder is chosen.
        setFile(file);
        addActionListener(e -> choose());
    }

    private void choose() {
        // Opens at fFile; a null file starts the chooser at the user's default folder.
        JFileChooser chooser = new JFileChooser(fFile);
        chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
        // Cancel or close leaves both the layout and the button unchanged.
        if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            fLEditor.getCurLayout().setOutputFile(chooser.getSelectedFile());
            setFile(chooser.getSelectedFile());
        }
    }

    private void setFile(File file) {
        fFile = file;
        // Shows only the last path element, so /out/run1 shows as run1; without a folder it shows
        // three dots.
        setText(file == null ? "..." : file.getName());
    }

    public void templateChanged(TemplateChangeEvent evt) {
        setFile(fLEditor.getCurLayout().getOutputFile());
    }
}
