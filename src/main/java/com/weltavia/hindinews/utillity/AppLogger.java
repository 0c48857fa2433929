/*
 * Thin wrappers over android.util.Log. log and logInfo write at info level, debug and logDebug at
 * debug level, and the error methods at error level. logError and logException also record the
 * throwable's stack trace.
 */
package com.weltavia.hindinews.utillity;

import android.util.Log;

/**
 * The app's log: every method writes to the Android log under the given tag.
 */
public class AppLogger {

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text "null", so a missing message still
        // gets logged.
        Log.i(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }

    public static void error(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void logDebug(String tag, String message) {
        debug(tag, message);
    }

    public static void logInfo(String tag, String message) {
        log(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public static void logException(String tag, String message, Exception exception) {
        error(tag, message, exception);
    }
}
