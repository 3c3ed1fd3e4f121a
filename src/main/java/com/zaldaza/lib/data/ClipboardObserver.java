package com.zaldaza.lib.data;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.Transferable;

/**
 * The owner of contents put on the clipboard; losing them needs nothing done.
 */
public class ClipboardObserver implements ClipboardOwner {

    @Override
    public void lostOwnership(Clipboard clipboard, Transferable contents) {
    }
}
