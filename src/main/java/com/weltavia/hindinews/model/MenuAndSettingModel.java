/*
 * Describes one menu or settings row: a display name, a selection flag, an integer row type, an id
 * and the URLs for a section. There is no constructor or logic, so an unset rowType and uniqId
 * read as 0 and rowSelect reads as false, while every string reads as null.
 */
package com.weltavia.hindinews.model;

public class MenuAndSettingModel {
    private String news_type;
    private String rowName;
    /**
     * Exposed through isRowSelect rather than a get prefix, as the bean convention for booleans
     * allows.
     */
    private boolean rowSelect;
    private int rowType;
    private String section_s3_url;
    private String section_url;
    private String thumbnail_url;
    private int uniqId;


    public String getNews_type() {
        return news_type;
    }

    public String getRowName() {
        return rowName;
    }

    public int getRowType() {
        return rowType;
    }

    public String getSection_s3_url() {
        return section_s3_url;
    }

    public String getSection_url() {
        return section_url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }


    public int getUniqId() {
        return uniqId;
    }

    public boolean isRowSelect() {
        return rowSelect;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public void setRowSelect(boolean rowSelect) {
        this.rowSelect = rowSelect;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public void setSection_s3_url(String section_s3_url) {
        this.section_s3_url = section_s3_url;
    }

    public void setSection_url(String section_url) {
        this.section_url = section_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setUniqId(int uniqId) {
        this.uniqId = uniqId;
    }

}
