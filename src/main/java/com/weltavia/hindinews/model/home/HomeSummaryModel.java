/*
 * Holds a summary heading and a list of tag strings. Unlike the other home models it does not
 * extend BaseModel, so it has no isAdView flag.
 */
package com.weltavia.hindinews.model.home;

import java.util.ArrayList;

public class HomeSummaryModel {
    private String summaryHeading;

    public ArrayList<String> getSummaryTag() {
        return summaryTag;
    }

    public void setSummaryTag(ArrayList<String> summaryTag) {
        this.summaryTag = summaryTag;
    }

    /**
     * Declared after its accessors, which Java allows; it stays null until setSummaryTag, and the
     * list is shared by reference.
     */
    private ArrayList<String> summaryTag;

    public String getSummaryHeading() {
        return summaryHeading;
    }

    public void setSummaryHeading(String summaryHeading) {
        this.summaryHeading = summaryHeading;
    }


}
