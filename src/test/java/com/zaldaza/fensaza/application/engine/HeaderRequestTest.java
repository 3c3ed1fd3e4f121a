package com.zaldaza.fensaza.application.engine;

import static org.junit.Assert.*;

import com.zaldaza.fensaza.FcsTestFiles;
import com.zaldaza.fensaza.application.samplequality.SampleQualityControl;
import com.zaldaza.fensaza.core.Sample;
import com.zaldaza.fensaza.core.nodes.callbacks.AbstractQueryCallback;
import com.zaldaza.fensaza.engine.EngineManager;
import com.zaldaza.fensaza.engine.Query;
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
    public void sampleRequestsAskTheEngineForTheSamplesFile() {
        File f = FcsTestFiles.write(tmp.getRoot(), "s.fcs", Map.of("$FIL", "s.fcs"));
        Sample s = new Sample(null, f);
        HeaderRequest r = new HeaderRequest(s);
        SElement dataSet = r.getChild("FcmlQuery").getChild("DataSet");
        assertEquals(f.getAbsolutePath(), dataSet.getString("uri"));
        assertTrue(dataSet.getBool("getTimeFirstLast"));
        assertEquals("", s.getPlainDataSetTag().getString("getTimeFirstLast"));
        StringBuilder fil = new StringBuilder();
        new Query(r, new AbstractQueryCallback(null) {
            @Override
            public void doCallback(SElement root) {
                for (SElement k : root.getChild("FcmlQuery").getChild("Header").getChildren()) {
                    if (k.getString("attribute").equals("$FIL")) {
                        fil.append(k.getString("value"));
                    }
                }
            }
        }).executeRawQuery(EngineManager.getInstance().getEngine());
        assertEquals("s.fcs", fil.toString());
        SElement quality = new HeaderRequest(new SampleQualityControl(), s).getChild("FcmlQuery");
        assertEquals(f.getAbsolutePath(), quality.getChild("DataSet").getString("uri"));
        assertEquals("1", quality.getChild("SampleQuality").getString("maxPercentageThreshold"));
    }
}
