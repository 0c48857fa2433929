/*
 * Holds one notification setting: a topic name, a channel language, an on/off flag and two integer
 * fields, each read and written through plain accessors with no checks.
 */
package com.weltavia.hindinews.model.notification;

public class NotificationSettingModel {

    private String topicName;
    private String channelLanguage;
    /**
     * Starts false, so an entry stays off until setNotificationOn(true) is called.
     */
    private boolean notificationOn;
    private int rowType;
    /**
     * A plain int that defaults to 0, with no uniqueness check.
     */
    private int uniqueIdOrUrl;

    public String getChannelLanguage() {
        return channelLanguage;
    }

    public int getRowType() {
        return rowType;
    }

    public String getTopicName() {
        return topicName;
    }

    public int getUniqueIdOrUrl() {
        return uniqueIdOrUrl;
    }

    public boolean isNotificationOn() {
        return notificationOn;
    }

    public void setChannelLanguage(String channelLanguage) {
        this.channelLanguage = channelLanguage;
    }

    public void setNotificationOn(boolean notificationOn) {
        this.notificationOn = notificationOn;
    }

    public void setRowType(int rowType) {
        this.rowType = rowType;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public void setUniqueIdOrUrl(int uniqueIdOrUrl) {
        this.uniqueIdOrUrl = uniqueIdOrUrl;
    }
}
