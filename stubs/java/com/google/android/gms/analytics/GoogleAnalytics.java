// Stand-in for Google Analytics v4's com.google.android.gms.analytics.GoogleAnalytics
// (play-services-analytics does not resolve; Universal Analytics is shut down). It is a stand-in
// under the real API names: it makes Trackers that log what they are given and send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
