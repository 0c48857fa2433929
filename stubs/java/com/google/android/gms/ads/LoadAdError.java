// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (19.7-era API), an ad
// service that never fills here: every load reports one of these with code 3 (no fill).
// (The real constructor also takes a cause and a ResponseInfo; the stand-in has neither.)
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
