/*
 * Tests ChannelList on spillover XML read through JdomUtil. TRANSFORMS is a spilloverMatrix: a
 * parameters block followed by two rows built by spill, in the order FL2 then FL1. The tests read
 * that XML wrapped in a Gating-ML root and on its own, and also read a comp:matrix layout.
 */
package com.zaldaza.fensaza.application.compeditor.model;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.JdomUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ChannelListTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * FL1 carries userProvidedCompInfix My-FL1, while FL2 has none and is expected to get the
     * Comp- prefix.
     */
    static final String TRANSFORMS = "<transforms:spilloverMatrix><data-type:parameters>"
            + "<data-type:parameter data-type:name='FL1' userProvidedCompInfix='My-FL1'/><data-type:parameter data-type:name='FL2'/>"
            + "</data-type:parameters>" + spill("transforms:spillover", "data-type", "transforms", "FL2", "0.1", "1")
            + spill("transforms:spillover", "data-type", "transforms", "FL1", "1", "0.2") + "</transforms:spilloverMatrix>";

    /**
     * Builds one row named tag, whose parm:parameter is name, with coefficient children for FL1
     * (v1) and FL2 (v2). The coefficient tag replaces spillover in tag, so transforms:spillover
     * gives transforms:coefficient.
     */
    static String spill(String tag, String parm, String value, String name, String v1, String v2) {
        String c = tag.replace("spillover", "coefficient");
        return "<" + tag + " " + parm + ":parameter='" + name + "'><" + c + " " + parm + ":parameter='FL1' " + value + ":value='" + v1
                + "'/><" + c + " " + parm + ":parameter='FL2' " + value + ":value='" + v2 + "'/></" + tag + ">";
    }

    ChannelList read(String xml) throws Exception {
        File f = tmp.newFile();
        Files.writeString(f.toPath(), xml);
        return new ChannelList(JdomUtil.read(f, false));
    }

    @Test
    public void readsTheThreeLayouts() throws Exception {
        ChannelList l = read("<gating:Gating-ML>" + TRANSFORMS + "</gating:Gating-ML>");
        // The expected order follows the spillover rows, not the parameters block.
        assertEquals(List.of("FL2", "FL1"), l.getParameterNames());
        assertEquals(List.of("Comp-FL2", "My-FL1"), l.getCompParameterNames());
        // Row-major in the order FL2, FL1: the FL2 row is FL2 1, FL1 0.1, and the FL1 row is FL2
        // 0.2, FL1 1.
        assertArrayEquals(new double[] {1, 0.1, 0.2, 1}, l.createRawMatrix(), 0);
        l = read("<comp:matrix>" + spill("comp:spillover", "comp", "comp", "FL1", "1", "0.3")
                + spill("comp:spillover", "comp", "comp", "FL2", "0.4", "1") + "</comp:matrix>");
        assertEquals(List.of("Comp-FL1", "Comp-FL2"), l.getCompParameterNames());
        // Rows FL1 (1, 0.3) and FL2 (0.4, 1) keep their file order here.
        assertArrayEquals(new double[] {1, 0.3, 0.4, 1}, l.createRawMatrix(), 0);
    }

    @Test
    public void partialMatrixSortAndEdits() throws Exception {
        ChannelList l = read(TRANSFORMS);
        assertNull(l.createPartialMatrix(List.of()));
        // The known comp name keeps its diagonal 1, and the unknown FL3 adds only zeros.
        assertArrayEquals(new double[] {1, 0, 0, 0}, l.createPartialMatrix(List.of("My-FL1", "FL3")), 0);
        // The sample names FL1 first and FL2 second, and the expected result follows that order.
        l.sort(new Sample(null, FcsTestFiles.write(tmp.getRoot(), "s.fcs", Map.of("$P1N", "FL1", "$P2N", "FL2"))));
        assertEquals(List.of("FL1", "FL2"), l.getParameterNames());
        l.clearParameter("FL2");
        // After sorting, the raw matrix is {1, 0.2, 0.1, 1}. Clearing FL2 is expected to zero its
        // column, both the 0.2 and the diagonal 1, while the FL2 row's 0.1 stays.
        assertArrayEquals(new double[] {1, 0, 0.1, 0}, l.createRawMatrix(), 0);
        // The parameter is named by its comp name, and the expected result drops FL1.
        l.removeParameter("My-FL1");
        assertEquals(List.of("FL2"), l.getParameterNames());
    }
}
