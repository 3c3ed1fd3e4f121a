/*
 * A panel for editing a formula: a text area, an insert button that offers reference commands from
 * a shared list, and a status label showing whether the formula checks out. The reference list is
 * held as a Ref and read at each use, so both the popup and the validity check see its current
 * contents. setReferenceList must run before the button is pressed or testValidity is called,
 * since both read fReferences. testValidity runs the evaluator, writes the outcome into the status
 * label and revalidates every registered adjustable.
 */
package com.zaldaza.fensaza.application.teditor.dialog;

import com.zaldaza.lib.fjml.FJMLEvaluator;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.gui.panels.FJGraphPerspective;
import com.zaldaza.lib.gui.text.TextChangeAdapter;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.misc.Ref;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * A formula text area, a button that inserts a reference at the caret, and the formula's validity.
 */
public class FormulaEditingPanel extends JPanel {

    private static final DictKey INSERT = new DictKey("plat.formula.insert");
    private static final DictKey VALID = new DictKey("plat.formula.valid");

    private final JTextArea fText = new JTextArea(4, 24);
    /**
     * The label starts with a single space rather than no text, so it already takes a line's
     * height before the first check.
     */
    private final JLabel fStatus = new JLabel(" ");
    private final FJMLEvaluator fEvaluator;
    /**
     * Field initialisers run in the order they are written, so fText already exists when the
     * adapter is built around it.
     */
    private final TextChangeAdapter fChangeAdapter = new TextChangeAdapter(fText, false, null);
    private final List<FJGraphPerspective> fAdjustables = new ArrayList<FJGraphPerspective>();
    private Ref<List<TitledFJMLCommand>> fReferences;

    /** @param context unused */
    public FormulaEditingPanel(Object context, FJMLEvaluator evaluator) {
        super(new BorderLayout());
        fEvaluator = evaluator;
        final JButton insert = new JButton(INSERT.lookup());
        // The popup is rebuilt on every click, so references added or removed since the last click
        // show up.
        insert.addActionListener(e -> {
            JPopupMenu menu = new JPopupMenu();
            for (TitledFJMLCommand c : fReferences.get()) {
                // replaceSelection puts the command at the caret, replacing any selected text.
                menu.add(c.getTitle()).addActionListener(a -> fText.replaceSelection(c.getCommand()));
            }
            // Placed at the button's left edge, just below it.
            menu.show(insert, 0, insert.getHeight());
        });
        add(new JScrollPane(fText), BorderLayout.CENTER);
        add(insert, BorderLayout.NORTH);
        add(fStatus, BorderLayout.SOUTH);
    }

    /** The references are read again on each use. */
    public void setReferenceList(Ref<List<TitledFJMLCommand>> references) {
        fReferences = references;
    }

    public void addAdjustable(FJGraphPerspective adjustable) {
        fAdjustables.add(adjustable);
    }

    public TextChangeAdapter getChangeAdapter() {
        return fChangeAdapter;
    }

    public String getFormula() {
        return fText.getText();
    }

    public void setFormula(String formula) {
        fText.setText(formula);
    }

    public void clearFormula() {
        fText.setText("");
    }

    /** Checks the formula, shows the outcome under it and re-lays out the adjustables. */
    public boolean testValidity() {
        // The evaluator returns null for a valid formula, or else the problem text, which is shown
        // as it is.
        String problem = fEvaluator.check(getFormula(), fReferences.get());
        fStatus.setText(problem == null ? VALID.lookup() : problem);
        for (FJGraphPerspective a : fAdjustables) {
            a.revalidate();
        }
        return problem == null;
    }
}
