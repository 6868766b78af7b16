package com.norrodor.android.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * URI escaping as JavaScript does it.
 */
public class EscapeUtils {

    /**
     * Decodes %XX escapes like JavaScript's decodeURIComponent: a "+" stays a "+". Returns the
     * text unchanged when it holds a malformed escape.
     */
    public static String decodeURIComponent(String s) {
        if (s == null) {
            return null;
        }
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }
}
