// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdListener (19.7-era API), an ad
// service. The stand-in never fills: every ad load reports "no ad" (onAdFailedToLoad with a
// LoadAdError, code 3 = no fill) to the listener the app set, on the main looper.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    /** Deprecated in 19.x; the stand-in reports failures through onAdFailedToLoad(LoadAdError). */
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
