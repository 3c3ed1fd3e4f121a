package com.zaldaza.lib.fjml;

import java.util.List;

/**
 * Checks a formula that may use the given references.
 */
public interface FJMLEvaluator {

    /** @return null when the formula is valid, else what is wrong with it */
    String check(String formula, List<TitledFJMLCommand> references);
}
