/*
 * Wraps a single CommonNewsModel that stays null until setVideoDetail is called; there is no other
 * state.
 */
package com.weltavia.hindinews.model.newsdetailmodel;

import com.weltavia.hindinews.model.CommonNewsModel;

public class VideoDeatilNewsModel{

    private CommonNewsModel videoDetail;

    public CommonNewsModel getVideoDetail() {
        return videoDetail;
    }

    public void setVideoDetail(CommonNewsModel videoDetail) {
        this.videoDetail = videoDetail;
    }
}
