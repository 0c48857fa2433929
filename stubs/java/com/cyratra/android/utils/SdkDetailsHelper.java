// Stand-in for the recommendation widget SDK's SdkDetailsHelper (outside code that cannot be had
// here): the display height in pixels.
package com.cyratra.android.utils;

import android.content.Context;

public class SdkDetailsHelper {

    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
