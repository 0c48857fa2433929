// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeContentAdView (19.7-era API), an ad
// service that never fills: a plain FrameLayout (via NativeAdView) that layouts can hold; it only
// keeps the asset views and the content ad it is given.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;

public final class NativeContentAdView extends NativeAdView {

    public NativeContentAdView(Context context) {
        super(context);
    }

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NativeContentAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
