// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeContentAd (19.7-era
// API), an ad service that never fills: no content ad is ever delivered to a listener.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class NativeContentAd extends NativeAd {

    public abstract CharSequence getHeadline();

    public abstract List<NativeAd.Image> getImages();

    public abstract VideoController getVideoController();

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}
