/*
 * Realm model of one archived push: plain getters and setters over string fields plus a
 * millisecond timestamp. The message, image, story id, links, content and news type, campaign,
 * node and video URL can all be read back. Language, currentLanguage, receivedTime and timestamp
 * have setters only in this class.
 */
package com.weltavia.hindinews.clevertap;

import io.realm.RealmObject;

/**
 * One received news push (MyFirebaseMessagingService), archived by WeltaViaUtils.saveFavouriteItem
 * through RealmController.setNotificationHubModel. It has no primary key: nothing sets the id, so
 * a key on it would refuse every push after the first.
 */
public class PushData extends RealmObject {

    public String getId() {
        return id;
    }

    public void setId(String _id) {
        id = _id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String _message) {
        message = _message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String _imageUrl) {
        imageUrl = _imageUrl;
    }

    public String getStoryId() {
        return storyId;
    }

    public void setStoryId(String _storyId) {
        storyId = _storyId;
    }

    public String getFullPostUrl() {
        return fullPostUrl;
    }

    public void setFullPostUrl(String _fullPostUrl) {
        fullPostUrl = _fullPostUrl;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String _contentType) {
        contentType = _contentType;
    }

    public void setLanguage(String _language) {
        language = _language;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public void setCampaignId(String _campaignId) {
        campaignId = _campaignId;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String _newsType) {
        newsType = _newsType;
    }

    public void setReceivedTime(String _receivedTime) {
        receivedTime = _receivedTime;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String _node) {
        node = _node;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String _videoUrl) {
        videoUrl = _videoUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String _clickUrl) {
        clickUrl = _clickUrl;
    }

    public void setCurrentLanguage(String _currentLanguage) {
        currentLanguage = _currentLanguage;
    }

    /**
     * A primitive long, so an archived push never has a null time; a push stored without one reads
     * 0.
     */
    public void setTimestamp(long _timestamp) {
        timestamp = _timestamp;
    }

    private String id;
    private String message;
    private String imageUrl;
    private String storyId;
    private String fullPostUrl;
    private String contentType;
    private String language;
    private String campaignId;
    private String newsType;
    /** Local ISO time text (WeltaViaUtils.getCurrentIsoTime). */
    private String receivedTime;
    private String node;
    private String videoUrl;
    private String clickUrl;
    /**
     * Stored apart from language, with its own setter, so both values can be kept for the same
     * push.
     */
    private String currentLanguage;
    /** Milliseconds (WeltaViaUtils.getCurrentTimeMillis). */
    private long timestamp;
}
