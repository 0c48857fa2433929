/*
 * Holds one gallery entry: an image URL, a content string, a timestamp and an isAdView flag that
 * reads false until set. The class is Serializable, so its entries can be written with Java
 * serialization.
 */
package com.weltavia.hindinews.model.newsdetailmodel;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; adding, removing or
 * retyping fields changes it and stops older serialized entries from being read back.
 */
public class GalleryImages implements Serializable{

    private String thumbnail_url;
    private String content;
    private String timestamp;
    //add property to check ad view
    private boolean isAdView;

    public String getThumbnail_url() {

        return thumbnail_url;
    }

    public boolean isAdView() {
        return isAdView;
    }

    public void setAdView(boolean adView) {
        isAdView = adView;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

}
