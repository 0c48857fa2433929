/*
 * Holds the settings for one channel: a name and language, many link strings, ad unit strings, two
 * update messages, a live TV flag, a nested ad model and several lists of banner ad and header tag
 * models. Every member is a plain getter or setter that reads or replaces one field, with no
 * validation, copying or derived values. Unset Strings, lists and nested objects read back as null
 * and the live TV flag as false, so each caller must check a value before using it. There is no
 * toString override, so printing an instance shows only the class name and hash code.
 */
package com.weltavia.hindinews.model.config;

import com.weltavia.hindinews.model.home.HomeBannerAdsModel;

import java.util.ArrayList;

public class Channels {

    private String contactUsUrl;

    /**
     * Kept as separate text from forceUpdateMessage; this class does not decide which of the two
     * applies, so that choice rests with the caller.
     */
    private String optionalUpdateMessage;

    private String interstitialAd;

    private String topic_section_url;

    private String sectionNewUrl;

    private String photoSectionUrl;

    /**
     * The only boolean in this class; its getter is isIs_livetv, the usual is prefix added to the
     * field name is_livetv, and it reads false when never set.
     */
    private boolean is_livetv;

    private String liveTVUrl;

    private String fullPostsUrl;

    private String rosNativeStandard;

    /**
     * spAdsScriptATF, spAdsScriptBTF1 and spAdsScriptBTF2 are three independent Strings; nothing
     * here orders or combines them, so each must be read on its own.
     */
    private String spAdsScriptATF;

    private String searchUrl;

    /**
     * photoListing300x250, photoDetail300x250, articleMiddle300x250 and articleAfterStory300x250
     * are all plain Strings; the size in each name is not read or checked by this class.
     */
    private String photoListing300x250;

    private String name;

    private String briefNewsUrl;

    private String topic_post_url;

    private String trendingNewsUrl;

    private String homePageNativeStandard;

    private String spAdsScriptBTF1;

    private String spAdsScriptBTF2;

    private String forceUpdateMessage;

    private String photoDetail300x250;

    private String videoSectionUrl;

    private String termsOfUseUrl;

    private String websiteUrl;

    private String disclaimerUrl;

    private String articleNativeVideo;

    private String rosNativeVideo;

    /**
     * Held as an object of its own type rather than a String; this class only stores and hands
     * back the reference, so it is null until setVast is called.
     */
    private Vast vast;

    private String campaignUrl;

    /**
     * Stored apart from livetv_token_url; nothing here joins the two, so a caller that needs both
     * must read each one.
     */
    private String livetv_streaming_url;

    private String articleMiddle300x250;

    private String homePageNativeVideo;

    private String latestNewsUrl;

    private String sectionUrl;

    private String privacyPolicyUrl;

    private String siteId;

    private String articleAfterStory300x250;

    private String livetv_token_url;

    private String languageName;

    private String homeUrl;

    private String aboutusUrl;

    /**
     * The three ad lists share the element type HomeBannerAdsModel but are kept apart for story,
     * section and home pages; each starts null, not empty, so looping over one without a null
     * check throws NullPointerException.
     */
    private ArrayList<HomeBannerAdsModel> storyPageAds;
    private ArrayList<HomeBannerAdsModel> sectionPageAds;
    private ArrayList<HomeBannerAdsModel> homeAllAds;

    /**
     * A single nested model rather than a list, null until set.
     */
    private ZeeTaboolaModel zeeTaboolaAds;
    /**
     * Entries keep the order of the list that was set; each HomeHeaderTagModel carries its own
     * sequence number, and nothing here sorts by it.
     */
    private ArrayList<HomeHeaderTagModel> homeHeaderTag;

    private String splashNativeAdd;



    /**
     * Plain Strings with no model type, null until set.
     */
    private ArrayList<String> homeNewsIndexing;

    public String getSplashNativeAdd() {
        return splashNativeAdd;
    }

    public void setSplashNativeAdd(String splashNativeAdd) {
        this.splashNativeAdd = splashNativeAdd;
    }

    /**
     * Returns the held object itself, so changes made through it show up in this instance.
     */
    public ZeeTaboolaModel getZeeTaboolaAds() {
        return zeeTaboolaAds;
    }

