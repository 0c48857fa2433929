// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.UnifiedNativeAd (19.7-era
// API), an ad service that never fills: no unified native ad is ever delivered to a listener.
package com.google.android.gms.ads.formats;

import java.util.List;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getCallToAction();

    public abstract List<NativeAd.Image> getImages();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
