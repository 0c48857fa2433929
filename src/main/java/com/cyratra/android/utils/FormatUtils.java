/*
 * Formats layout sizes for logging.
 */
package com.cyratra.android.utils;

import android.view.ViewGroup;

public class FormatUtils {

    /**
     * A layout size as it reads in a layout: MATCH_PARENT, WRAP_CONTENT or pixels.
     */
    public static String formatSize(int size) {
        // Example: -1 gives "MATCH_PARENT", -2 gives "WRAP_CONTENT", and 120 gives "120px". Any
        // other negative number is printed with "px" too.
        switch (size) {
            case ViewGroup.LayoutParams.MATCH_PARENT: return "MATCH_PARENT";
            case ViewGroup.LayoutParams.WRAP_CONTENT: return "WRAP_CONTENT";
        }
        return size + "px";
    }
}
