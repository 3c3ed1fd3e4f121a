/*
 * A command button whose text is never stored but read from the callback's current value on each
 * getText call. A click builds a fresh popup of the callback's choices below the button. Picking
 * one calls select, which passes the value to updateModel and then revalidates so the button shows
 * the new value. setCallback must run before use: without a callback the text is empty and clicks
 * open nothing.
 */
package com.zaldaza.lib.gui.swing;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import org.pushingpixels.flamingo.api.common.CommandButtonDisplayState;

import com.zaldaza.lib.gui.actions.FJAction;

/**
 * A button that shows the current value and opens a list of the choices; a pick goes to the
 * callback's updateModel.
 */
public class FJComboPopup<T> extends FJCommandButton {

    private static final long serialVersionUID = 1L;

    private FJComboButtonCallback<T> fCallback;
    private final int fWidth;

    /** @param width the least width the button takes */
    public FJComboPopup(FJAction action, int width) {
        super(action, CommandButtonDisplayState.MEDIUM);
        fWidth = width;
        setFlat(false);
        // Opens the list on every click, on top of the action the superclass constructor
        // registered.
        addActionListener(e -> showPopup());
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        // Widens but never narrows: with fWidth 80, a natural width of 50 gives 80 and 120 stays
        // 120; the height is the natural one.
        return new Dimension(Math.max(fWidth, size.width), size.height);
    }

    /** The current value's display string, so the button follows the model. */
    @Override
    public String getText() {
        T value = getValue();
        // A null current value shows as empty text rather than as the string null.
        return value == null ? "" : fCallback.getUserDisplayString(value);
    }

    public void setCallback(FJComboButtonCallback<T> callback) {
        fCallback = callback;
        // Refreshes at once so the button shows the new callback's value.
        updateText();
    }

    public FJComboButtonCallback<T> getCallback() {
        return fCallback;
    }

    /** The current value, as the callback gives it. */
    public T getValue() {
        if (fCallback == null) {
            return null;
        }
        try {
            return fCallback.getCurrentValue();
        } catch (NoSuchMethodException e) {
            // A callback that throws NoSuchMethodException falls back to its default, which is
            // null unless one was given to its constructor.
            return fCallback.fDefault;
        }
    }

    public void updateText() {
        // revalidate is needed because the preferred width follows the text, which getText derives
        // from the model; repaint then redraws it.
        revalidate();
        repaint();
    }

    private void showPopup() {
        // A disabled button, or one without a callback, opens nothing.
        if (fCallback == null || !isEnabled()) {
            return;
        }
        JPopupMenu menu = new JPopupMenu();
        try {
            // Choices are fetched on each click, so the list follows the model's current options.
            for (final T choice : fCallback.getChoices()) {
                JMenuItem item = new JMenuItem(fCallback.getUserDisplayString(choice));
                // Each item captures its own choice, so it selects that value.
                item.addActionListener(e -> select(choice));
                menu.add(item);
            }
        } catch (NoSuchMethodException e) {
            // If the choices cannot be read, no menu is shown, even if some items were already
            // built.
            return;
        }
        // Placed at the button's bottom-left corner: y = getHeight() in button coordinates.
        menu.show(this, 0, getHeight());
    }

    /** Hands a choice to the callback, as a pick from the list does. */
    public void select(T choice) {
        try {
            // If updateModel throws, the text is not refreshed.
            fCallback.updateModel(choice);
        } catch (NoSuchMethodException e) {
            return;
        }
        updateText();
    }

    /**
     * Links the button to a model: subclasses read and write the current value and list the
     * choices; display strings default to String.valueOf.
     */
    public abstract static class FJComboButtonCallback<T> {

        protected final FJComboPopup<T> fPopup;
        final T fDefault;

        public FJComboButtonCallback(FJComboPopup<T> popup) {
            this(popup, null);
        }

        public FJComboButtonCallback(FJComboPopup<T> popup, T defaultValue) {
            fPopup = popup;
            fDefault = defaultValue;
        }

        public abstract void updateModel(T value) throws NoSuchMethodException;

        public abstract T getCurrentValue() throws NoSuchMethodException;

        public abstract List<T> getChoices() throws NoSuchMethodException;

        public String getUserDisplayString(T value) {
            return String.valueOf(value);
        }
    }
}
