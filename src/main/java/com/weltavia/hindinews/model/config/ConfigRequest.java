/*
 * Top of the configuration tree: holds the channel list, the app-level Config, the last-updated
 * link holder and the splash image settings, passing references straight through; each starts null
 * until set.
 */
package com.weltavia.hindinews.model.config;

import java.util.ArrayList;

public class ConfigRequest {
    /**
     * The getter returns this same list, so changes made through it are seen by every holder of
     * this object.
     */
    private ArrayList<Channels> channels;
    private Config config;
    private LastUpdatedUrl lastUpdatedUrl;
    private SplashImageConfig splashImageConfig;


    public ArrayList<Channels> getChannels()
    {
        return channels;
    }


    public Config getConfig()
    {
        return config;
    }


    public LastUpdatedUrl getLastUpdatedUrl()
    {
        return lastUpdatedUrl;
    }

    public SplashImageConfig getSplashImageConfig() {
        return splashImageConfig;
    }

    public void setChannels(ArrayList<Channels> channels)
    {
        this.channels = channels;
    }


    public void setConfig(Config config)
    {
        this.config = config;
    }

    public void setLastUpdatedUrl(LastUpdatedUrl lastUpdatedUrl)
    {
        this.lastUpdatedUrl = lastUpdatedUrl;
    }

    public void setSplashImageConfig(SplashImageConfig splashImageConfig) {
        this.splashImageConfig = splashImageConfig;
    }
}
