// Stand-in for Google Mobile Ads' com.google.android.gms.ads.doubleclick.PublisherAdView (19.7-era
// API, deprecated there; Ad Manager banner), an ad service that never fills: an empty FrameLayout
// whose loadAd reports "no ad" (onAdFailedToLoad, code 3) to its AdListener on the main looper.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NoFill;

public final class PublisherAdView extends FrameLayout {

    private AdListener adListener;
    private String adUnitId;
    private AdSize[] adSizes;

    public PublisherAdView(Context context) {
        super(context);
    }

    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PublisherAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes;
    }

    public void loadAd(PublisherAdRequest adRequest) {
        // The request is ignored here; the SDK would send it to the ad server.
        NoFill.postToListener(adUnitId, () -> adListener);
    }
}
