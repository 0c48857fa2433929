/*
 * Wraps the video list of the live TV response. setVideos stores the given list reference and
 * getVideos returns that same list, so changes made through either one show in the model.
 */
package com.weltavia.hindinews.model;

import java.util.ArrayList;

/**
 * Root of the live TV response (the channel's liveTVUrl): the "more videos" cards shown under the
 * player. Field names are the JSON keys.
 */
public class LiveTvModel {

    /**
     * Null when the videos field is missing, not an empty list.
     */
    private ArrayList<CommonNewsModel> videos;

    public ArrayList<CommonNewsModel> getVideos() {
        return videos;
    }

    public void setVideos(ArrayList<CommonNewsModel> videos) {
        this.videos = videos;
    }
}
