/*
 * Pairs an update_time string with a list of Sections; both stay null until set, and the list is
 * kept and returned by reference, so edits made through getSections change this object.
 */
package com.weltavia.hindinews.model.menuselection;

import java.util.ArrayList;

public class MySelection {
    private String update_time;
    private ArrayList<Sections> sections;

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public ArrayList<Sections> getSections() {
        return sections;
    }

    public void setSections(ArrayList<Sections> sections) {
        this.sections = sections;
    }

}
