// Stand-in for Google Mobile Ads' com.google.android.gms.ads.MobileAds (19.7-era API), an ad
// service that never fills: initializing it only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    private MobileAds() {
    }

    public static void initialize(Context context) {
        Log.d("MobileAds", "initialize (stand-in: no ad is ever filled)");
    }
}
