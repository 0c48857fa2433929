/*
 * Realm model that holds a photo-gallery reply's JSON under its URL; since the URL is the primary
 * key, there is one row per URL.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

/**
 * Cached reply of a photo-gallery list, stored under its request URL. setId writes the key that
 * RealmController.findPhotoGalleryById compares with getImageUrl.
 */
public class CachedResponse extends RealmObject {

    public void setId(String _url) {
        url = _url;
    }

    public String getImageUrl() {
        return url;
    }

    public void setData(String _json) {
        json = _json;
    }

    public String getData() {
        return json;
    }

    @PrimaryKey
    private String url;
    private String json;
}
