/*
 * Realm model that stores one JSON reply per request URL; its paired setters and getters all reach
 * the same two fields.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

/**
 * Cached reply of a video list, stored under its request URL. setKey and setCacheKey write the one
 * key that RealmController.findPhotoById compares with getImageUrl; the data and json accessors
 * use the one data field.
 */
public class CacheEntry extends RealmObject {

    public void setKey(String _url) {
        url = _url;
    }

    public void setCacheKey(String _url) {
        url = _url;
    }

    public String getImageUrl() {
        return url;
    }

    public void setData(String _json) {
        json = _json;
    }

    public void setJson(String _json) {
        json = _json;
    }

    public String getData() {
        return json;
    }

    public String getJson() {
        return json;
    }

    /**
     * Primary key, so at most one stored reply exists per URL.
     */
    @PrimaryKey
    private String url;
    private String json;
}
