// Stand-in for the Arad library (com.norrolio.arad): debug logging under the tag "Arad".
package com.norrolio.arad.utils;

public class Log {
    public static void d(String message) {
        android.util.Log.d("Arad", String.valueOf(message));
    }
}
