package com.weltavia.hindinews.model;

import java.util.ArrayList;

/**
 * A served list of news (the search results).
 */
public class CommonSectionNewsModel {

    private ArrayList<CommonNewsModel> news;

    public ArrayList<CommonNewsModel> getNews() {
        return news;
    }
}
