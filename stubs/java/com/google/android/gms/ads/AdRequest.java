// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (19.7-era API), an ad
// service that never fills: a request carries nothing, and every load it is given reports no fill.
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
