/*
 * Carries one home list entry with eight independent fields plus the inherited isAdView flag: a
 * list of news items, a section name, opinion and cricket cards, a news type string, an Android
 * LinearLayout, a native ad and a banner flag. These match CustomHomeModel's first eight fields in
 * name and type. The two classes share no type beyond BaseModel, so one cannot be passed where the
 * other is expected. Accessors store and return references without copying or checks.
 */
package com.weltavia.hindinews.model.home;

import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.NativeAd;
import com.weltavia.hindinews.model.CommonNewsModel;

import java.util.ArrayList;

public class HomeCustomModel extends BaseModel {
    private ArrayList<CommonNewsModel> arrListCommonNewsModel;
    private String sectionName;
    private OpinionCard opinionCard;
    private CricketCard cricketCard;
    private String newsType;
    /**
     * Holding the view here keeps it and its Context reachable for as long as this model is.
     */
    private LinearLayout linearLayout;
    private NativeAd nativeAd;
    private boolean bannerAd;

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }

    public void setLinearLayout(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public ArrayList<CommonNewsModel> getArrListCommonNewsModel() {
        return arrListCommonNewsModel;
    }

    public void setArrListCommonNewsModel(ArrayList<CommonNewsModel> arrListCommonNewsModel) {
        this.arrListCommonNewsModel = arrListCommonNewsModel;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public OpinionCard getOpinionCard() {
        return opinionCard;
    }

    public void setOpinionCard(OpinionCard opinionCard) {
        this.opinionCard = opinionCard;
    }

    public CricketCard getCricketCard() {
        return cricketCard;
    }

    public void setCricketCard(CricketCard cricketCard) {
        this.cricketCard = cricketCard;
    }

    public boolean isBannerAd() {
        return bannerAd;
    }

    public void setBannerAd(boolean bannerAd) {
        this.bannerAd = bannerAd;
    }
}
