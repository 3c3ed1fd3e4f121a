/*
 * Checks that HeaderRequest builds an FcmlQuery whose DataSet uri is the sample file's absolute
 * path. This holds for a plain sample and for a request made with SampleQualityControl, which also
 * adds a SampleQuality element with its threshold.
 */
package com.zaldaza.fensaza.application.engine;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.lib.xml.SElement;
import java.io.File;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class HeaderRequestTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void sampleRequestsNameTheSamplesFile() {
        File f = FcsTestFiles.write(tmp.getRoot(), "s.fcs", Map.of());
        Sample s = new Sample(null, f);
        SElement dataSet = new HeaderRequest(s).getChild("FcmlQuery").getChild("DataSet");
        // getString gives "" for a missing attribute, so a missing uri fails the assertion instead
        // of throwing.
        assertEquals(f.getAbsolutePath(), dataSet.getString("uri"));
        // getBool is true only when the stored text is "true".
        assertTrue(dataSet.getBool("getTimeFirstLast"));
        SElement quality = new HeaderRequest(new SampleQualityControl(), s).getChild("FcmlQuery");
        assertEquals(f.getAbsolutePath(), quality.getChild("DataSet").getString("uri"));
        assertEquals("1", quality.getChild("SampleQuality").getString("maxPercentageThreshold"));
    }
}
