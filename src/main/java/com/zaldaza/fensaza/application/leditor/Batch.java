package com.zaldaza.fensaza.application.leditor;

import com.zaldaza.lib.i18n.DictKey;
import com.zaldaza.lib.models.fj.layout.BatchSettings;

import org.pushingpixels.flamingo.api.common.icon.EmptyResizableIcon;
import org.pushingpixels.flamingo.api.common.icon.ResizableIcon;

/**
 * A layout's batch output: where it goes, and which destinations a command-line batch can serve.
 */
public class Batch {

    public enum BatchDestination {
        LAYOUT, PRINTER, POWERPOINT;

        public String toFCML() {
            return name().toLowerCase();
        }

        /** The destination whose FCML form this is; LAYOUT when none is set. */
        public static BatchDestination fromFCML(String fcml) {
            for (BatchDestination d : values()) {
                if (d.toFCML().equals(fcml)) {
                    return d;
                }
            }
            return LAYOUT;
        }

        public ResizableIcon getIcon() {
            return new EmptyResizableIcon(16);
        }

        @Override
        public String toString() {
            return DictKey.lookup("le.batch.dest." + toFCML());
        }
    }

    /**
     * A command-line batch writes files to the output folder, so it serves the destinations that
     * have one: not the layout itself, nor the printer.
     */
    public static boolean canCommandLineBatch(BatchSettings settings) {
        BatchDestination d = BatchDestination.fromFCML(settings.destination);
        return d != BatchDestination.LAYOUT && d != BatchDestination.PRINTER;
    }
}
