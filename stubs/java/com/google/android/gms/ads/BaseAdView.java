// Stand-in for Google Mobile Ads' com.google.android.gms.ads.BaseAdView (19.7-era API; the common
// base of AdView and admanager.AdManagerAdView), an ad service that never fills: it is a plain,
// empty FrameLayout, and every loadAd reports "no ad" (onAdFailedToLoad, code 3) to the AdListener
// set on it, on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {

    private AdListener adListener;
    private String adUnitId;

    protected BaseAdView(Context context) {
        super(context);
    }

    protected BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected BaseAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK lets the ad unit be set only once.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * An unset ad unit or size is not rejected here, unlike in the SDK.
     */
    public void loadAd(AdRequest adRequest) {
        NoFill.postToListener(adUnitId, () -> adListener);
    }
}
