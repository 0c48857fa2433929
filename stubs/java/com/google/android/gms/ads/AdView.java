// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdView (19.7-era API), an ad service
// that never fills: an empty FrameLayout whose loadAd reports "no ad" to its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;

public final class AdView extends BaseAdView {

    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This can be called twice here; the SDK throws IllegalStateException on a second size.
     */
    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }
}
