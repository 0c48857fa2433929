// Stand-in for the ads SDK's display helper (ad service, not served): dp to pixels on the system's density.
package com.ads.sdk.common.utility;

import android.content.res.Resources;

public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
