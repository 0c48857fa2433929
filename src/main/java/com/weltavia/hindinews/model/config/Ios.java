/*
 * Holds four plain settings, a display flag, a splash image link, midroll and preroll, each with a
 * getter and setter and no checks. Unlike Android it has no version or URL fields and no toString
 * override.
 */
package com.weltavia.hindinews.model.config;

public class Ios {

    private boolean shouldDisplay;

    private String splashImageUrl;

    private String midroll;

    private String preroll;

    public String getMidroll ()
    {
        return midroll;
    }

    public String getPreroll ()
    {
        return preroll;
    }

    public String getSplashImageUrl ()
    {
        return splashImageUrl;
    }

    /**
     * Reads false until setShouldDisplay(true) is called, so an unset flag counts as not shown.
     */
    public boolean isShouldDisplay() {
        return shouldDisplay;
    }

    public void setMidroll (String midroll)
    {
        this.midroll = midroll;
    }

    public void setPreroll (String preroll)
    {
        this.preroll = preroll;
    }
    public void setShouldDisplay(boolean shouldDisplay) {
        this.shouldDisplay = shouldDisplay;
    }


    public void setSplashImageUrl (String splashImageUrl)
    {
        this.splashImageUrl = splashImageUrl;
    }

}
