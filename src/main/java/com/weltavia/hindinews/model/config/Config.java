/*
 * Groups app-level settings: one nested Android settings object plus version strings for each
 * platform and a splash duration, each reached through a plain getter and setter.
 */
package com.weltavia.hindinews.model.config;

public class Config {
    private Android android;
    private String iOSAppVersion;
    /**
     * Kept as a String, so a caller that needs a number must parse it and handle null or
     * non-numeric text itself.
     */
    private String splashDuration;
    private String androidAppVersionName;
    /**
     * Both Android version fields are Strings here, unlike the int versionCode in Android, so
     * comparing them as numbers needs parsing first.
     */
    private String androidAppVersion;


    public Android getAndroid ()
    {
        return android;
    }


    public String getAndroidAppVersion ()
    {
        return androidAppVersion;
    }

    public String getAndroidAppVersionName ()
    {
        return androidAppVersionName;
    }

    public String getIOSAppVersion ()
    {
        return iOSAppVersion;
    }

    public String getSplashDuration ()
    {
        return splashDuration;
    }
    public void setAndroid (Android android)
    {
        this.android = android;
    }


    public void setAndroidAppVersion (String androidAppVersion)
    {
        this.androidAppVersion = androidAppVersion;
    }
    public void setAndroidAppVersionName (String androidAppVersionName)
    {
        this.androidAppVersionName = androidAppVersionName;
    }

    public void setIOSAppVersion (String iOSAppVersion)
    {
        this.iOSAppVersion = iOSAppVersion;
    }

    public void setSplashDuration (String splashDuration)
    {
        this.splashDuration = splashDuration;
    }

    /**
     * Leaves out the nested android object, so none of its settings appear in this text.
     */
    @Override
    public String toString()
    {
        return "ClassPojo [iOSAppVersion = "+iOSAppVersion+", splashDuration = "+splashDuration+", androidAppVersionName = "+androidAppVersionName+", androidAppVersion = "+androidAppVersion+"]";
    }
}
