/*
 * Groups one CommonNewsModel item with a list of further CommonNewsModel entries and a list of
 * Tags. All three are null until set and are stored by reference.
 */
package com.weltavia.hindinews.model.newsdetailmodel;

import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.Tags;

import java.util.ArrayList;

public class NewsDetailModel {
    private CommonNewsModel NewsDetail;
    /**
     * Uses the same type as the single item, so code that handles one CommonNewsModel can also
     * handle each entry in this list.
     */
    private ArrayList<CommonNewsModel> news;
    private ArrayList<Tags> tags;

    public ArrayList<CommonNewsModel> getNews() {
        return news;
    }

    public void setNews(ArrayList<CommonNewsModel> news) {
        this.news = news;
    }

    public CommonNewsModel getNewsDetail() {
        return NewsDetail;
    }

    public void setNewsDetail(CommonNewsModel newsDetail) {
        this.NewsDetail = newsDetail;
    }

    public ArrayList<Tags> getTags() {
        return tags;
    }

    public void setTags(ArrayList<Tags> tags) {
        this.tags = tags;
    }
}
