/*
 * Null-safe emptiness checks: null and the empty string count as empty, but a string of spaces
 * does not.
 */
package com.lordeno.pubg.util;

public final class StringUtils {
    public static boolean isEmpty(String str) {
        return (str == null) || (str.equals(""));
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
