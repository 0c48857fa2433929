/*
 * Pairs a channel name with a language name and a selection flag for a picker-style list.
 */
package com.weltavia.hindinews.model;

public class SelectChannelModel {

    private String channelName;

    private String languageName;

    /**
     * Starts as false, so a new instance is unselected until setSelected(true) is called;
     * isSelected() reads it.
     */
    private boolean isSelected=false;

    public String getChannelName() {
        return channelName;
    }

    public String getLanguageName() {
        return languageName;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
