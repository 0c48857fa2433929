// Stand-in for the ads SDK's VAST media file (ad service, not served): its type, bitrate and size.
package com.ads.sdk.video.model;

public class MediaFile {
    private final String mimeType;
    private final int bitrate;
    private final int width;
    private final int height;

    public MediaFile(String mimeType, int bitrate, int width, int height) {
        this.mimeType = mimeType;
        this.bitrate = bitrate;
        this.width = width;
        this.height = height;
    }

    public String getMimeType() { return mimeType; }
    public int getBitrate() { return bitrate; }
    public int getWidth() { return width; }
    public int getHeight() { return height; }
}
