// Stand-in for Google Mobile Ads' com.google.android.gms.ads.VideoController (19.7-era API), an ad
// service that never fills: no native ad, and so no video controller, is ever handed to the app
// (the real class is final; here it is abstract, as no instance ever exists).
package com.google.android.gms.ads;

public abstract class VideoController {

    public abstract boolean hasVideoContent();
}
