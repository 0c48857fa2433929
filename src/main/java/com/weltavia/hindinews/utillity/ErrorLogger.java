/*
 * Forwards exceptions to AppLogger.logError with a type label, but only while the static
 * debugEnabled flag is true; that flag defaults to false.
 */
package com.weltavia.hindinews.utillity;

public class ErrorLogger {

    private static boolean debugEnabled;

    public static void logException(String tag, Exception exp) {
        if (debugEnabled)
            AppLogger.logError(tag, "Exception -->> ", exp);
    }

    public static void logNullPointer(String tag, NullPointerException exp) {
        if (debugEnabled)
            AppLogger.logError(tag, "NullPointerException -->> ", exp);
    }
}
