/*
 * Checks a formula by recursive descent without computing it. check resets the cursor and collects
 * each reference's command text. expression, term and factor then consume the text left to right,
 * sharing the cursor fPos, while peek skips blanks. Each error is thrown as an
 * IllegalArgumentException carrying a localized message, which check returns; null means the whole
 * text parsed. The parse state lives in fields, so one instance checks one formula at a time.
 */
package com.zaldaza.fensaza.application.derivedparameters;

import com.zaldaza.lib.fjml.FJMLEvaluator;
import com.zaldaza.lib.fjml.TitledFJMLCommand;
import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.i18n.FormatKey;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses a derived-parameter formula: numbers, + - * /, parentheses and parameter references
 * written as [name], each of which must be one of the references offered.
 */
public class DerivedParameterFJMLEvaluator implements FJMLEvaluator {

    private static final FormatKey UNKNOWN = new FormatKey("plat.derived.unknownparm");
    private static final FormatKey SYNTAX = new FormatKey("plat.derived.syntax");
    private static final DictKey PAREN = new DictKey("plat.derived.paren");
    /**
     * Matches forms such as "12", "12." and "12.5"; a leading dot needs digits after it, as in
     * ".5". There is no sign or exponent, and signs are handled in factor.
     */
    private static final Pattern kNumber = Pattern.compile("\\d+(\\.\\d*)?|\\.\\d+");

    private String fText;
    private int fPos;
    private List<String> fReferences;

    @Override
    public String check(String formula, List<TitledFJMLCommand> references) {
        fText = formula;
        fPos = 0;
        fReferences = new ArrayList<String>();
        for (TitledFJMLCommand c : references) {
            fReferences.add(c.getCommand());
        }
        try {
            expression();
            // Text left over after a full expression is an error. A stray ')' gives the
            // parenthesis message; anything else gives a 1-based position. For "1 2", the parse
            // stops after "1", peek skips the blank to fPos 2, and the message names position 3.
            if (peek() != 0) {
                throw new IllegalArgumentException(peek() == ')' ? PAREN.lookup() : SYNTAX.format(fPos + 1));
            }
            return null;
        } catch (IllegalArgumentException e) {
            return e.getMessage();
        }
    }

    private void expression() {
        term();
        // + and - bind equally and run left to right. * and / bind tighter because term handles
        // them below this level.
        while (peek() == '+' || peek() == '-') {
            fPos++;
            term();
        }
    }

    private void term() {
        factor();
        while (peek() == '*' || peek() == '/') {
            fPos++;
            factor();
        }
    }

    private void factor() {
        char c = peek();
        // peek has already skipped blanks, so the region starts at the next real character and
        // lookingAt anchors the number there.
        Matcher number = kNumber.matcher(fText).region(fPos, fText.length());
        // Signs recurse, so "-1" and "--1" both pass.
        if (c == '+' || c == '-') {
            fPos++;
            factor();
        } else if (c == '(') {
            fPos++;
            expression();
            if (peek() != ')') {
                throw new IllegalArgumentException(PAREN.lookup());
            }
            fPos++;
        } else if (c == '[' && fText.indexOf(']', fPos) > 0) {
            String ref = fText.substring(fPos, fText.indexOf(']', fPos) + 1);
            if (!fReferences.contains(ref)) {
                throw new IllegalArgumentException(UNKNOWN.format(ref.substring(1, ref.length() - 1)));
            }
            fPos += ref.length();
        } else if (number.lookingAt()) {
            fPos = number.end();
        } else {
            throw new IllegalArgumentException(SYNTAX.format(fPos + 1));
        }
    }

    /** The next character after blanks, or 0 at the end. */
    private char peek() {
        while (fPos < fText.length() && Character.isWhitespace(fText.charAt(fPos))) {
            fPos++;
        }
        // Character 0 marks the end of the text for every caller.
        return fPos < fText.length() ? fText.charAt(fPos) : 0;
    }
}
