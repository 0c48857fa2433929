// Stand-in for Google Mobile Ads' com.google.android.gms.ads.doubleclick.PublisherAdRequest
// (19.7-era API, deprecated there), an ad service that never fills: a request carries nothing.
package com.google.android.gms.ads.doubleclick;

public final class PublisherAdRequest {

    private PublisherAdRequest() {
    }

    public static final class Builder {

        /**
         * Builds an empty request; the SDK's builder also takes targeting.
         */
        public PublisherAdRequest build() {
            return new PublisherAdRequest();
        }
    }
}
