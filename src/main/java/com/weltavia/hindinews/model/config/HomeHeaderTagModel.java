/*
 * Describes one header tag entry: a display name, an int sequence, a view type and two link
 * strings, url and zeeUrl, each with a plain getter and setter.
 */
package com.weltavia.hindinews.model.config;

public class HomeHeaderTagModel {

    private String name;
    /**
     * An int, so an entry whose sequence was never set reads 0 and ties with every other such
     * entry when sorted by it.
     */
    private int sequence;
    private String url;
    private String viewType;
    private String zeeUrl;

    public String getZeeUrl() {
        return zeeUrl;
    }

    public void setZeeUrl(String zeeUrl) {
        this.zeeUrl = zeeUrl;
    }

    public String getName() {
        return name;
    }

    public int getSequence() {
        return sequence;
    }

    public String getUrl() {
        return url;
    }

    public String getViewType() {
        return viewType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }
}
