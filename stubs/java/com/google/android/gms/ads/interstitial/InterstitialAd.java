// Stand-in for Google Mobile Ads' com.google.android.gms.ads.interstitial.InterstitialAd (19.7-era
// API), an ad service that never fills: load reports "no ad" (onAdFailedToLoad with a LoadAdError,
// code 3) to the callback on the main looper, so no InterstitialAd is ever handed to the app.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NoFill;

public abstract class InterstitialAd {

    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback loadCallback) {
        // Context and request are ignored; the SDK sends the request to the ad server.
        NoFill.post(adUnitId, loadCallback::onAdFailedToLoad);
    }

    public abstract void show(Activity activity);
}
