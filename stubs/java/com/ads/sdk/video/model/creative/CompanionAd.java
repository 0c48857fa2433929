// Stand-in for the ads SDK's VAST companion ad (ad service, not served): its type and size in dp.
package com.ads.sdk.video.model.creative;

public class CompanionAd {
    private final String type;
    private final int width;
    private final int height;

    public CompanionAd(String type, int width, int height) {
        this.type = type;
        this.width = width;
        this.height = height;
    }

    public String getType() { return type; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
