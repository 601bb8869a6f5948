package com.weldemex.kuozhi.util;

public class AppUtil {
    /** The number the text holds, or 0 when it holds none. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
