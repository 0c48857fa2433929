/*
 * Realm model that maps a request URL to its stored JSON reply. Every setter writes one of only
 * two fields, so any key setter can be mixed with any JSON accessor.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.annotations.PrimaryKey;
import io.realm.RealmObject;

/**
 * Cached reply of a section list, stored under its request URL. The three key setters used by the
 * section screens write the one key that RealmController.findSectionNewsById compares with
 * getImageUrl; the json accessors all use the one data field.
 */
public class CachedNewsResponse extends RealmObject {

    public void setId(String _url) {
        url = _url;
    }

    public void setCacheKey(String _url) {
        url = _url;
    }

    public void setSectionUrl(String _url) {
        url = _url;
    }

    public String getImageUrl() {
        return url;
    }

    public void setJson(String _json) {
        json = _json;
    }

    public void setResponseJson(String _json) {
        json = _json;
    }

    public String getJson() {
        return json;
    }

    public String getResponseJson() {
        return json;
    }

    /**
     * Primary key, so one section reply is kept per URL.
     */
    @PrimaryKey
    private String url;
    private String json;
}
