/*
 * Shows modal message and yes/no dialogs with no parent window, using localized button labels.
 */
package com.zaldaza.lib.dialogs;

import javax.swing.JOptionPane;

import com.zaldaza.lib.i18n.DictKey;

/**
 * Standard modal dialogs.
 */
public class SDialogs {

    public static void notify(String message) {
        JOptionPane.showMessageDialog(null, message);
    }

    public static boolean confirm(DictKey message, boolean defaultAnswer) {
        Object[] options = {DictKey.lookup("Yes"), DictKey.lookup("No")};
        // The localized labels replace the standard buttons, and the default answer decides which
        // one starts focused.
        int answer = JOptionPane.showOptionDialog(null, message.lookup(), null, JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, defaultAnswer ? options[0] : options[1]);
        // The result is the index of the chosen option, so only Yes (index 0) gives true; closing
        // the dialog returns -1 and counts as No.
        return answer == 0;
    }
}
