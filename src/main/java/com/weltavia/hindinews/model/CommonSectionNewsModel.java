/*
 * Holds a section response's two news lists; with no setters, they stay null unless filled from
 * the JSON.
 */
package com.weltavia.hindinews.model;

import java.util.ArrayList;

/**
 * A section's JSON object: its more-news list; a served list of news (the search results).
 */
public class CommonSectionNewsModel {

    private ArrayList<CommonNewsModel> news;

    private ArrayList<CommonNewsModel> moreNews;

    public ArrayList<CommonNewsModel> getNews() {
        return news;
    }

    public ArrayList<CommonNewsModel> getMoreNews() {
        return moreNews;
    }
}
