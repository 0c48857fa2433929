// Stand-in for Google Mobile Ads' com.google.android.gms.ads.admanager.AdManagerAdRequest
// (19.7-era API), an ad service that never fills: a request carries nothing.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {

    private AdManagerAdRequest() {
    }

    public static final class Builder {

        /**
         * Builds a request without targeting, unlike the SDK's builder.
         */
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
