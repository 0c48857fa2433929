/*
 * Keeps two splash settings objects, android and ios, both of type Android, so each carries the
 * same fields; either reads null until set.
 */
package com.weltavia.hindinews.model.config;

public class SplashImageConfig {

    private Android android;

    private Android ios;

    public Android getAndroid ()
    {
        return android;
    }

    public Android getIos ()
    {
        return ios;
    }

    public void setAndroid (Android android)
    {
        this.android = android;
    }

    public void setIos (Android ios)
    {
        this.ios = ios;
    }
}
