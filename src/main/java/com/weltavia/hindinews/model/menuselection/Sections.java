/*
 * Describes a node in a tree of sections: each has an id, title, several URL strings and a
 * news_type, plus an optional list of child nodes of the same type. A holderTypeId int and an
 * isRowSelect flag sit alongside the string data; the constructor starts isRowSelect at true and
 * holderTypeId stays 0 until set.
 */
package com.weltavia.hindinews.model.menuselection;

import java.util.ArrayList;

public class Sections {

    private String id;
    private String title;
    private String thumbnail_url;
    private String section_s3_url;
    private String section_url;
    private String news_type;
    /**
     * Reads 0 until setHolderTypeId runs; no valid range is defined here, so whatever reads it
     * decides what 0 and other values mean.
     */
    private int holderTypeId;
    private boolean isRowSelect;


    /**
     * Same type as the enclosing class, so sections can nest to any depth; a node with no children
     * has this as null unless a list is set, and code walking the tree must check for null.
     */
    private ArrayList<Sections> sub_sections;

    /**
     * Starts isRowSelect at true, so a section built with this constructor reads true from
     * isRowSelect() until setRowSelect(false) is called.
     */
    public Sections() {
        this.isRowSelect = true;
    }

    public int getHolderTypeId() {
        return holderTypeId;
    }

    public void setHolderTypeId(int holderTypeId) {
        this.holderTypeId = holderTypeId;
    }

    public boolean isRowSelect() {
        return isRowSelect;
    }

    /**
     * Setter and getter drop the "is" prefix of the field name, so code that matches accessors by
     * name sees the property as rowSelect.
     */
    public void setRowSelect(boolean rowSelect) {
        isRowSelect = rowSelect;
    }

    public ArrayList<Sections> getSub_sections() {
        return sub_sections;
    }

    public void setSub_sections(ArrayList<Sections> sub_sections) {
        this.sub_sections = sub_sections;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getSection_s3_url() {
        return section_s3_url;
    }

    public void setSection_s3_url(String section_s3_url) {
        this.section_s3_url = section_s3_url;
    }

    public String getSection_url() {
        return section_url;
    }

    public void setSection_url(String section_url) {
        this.section_url = section_url;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }


}
