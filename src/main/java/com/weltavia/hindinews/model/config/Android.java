/*
 * Holds one set of platform display and ad settings, each in a plain field behind a matching
 * getter and setter, with no checks or logic between them. Unset Strings read back as null, ints
 * as 0 and the boolean as false, so callers must handle those defaults themselves.
 */
package com.weltavia.hindinews.model.config;

public class Android {

    private String preroll_livetv_url;

    private String midroll_videos_url;

    private boolean shouldDisplay;

    private String midroll;

    private String midroll_livetv_url;

    /**
     * Stored as an int, so an unset value reads as 0, and a caller that uses it as a delay or
     * interval gets 0 rather than an error.
     */
    private int midroll_time_min;

    private String preroll;

    private String splashImageUrl;

    private String preroll_videos_url;

    /**
     * versionCode and minimumSupportedVersionCode are ints while versionName is a String, so only
     * the two codes can be compared as numbers; both read 0 when unset.
     */
    private int versionCode;

    private String versionName;

    private  int minimumSupportedVersionCode;

    public String getMidroll ()
    {
        return midroll;
    }

    public String getMidroll_livetv_url() {
        return midroll_livetv_url;
    }

    public int getMidroll_time_min() {
        return midroll_time_min;
    }

    public String getMidroll_videos_url() {
        return midroll_videos_url;
    }

    public int getMinimumSupportedVersionCode() {
        return minimumSupportedVersionCode;
    }

    public String getPreroll ()
    {
        return preroll;
    }

    public String getPreroll_livetv_url ()
    {
        return preroll_livetv_url;
    }

    public String getPreroll_videos_url() {
        return preroll_videos_url;
    }

    public String getSplashImageUrl ()
    {
        return splashImageUrl;
    }

    public int getVersionCode ()
    {
        return versionCode;
    }

    public String getVersionName ()
    {
        return versionName;
    }


    /**
     * Reports false until setShouldDisplay(true) is called.
     */
    public boolean isShouldDisplay() {
        return shouldDisplay;
    }

    public void setMidroll (String midroll)
    {
        this.midroll = midroll;
    }

    public void setMidroll_livetv_url(String midroll_livetv_url) {
        this.midroll_livetv_url = midroll_livetv_url;
    }

    public void setMidroll_time_min(int midroll_time_min) {
        this.midroll_time_min = midroll_time_min;
    }

    public void setMidroll_videos_url(String midroll_videos_url) {
        this.midroll_videos_url = midroll_videos_url;
    }

    public void setMinimumSupportedVersionCode(int minimumSupportedVersionCode) {
        this.minimumSupportedVersionCode = minimumSupportedVersionCode;
    }

    public void setPreroll (String preroll)
    {
        this.preroll = preroll;
    }

    public void setPreroll_livetv_url (String preroll_livetv_url)
    {
        this.preroll_livetv_url = preroll_livetv_url;
    }

    public void setPreroll_videos_url(String preroll_videos_url) {
        this.preroll_videos_url = preroll_videos_url;
    }

    public void setShouldDisplay(boolean shouldDisplay) {
        this.shouldDisplay = shouldDisplay;
    }

    public void setSplashImageUrl (String splashImageUrl)
    {
        this.splashImageUrl = splashImageUrl;
    }

    public void setVersionCode (int versionCode)
    {
        this.versionCode = versionCode;
    }

    public void setVersionName (String versionName)
    {
        this.versionName = versionName;
    }

    /**
     * Prints only midroll and preroll, leaving out every URL, version field, the splash image and
     * the display flag; for example midroll "a" and preroll unset print "ClassPojo [midroll = a,
     * preroll = null]".
     */
    @Override
    public String toString()
    {
        return "ClassPojo [midroll = "+midroll+", preroll = "+preroll+"]";
    }
}
