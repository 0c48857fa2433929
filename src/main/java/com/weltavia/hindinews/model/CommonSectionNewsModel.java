package com.weltavia.hindinews.model;

import java.util.ArrayList;

/**
 * A section's JSON object: its more-news list.
 */
public class CommonSectionNewsModel {

    private ArrayList<CommonNewsModel> moreNews;

    public ArrayList<CommonNewsModel> getMoreNews() {
        return moreNews;
    }
}
