package com.zaldaza.fensaza.application.leditor.view.ribbon;

/**
 * The layout editor's ribbon tasks and bands, found by their enum names.
 */
public class LERibbonCommand {

    public enum Task {
        LEDITOR, FILE, EDIT, OBJECT, ARRANGE;

        public static Task findTask(String name) {
            return valueOf(name);
        }
    }

    public enum Band {
        LAYOUTS, ITERATION, BATCH, DOCUMENT, GO, CLIPBOARD, SELECT, SHOWHIDE, PROPERTIES, LOCKS,
        TEXT, FIGPRESET, REORDER, VERTICAL, HORIZONTAL, ANNOTATE, APPLICATION;

        public static Band findBand(String name) {
            return valueOf(name);
        }
    }
}
