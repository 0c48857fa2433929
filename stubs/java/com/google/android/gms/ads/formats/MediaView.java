// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.MediaView (19.7-era API), an
// ad service that never fills: a plain, empty FrameLayout that layouts can hold.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stays empty; the SDK's MediaView renders the ad's main image or video.
 */
public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
