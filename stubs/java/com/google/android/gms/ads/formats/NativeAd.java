// Stand-in for Google Mobile Ads' com.google.android.gms.ads.formats.NativeAd (19.7-era API; the
// common supertype of NativeAppInstallAd and NativeContentAd), an ad service that never fills: no
// native ad is ever created.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public abstract class NativeAd {

    public abstract static class Image {

        public abstract Drawable getDrawable();

        public abstract Uri getUri();
    }
}
