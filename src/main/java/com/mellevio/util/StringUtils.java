package com.mellevio.util;

public class StringUtils {

    /**
     * True for null or the empty string.
     */
    public static boolean isEmpty(final String text) {
        // Whitespace-only text counts as non-empty.
        return text == null || text.isEmpty();
    }
}
