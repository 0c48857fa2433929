/*
 * Holds a topic entry with a title, a topic id, a section page URL and a selection flag that
 * defaults to false. It implements Serializable, and because no serialVersionUID is declared, Java
 * derives one from the class shape, so adding or removing fields changes it.
 */
package com.weltavia.hindinews.model;

import java.io.Serializable;

public class Tags implements Serializable {

    private String title;

    private String topicID;

    private boolean isSelected=false;

    private String sectionPageURL;

    public String getSectionPageURL() {
        return sectionPageURL;
    }

    public void setSectionPageURL(String sectionPageURL) {
        this.sectionPageURL = sectionPageURL;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicID() {
        return topicID;
    }

    public void setTopicID(String topicID) {
        this.topicID = topicID;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
