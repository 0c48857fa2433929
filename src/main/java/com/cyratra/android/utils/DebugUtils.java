/*
 * Checks whether the host app was built debuggable.
 */
package com.cyratra.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DebugUtils {

    /**
     * True when the host app is built debuggable.
     */
    public static boolean isDebugMode(Context context) {
        // Tests the FLAG_DEBUGGABLE bit in the app's flags, so other flags have no effect on the
        // result.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
