/*
 * Carries one news item between the network layer, the lists and the screens. The JSON-named
 * fields hold what the server sent, and the nested news list holds the items of an entry that
 * groups others. The transient fields hold what the app sets while building a list, such as the
 * row kind and the ads attached to a row. Being Serializable, a model can be passed whole, but
 * Java serialization skips transient fields, so a copy comes back with false, 0 and null in them.
 */
package com.weltavia.hindinews.model;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.weltavia.hindinews.model.home.BaseModel;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One news item as the server sends it (field names are the JSON keys): a story, photo gallery or
 * video in a feed, a search result or a detail. The fields below the JSON ones are list-row state.
 */
public class CommonNewsModel extends BaseModel implements Serializable {

    private String id;
    private String title;
    private String url;
    private String thumbnail_url;
    private String section;
    private String section_url;
    private String section_s3_url;
    private String main_section_s3_url;
    private String news_type;
    private String story_s3_url;
    /**
     * Kept as a string; TopNewsHolder hands it to WeltaViaUtils.getTimeAgo with the app's
     * timeAgoConfig to build the relative time.
     */
    private String timestamp;
    private String websiteurl;
    private String videourl;
    /**
     * Kept as the server's string, not parsed into a boolean.
     */
    private String isyoutube;
    private String playTime;
    /**
     * numberOfImages, numerOfImages and gallery_images_count are three separate keys with no link
     * between them. Each getter returns only its own field, and only numberOfImages has a setter.
     */
    private String numberOfImages;
    private String numerOfImages;
    private String gallery_images_count;
    private String author;
    private String source;
    private String content;
    private String description;
    /**
     * getHighlights_app returns this array itself, so writing into the returned array changes the
     * model.
     */
    private String[] highlights_app;
    private String tag;
    private String heading_title;
    private String card_heading;
    private String web_url;
    /**
     * Holds models of this same class, so an entry that groups stories carries each of them as a
     * full news item.
     */
    private ArrayList<CommonNewsModel> news;

    /**
     * Row state set only through its setter; false until set and after serialization.
     */
    private transient boolean openSeachScreen;
    /**
     * Row kind set by the code that builds the list; 0 until set and after serialization.
     */
    private transient int holderType;
    private transient String adsId;
    private transient HomeBannerAdsModel homeBannerAdsModel;
    /**
     * The ad fields refer to objects of the ads library; being transient, they are never written
     * when the model is serialized.
     */
    private transient NativeAd nativeAd;
    private transient UnifiedNativeAd unifiedNativeAd;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail_url() {
        return thumbnail_url;
    }

    public void setThumbnail_url(String thumbnail_url) {
        this.thumbnail_url = thumbnail_url;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getSection_url() {
        return section_url;
    }

    public void setSection_url(String section_url) {
        this.section_url = section_url;
    }

    public String getSection_s3_url() {
        return section_s3_url;
    }

    public void setSection_s3_url(String section_s3_url) {
        this.section_s3_url = section_s3_url;
    }

    public String getMain_section_s3_url() {
        return main_section_s3_url;
    }

    public void setMain_section_s3_url(String main_section_s3_url) {
        this.main_section_s3_url = main_section_s3_url;
    }

    public String getNews_type() {
        return news_type;
    }

    public void setNews_type(String news_type) {
        this.news_type = news_type;
    }

    public String getStory_s3_url() {
        return story_s3_url;
    }

    public void setStory_s3_url(String story_s3_url) {
        this.story_s3_url = story_s3_url;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getWebsiteurl() {
        return websiteurl;
    }

    public void setWebsiteurl(String websiteurl) {
        this.websiteurl = websiteurl;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getIsyoutube() {
        return isyoutube;
    }

    public void setIsyoutube(String isyoutube) {
        this.isyoutube = isyoutube;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    public String getNumberOfImages() {
        return numberOfImages;
    }

    public void setNumberOfImages(String numberOfImages) {
        this.numberOfImages = numberOfImages;
    }

    public String getNumerOfImages() {
        return numerOfImages;
    }

    public String getGallery_images_count() {
        return gallery_images_count;
    }

    public String getAuthor() {
        return author;
    }

    public String getSource() {
        return source;
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String[] getHighlights_app() {
        return highlights_app;
    }

    public String getTag() {
        return tag;
    }

    public String getHeading_title() {
        return heading_title;
    }

    public String getCard_heading() {
        return card_heading;
    }

    public String getWeb_url() {
        return web_url;
    }

    /**
     * Returns the list itself, not a copy, so adding to it changes this model.
     */
    public ArrayList<CommonNewsModel> getNews() {
        return news;
    }

    public void setNews(ArrayList<CommonNewsModel> news) {
        this.news = news;
    }

    public int getHolderType() {
        return holderType;
    }

    public void setHolderType(int holderType) {
        this.holderType = holderType;
    }

    public String getAdsId() {
        return adsId;
    }

    public void setAdsId(String adsId) {
        this.adsId = adsId;
    }

    public HomeBannerAdsModel getHomeBannerAdsModel() {
        return homeBannerAdsModel;
    }

    public void setHomeBannerAdsModel(HomeBannerAdsModel homeBannerAdsModel) {
        this.homeBannerAdsModel = homeBannerAdsModel;
    }

    public boolean isOpenSeachScreen() {
        return openSeachScreen;
    }

    public void setOpenSeachScreen(boolean openSeachScreen) {
        this.openSeachScreen = openSeachScreen;
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public UnifiedNativeAd getUnifiedNativeAd() {
        return unifiedNativeAd;
    }

    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
    }
}
