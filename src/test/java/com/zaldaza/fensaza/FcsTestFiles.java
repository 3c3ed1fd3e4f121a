/*
 * Builds a minimal FCS 3.0 file from the caller's keywords plus defaults for each parameter and
 * for the required keywords. Because $BEGINDATA lives inside TEXT, whose length fixes that offset,
 * TEXT is rebuilt until the offsets stop changing. The file is the 58-byte HEADER, then TEXT, then
 * 8*$PAR zero bytes.
 */
package com.zaldaza.fensaza;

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
        // $PAR defaults to "2" and is stored in the map; a value that is not an integer makes
        // parseInt throw.
        int par = Integer.parseInt(kw.computeIfAbsent("$PAR", k -> "2"));
        for (int i = 1; i <= par; i++) {
            kw.putIfAbsent("$P" + i + "N", "P" + i);
            kw.putIfAbsent("$P" + i + "B", "32");
            kw.putIfAbsent("$P" + i + "R", "1024");
        }
        // Keyword/value pairs are split on spaces. Two events of 32-bit floats need 2*par*4 =
        // 8*par data bytes.
        String[] d = "$TOT 2 $DATATYPE F $BYTEORD 1,2,3,4 $MODE L $NEXTDATA 0 $BEGINANALYSIS 0 $ENDANALYSIS 0 $BEGINSTEXT 0 $ENDSTEXT 0".split(" ");
        for (int i = 0; i < d.length; i += 2) {
            kw.putIfAbsent(d[i], d[i + 1]);
        }
        String text = "";
        int begin;
        // Loop for the offsets. Say the first TEXT is 300 chars: the next pass sets begin to 358.
        // If the TEXT then stays at 300 chars, 358 equals 58+300 and the loop stops; a longer
        // offset number adds another pass.
        do {
            begin = 58 + text.length();
            kw.put("$BEGINDATA", "" + begin);
            kw.put("$ENDDATA", "" + (begin + 8 * par - 1));
            StringBuilder sb = new StringBuilder("/");
            // Keywords are written in map order. $BEGINDATA and $ENDDATA go at the end on the
            // first pass, and later passes keep that position.
            kw.forEach((k, v) -> sb.append(k.replace("/", "//")).append('/').append(v.replace("/", "//")).append('/'));
            text = sb.toString();
        } while (begin != 58 + text.length());
        // "FCS3.0" plus four spaces is 10 chars and six 8-wide fields are 48, so TEXT starts at
        // byte 58.
        String header = String.format("FCS3.0    %8d%8d%8d%8d%8d%8d", 58, begin - 1, begin, begin + 8 * par - 1, 0, 0);
        File f = new File(dir, name);
        try {
            // ISO-8859-1 writes one byte per char, so offsets counted in chars are byte offsets.
            Files.writeString(f.toPath(), header + text + "\0".repeat(8 * par), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return f;
    }
}
