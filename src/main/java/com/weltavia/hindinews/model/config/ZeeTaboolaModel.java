/*
 * Holds six String settings, mode, page type, publisher id, page URL, target type and placement,
 * each behind a plain getter and setter with no checks. Every value reads null until set, and none
 * of the fields is derived from another.
 */
package com.weltavia.hindinews.model.config;

public class ZeeTaboolaModel {

    private String mode;
    private String pageType;
    /**
     * The field and its accessors are all spelled publiserId, so callers must use getPubliserId
     * and setPubliserId.
     */
    private String publiserId;
    private String pageUrl;
    private String targetType;
    private String placement;

    public String getMode() {
        return mode;
    }

    public String getPageType() {
        return pageType;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPlacement() {
        return placement;
    }

    public String getPubliserId() {
        return publiserId;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Stores the text as given; nothing here checks its format, so an empty or malformed value is
     * returned unchanged.
     */
    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public void setPubliserId(String publiserId) {
        this.publiserId = publiserId;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }
}