    public void setZeeTaboolaAds(ZeeTaboolaModel zeeTaboolaAds) {
        this.zeeTaboolaAds = zeeTaboolaAds;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or clearing the result changes what
     * later calls return.
     */
    public ArrayList<HomeBannerAdsModel> getHomeAllAds() {
        return homeAllAds;
    }

    public ArrayList<HomeHeaderTagModel> getHomeHeaderTag() {
        return homeHeaderTag;
    }

    public void setHomeHeaderTag(ArrayList<HomeHeaderTagModel> homeHeaderTag) {
        this.homeHeaderTag = homeHeaderTag;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also show
     * here.
     */
    public void setHomeAllAds(ArrayList<HomeBannerAdsModel> homeAllAds) {
        this.homeAllAds = homeAllAds;
    }

    public ArrayList<HomeBannerAdsModel> getSectionPageAds() {
        return sectionPageAds;
    }

    public void setSectionPageAds(ArrayList<HomeBannerAdsModel> sectionPageAds) {
        this.sectionPageAds = sectionPageAds;
    }

    public String getContactUsUrl()
    {
        return contactUsUrl;
    }

    public void setContactUsUrl(String contactUsUrl)
    {
        this.contactUsUrl = contactUsUrl;
    }

    public String getOptionalUpdateMessage()
    {
        return optionalUpdateMessage;
    }

    public void setOptionalUpdateMessage(String optionalUpdateMessage)
    {
        this.optionalUpdateMessage = optionalUpdateMessage;
    }

    public String getInterstitialAd()
    {
        return interstitialAd;
    }

    public void setInterstitialAd(String interstitialAd)
    {
        this.interstitialAd = interstitialAd;
    }

    public String getWebsiteUrl()
    {
        return websiteUrl;
    }

    public void setWebsiteUrl(String websiteUrl)
    {
        this.websiteUrl = websiteUrl;
    }

    public String getSectionNewUrl()
    {
        return sectionNewUrl;
    }

    public void setSectionNewUrl(String sectionNewUrl)
    {
        this.sectionNewUrl = sectionNewUrl;
    }

    public String getPhotoSectionUrl()
    {
        return photoSectionUrl;
    }

    public void setPhotoSectionUrl(String photoSectionUrl)
    {
        this.photoSectionUrl = photoSectionUrl;
    }

    /**
     * Reads false for a channel whose flag was never set, so a missing value and an explicit false
     * cannot be told apart.
     */
    public boolean isIs_livetv()
    {
        return is_livetv;
    }

    public void setIs_livetv(boolean is_livetv)
    {
        this.is_livetv = is_livetv;
    }

    public String getLiveTVUrl()
    {
        return liveTVUrl;
    }

    public void setLiveTVUrl(String liveTVUrl)
    {
        this.liveTVUrl = liveTVUrl;
    }

    public String getFullPostsUrl()
    {
        return fullPostsUrl;
    }

    public void setFullPostsUrl(String fullPostsUrl)
    {
        this.fullPostsUrl = fullPostsUrl;
    }

    public String getRosNativeStandard()
    {
        return rosNativeStandard;
    }

    public void setRosNativeStandard(String rosNativeStandard)
    {
        this.rosNativeStandard = rosNativeStandard;
    }

    public String getSpAdsScriptATF()
    {
        return spAdsScriptATF;
    }

    public void setSpAdsScriptATF(String spAdsScriptATF)
    {
        this.spAdsScriptATF = spAdsScriptATF;
    }

    public String getSearchUrl()
    {
        return searchUrl;
    }

    public void setSearchUrl(String searchUrl)
    {
        this.searchUrl = searchUrl;
    }

    public String getPhotoListing300x250()
    {
        return photoListing300x250;
    }

    public void setPhotoListing300x250(String photoListing300x250)
    {
        this.photoListing300x250 = photoListing300x250;
    }

    /**
     * name and languageName are independent Strings; setting one does not fill in the other.
     */
    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getBriefNewsUrl()
    {
        return briefNewsUrl;
    }

    public void setBriefNewsUrl(String briefNewsUrl)
    {
        this.briefNewsUrl = briefNewsUrl;
    }

    public String getTopic_post_url()
    {
        return topic_post_url;
    }

    public void setTopic_post_url(String topic_post_url)
    {
        this.topic_post_url = topic_post_url;
    }

    public String getTrendingNewsUrl()
    {
        return trendingNewsUrl;
    }

    public void setTrendingNewsUrl(String trendingNewsUrl)
    {
        this.trendingNewsUrl = trendingNewsUrl;
    }

    public String getHomePageNativeStandard()
    {
        return homePageNativeStandard;
    }

    public void setHomePageNativeStandard(String homePageNativeStandard)
    {
        this.homePageNativeStandard = homePageNativeStandard;
    }

    public String getSpAdsScriptBTF1()
    {
        return spAdsScriptBTF1;
    }

    public void setSpAdsScriptBTF1(String spAdsScriptBTF1)
    {
        this.spAdsScriptBTF1 = spAdsScriptBTF1;
    }

    public String getSpAdsScriptBTF2()
    {
        return spAdsScriptBTF2;
    }

    public void setSpAdsScriptBTF2(String spAdsScriptBTF2)
    {
        this.spAdsScriptBTF2 = spAdsScriptBTF2;
    }

    /**
     * Plain text with no link to any version number in this class; nothing here triggers an
     * update, it only returns what was set.
     */
    public String getForceUpdateMessage()
    {
        return forceUpdateMessage;
    }

    public void setForceUpdateMessage(String forceUpdateMessage)
    {
        this.forceUpdateMessage = forceUpdateMessage;
    }

    public String getPhotoDetail300x250()
    {
        return photoDetail300x250;
    }

    public void setPhotoDetail300x250(String photoDetail300x250) {
        this.photoDetail300x250 = photoDetail300x250;
    }

    public String getVideoSectionUrl()
    {
        return videoSectionUrl;
    }

    public void setVideoSectionUrl(String videoSectionUrl)
    {
        this.videoSectionUrl = videoSectionUrl;
    }

    public String getTermsOfUseUrl()
    {
        return termsOfUseUrl;
    }


    public void setTermsOfUseUrl(String termsOfUseUrl)
    {
        this.termsOfUseUrl = termsOfUseUrl;
    }

    public String getDisclaimerUrl()
    {
        return disclaimerUrl;
    }

    public void setDisclaimerUrl(String disclaimerUrl)
    {
        this.disclaimerUrl = disclaimerUrl;
    }

    public String getArticleNativeVideo()
    {
        return articleNativeVideo;
    }

    public void setArticleNativeVideo(String articleNativeVideo)
    {
        this.articleNativeVideo = articleNativeVideo;
    }

    public String getRosNativeVideo()
    {
        return rosNativeVideo;
    }

    public void setRosNativeVideo(String rosNativeVideo)
    {
        this.rosNativeVideo = rosNativeVideo;
    }

    /**
     * Returns the same object held in the field, so changes made to it through this getter are
     * seen by every holder of this channel.
     */
    public Vast getVast()
    {
        return vast;
    }

    public void setVast(Vast vast)
    {
        this.vast = vast;
    }

    public String getCampaignUrl()
    {
        return campaignUrl;
    }

    public void setCampaignUrl(String campaignUrl)
    {
        this.campaignUrl = campaignUrl;
    }

    public String getLivetv_streaming_url()
    {
        return livetv_streaming_url;
    }

    public void setLivetv_streaming_url(String livetv_streaming_url)
    {
        this.livetv_streaming_url = livetv_streaming_url;
    }

    public String getArticleMiddle300x250()
    {
        return articleMiddle300x250;
    }

    public void setArticleMiddle300x250(String articleMiddle300x250)
    {
        this.articleMiddle300x250 = articleMiddle300x250;
    }

    public String getHomePageNativeVideo()
    {
        return homePageNativeVideo;
    }

    public void setHomePageNativeVideo(String homePageNativeVideo)
    {
        this.homePageNativeVideo = homePageNativeVideo;
    }

    public String getLatestNewsUrl()
    {
        return latestNewsUrl;
    }

    public void setLatestNewsUrl(String latestNewsUrl)
    {
        this.latestNewsUrl = latestNewsUrl;
    }

    /**
     * sectionUrl and sectionNewUrl are two separate Strings; neither falls back to the other when
     * null.
     */
    public String getSectionUrl()
    {
        return sectionUrl;
    }

    public void setSectionUrl(String sectionUrl)
    {
        this.sectionUrl = sectionUrl;
    }

    public String getPrivacyPolicyUrl()
    {
        return privacyPolicyUrl;
    }

    public void setPrivacyPolicyUrl(String privacyPolicyUrl)
    {
        this.privacyPolicyUrl = privacyPolicyUrl;
    }

    /**
     * siteId is kept as a String, so a caller that needs it as a number must parse it and handle
     * null or non-numeric text.
     */
    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }

    public String getArticleAfterStory300x250()
    {
        return articleAfterStory300x250;
    }

    public void setArticleAfterStory300x250(String articleAfterStory300x250)
    {
        this.articleAfterStory300x250 = articleAfterStory300x250;
    }

    public String getLivetv_token_url()
    {
        return livetv_token_url;
    }

    public void setLivetv_token_url(String livetv_token_url)
    {
        this.livetv_token_url = livetv_token_url;
    }

    public String getLanguageName()
    {
        return languageName;
    }

    public void setLanguageName(String languageName)
    {
        this.languageName = languageName;
    }

    public String getHomeUrl() {
        return homeUrl;
    }

    public void setHomeUrl(String homeUrl)
    {
        this.homeUrl = homeUrl;
    }

    /**
     * The accessors for topic_section_url and topic_post_url keep the underscore spelling of their
     * fields, so callers must use getTopic_section_url and getTopic_post_url.
     */
    public String getTopic_section_url() {
        return topic_section_url;
    }

    public void setTopic_section_url(String topic_section_url) {
        this.topic_section_url = topic_section_url;
    }

    public String getAboutusUrl() {
        return aboutusUrl;
    }

    public void setAboutusUrl(String aboutusUrl) {
        this.aboutusUrl = aboutusUrl;
    }

    public ArrayList<HomeBannerAdsModel> getStoryPageAds() {
        return storyPageAds;
    }

    public void setStoryPageAds(ArrayList<HomeBannerAdsModel> storyPageAds) {
        this.storyPageAds = storyPageAds;
    }

    /**
     * Returns the held list directly, so an empty list and a never-set null list behave
     * differently for callers.
     */
    public ArrayList<String> getHomeNewsIndexing() {
        return homeNewsIndexing;
    }

    public void setHomeNewsIndexing(ArrayList<String> homeNewsIndexing) {
        this.homeNewsIndexing = homeNewsIndexing;
    }


}
