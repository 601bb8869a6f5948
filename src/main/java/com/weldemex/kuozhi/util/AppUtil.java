/*
 * Parses trimmed text as an int; null, non-numeric or overflowing input gives 0, so " 7 " gives 7.
 */
package com.weldemex.kuozhi.util;

public class AppUtil {
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
