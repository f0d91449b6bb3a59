// Stand-in for the Arad library (com.norrolio.arad): string checks.
package com.norrolio.arad.utils;

public class StringUtils {
    /** True for null, empty or blank text. */
    public static boolean isNull(String s) {
        return s == null || s.trim().length() == 0;
    }
}
