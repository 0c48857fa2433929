/*
 * Top-level holder for a list of Section objects and an update_time kept as an unparsed string;
 * both stay null until their setters are called.
 */
package com.weltavia.hindinews.model.Section;

import java.util.ArrayList;

public class SectionListModel {

    private String update_time;
    private ArrayList<Section> sections;

    public ArrayList<Section> getSections() {
        return sections;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setSections(ArrayList<Section> sections) {
        this.sections = sections;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }
}
