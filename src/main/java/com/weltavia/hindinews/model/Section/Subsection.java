/*
 * Leaf entry under a Section, carrying an id, a title and three URLs as strings. Unlike Section it
 * has no news_type and no children, so traversal stops here; all fields are plain stored values
 * with no checks and are null until set.
 */
package com.weltavia.hindinews.model.Section;

public class Subsection {
    private String id;
    private String section_s3_url;
    private String section_url;
    private String thumbnail_url;
    private String title;

    public String getId() {
        return id;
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

    public String getTitle() {
        return title;
    }

    public void setId(String id) {
        this.id = id;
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

    public void setTitle(String title) {
        this.title = title;
    }
}
