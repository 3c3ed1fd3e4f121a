package com.zaldaza.lib.i18n;

/**
 * Something shown to the user by a text.
 */
public interface TextPresentable {

    String getPresentationString();
}
