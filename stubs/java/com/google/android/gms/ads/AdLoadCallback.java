// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoadCallback (19.7-era API), an ad
// service that never fills: the stand-in only ever calls onAdFailedToLoad (code 3 = no fill).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
