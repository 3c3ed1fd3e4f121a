package com.zaldaza.fensaza;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes tiny FCS 3.0 files for tests: HEADER, TEXT ('/' delimiter, '/' in a key or value doubled)
 * and two list-mode events of zeros.
 */
public class FcsTestFiles {

    public static File write(File dir, String name, Map<String, String> keywords) {
        Map<String, String> kw = new LinkedHashMap<>(keywords);
        int par = Integer.parseInt(kw.computeIfAbsent("$PAR", k -> "2"));
        for (int i = 1; i <= par; i++) {
            kw.putIfAbsent("$P" + i + "N", "P" + i);
            kw.putIfAbsent("$P" + i + "B", "32");
            kw.putIfAbsent("$P" + i + "R", "1024");
        }
        kw.putIfAbsent("$TOT", "2");
        kw.putIfAbsent("$DATATYPE", "F");
        kw.putIfAbsent("$BYTEORD", "1,2,3,4");
        kw.putIfAbsent("$MODE", "L");
        for (String k : new String[] {"$NEXTDATA", "$BEGINANALYSIS", "$ENDANALYSIS", "$BEGINSTEXT", "$ENDSTEXT"}) {
            kw.putIfAbsent(k, "0");
        }
        byte[] data = new byte[2 * par * 4];
        byte[] text = {};
        int dataStart;
        do {
            dataStart = 58 + text.length;
            kw.put("$BEGINDATA", String.valueOf(dataStart));
            kw.put("$ENDDATA", String.valueOf(dataStart + data.length - 1));
            StringBuilder sb = new StringBuilder("/");
            kw.forEach((k, v) -> sb.append(k.replace("/", "//")).append('/').append(v.replace("/", "//")).append('/'));
            text = sb.toString().getBytes(StandardCharsets.UTF_8);
        } while (dataStart != 58 + text.length);
        String header = String.format("FCS3.0    %8d%8d%8d%8d%8d%8d", 58, dataStart - 1, dataStart,
                dataStart + data.length - 1, 0, 0);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(header.getBytes(StandardCharsets.US_ASCII));
        out.writeBytes(text);
        out.writeBytes(data);
        File f = new File(dir, name);
        try {
            Files.write(f.toPath(), out.toByteArray());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }
}
