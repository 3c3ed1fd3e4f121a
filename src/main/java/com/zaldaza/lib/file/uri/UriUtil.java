/*
 * Percent-encodes a URI path or decodes it back, choosing the direction by a flag.
 */
package com.zaldaza.lib.file.uri;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class UriUtil {

    /** Percent-encodes a URI path (encode) or decodes its escapes. */
    public static String encodeDecodeURIPath(String path, boolean encode) {
        if (!encode) {
            // Each plus is turned into %2B first so URLDecoder keeps it as a plus instead of
            // reading it as a space; "a+b%20c" decodes to "a+b c".
            return URLDecoder.decode(path.replace("+", "%2B"), StandardCharsets.UTF_8);
        }
        try {
            // The multi-argument URI constructor quotes characters not legal in a path, and
            // toASCIIString escapes non-ASCII ones, so "my file" becomes "my%20file".
            return new URI(null, null, path, null).toASCIIString();
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
