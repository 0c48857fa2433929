/*
 * Models one content section with its title, id, type and URLs plus an optional list of Subsection
 * children; SectionListModel holds a list of these. Values are kept exactly as set, and any field
 * never assigned stays null.
 */
package com.weltavia.hindinews.model.Section;

import java.util.ArrayList;

public class Section {
    private String news_type;
    private ArrayList<Subsection> sub_sections;
    private String section_s3_url;
    private String section_url;
    private String thumbnail_url;
    private String title;
    private String id;

    public String getId() {
        return id;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getSection_s3_url() {
        return section_s3_url;
    }

    public String getSection_url() {
        return section_url;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this Section; it
     * is null rather than empty when no children were set.
     */
    public ArrayList<Subsection> getSub_sections() {
        return sub_sections;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public void setSection_s3_url(String section_s3_url) {
        this.section_s3_url = section_s3_url;
    }

    public void setSection_url(String section_url) {
        this.section_url = section_url;
    }

    public void setSub_sections(ArrayList<Subsection> sub_sections) {
        this.sub_sections = sub_sections;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
