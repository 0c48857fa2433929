/*
 * Holds the display data for one row of the track list: name, bitrate, selection flag and the
 * label used for the first row.
 */
package com.weltavia.hindinews.player.track;

public class TrackItem {

    String name;
    /**
     * Package-private; TrackListAdapter reads it directly because there is no getter.
     */
    int bitrate;
    boolean selected;
    String defaultLabel;


    public TrackItem(int rendererIndex, int groupIndex, String defaultLabel) {
        this.defaultLabel = defaultLabel;
    }


    public String getDefaultLabel() {
        return defaultLabel;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
