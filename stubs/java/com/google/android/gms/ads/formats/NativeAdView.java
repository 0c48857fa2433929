// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAdView (19.7-era API;
// base of NativeAppInstallAdView and NativeContentAdView), an ad service that never fills: a plain
// FrameLayout that keeps the asset views and the ad it is given.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class NativeAdView extends FrameLayout {

    private NativeAd nativeAd;
    private View headlineView;
    private View imageView;
    private MediaView mediaView;

    protected NativeAdView(Context context) {
        super(context);
    }

    protected NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the ad; the SDK registers this view's asset views with it for clicks and
     * impressions.
     */
    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    // The asset-view setters/getters below are declared on each subclass in the real SDK.
    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setImageView(View view) {
        this.imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setMediaView(MediaView mediaView) {
        this.mediaView = mediaView;
    }
}
