// Stand-in for the ads SDK's media item (ad service, not served): the chosen ad media's address.
package com.ads.sdk.common;

public class MediaItem {
    private final String url;

    public MediaItem(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
