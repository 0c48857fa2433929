/*
 * Filters the SDK's messages by a static threshold before they reach the Android log.
 */
package com.cyratra.android.utils;

import android.util.Log;

/**
 * The SDK's log: writes to the Android log the messages at or above the level set
 * (android.util.Log levels: 2 = VERBOSE logs everything).
 */
public class Logger {

    /**
     * The default is WARN, so by default debug messages are dropped and warnings and errors are
     * written.
     */
    private static int logLevel = Log.WARN;

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    public static void log(String tag, String message) {
        // DEBUG is 3. A level of 4 or higher, such as INFO, silences this method.
        if (logLevel <= Log.DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void warning(String tag, String message) {
        if (logLevel <= Log.WARN) {
            Log.w(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (logLevel <= Log.ERROR) {
            Log.e(tag, message);
        }
    }
}
