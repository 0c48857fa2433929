/*
 * Holds the settings for one banner ad placement: height and width, a position, an owning section
 * id and name, an adsid and adsType, a uniqueId, a nanoTime long, and showAds and fulid flags. It
 * implements Serializable, and every field is a primitive or a String, so the whole object can go
 * through Java serialization. Each accessor reads or replaces one field without validation.
 */
package com.weltavia.hindinews.model.home;

import java.io.Serializable;

public class HomeBannerAdsModel implements Serializable {

    private String uniqueId;
    /**
     * Height and width are plain ints with no unit or range enforced; both default to 0.
     */
    private int adsHeight;
    private int adsWidth;
    /**
     * A long id kept apart from sectionName; nothing here keeps the two consistent.
     */
    private long sectionId;
    /**
     * Defaults to 0 until setNanoTime; this class never reads the clock itself.
     */
    private long nanoTime;
    private String sectionName;
    /**
     * Exposed as isFulid and setFulid; false by default, as is showAds.
     */
    private boolean fulid;
    private boolean showAds;
    /**
     * Defaults to 0 until setAdsPosition, which accepts any int, negatives included.
     */
    private int adsPosition;
    private String adsid;

    private String adsType;

    public String getAdsType() {
        return adsType;
    }

    public void setAdsType(String adsType) {
        this.adsType = adsType;
    }

    public String getAdsid() {
        return adsid;
    }

    public void setAdsid(String adsid) {
        this.adsid = adsid;
    }

    public int getAdsPosition() {
        return adsPosition;
    }

    public void setAdsPosition(int adsPosition) {
        this.adsPosition = adsPosition;
    }

    public boolean isShowAds() {
        return showAds;
    }

    public void setShowAds(boolean showAds) {
        this.showAds = showAds;
    }

    public boolean isFulid() {
        return fulid;
    }

    public void setFulid(boolean fulid) {
        this.fulid = fulid;
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setSectionId(long sectionId) {
        this.sectionId = sectionId;
    }

    public int getAdsHeight() {
        return adsHeight;
    }

    public void setAdsHeight(int adsHeight) {
        this.adsHeight = adsHeight;
    }

    public int getAdsWidth() {
        return adsWidth;
    }

    public void setAdsWidth(int adsWidth) {
        this.adsWidth = adsWidth;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public long getNanoTime() {
        return nanoTime;
    }

    public void setNanoTime(long nanoTime) {
        this.nanoTime = nanoTime;
    }
}
