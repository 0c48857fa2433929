// Stand-in for Google Analytics v4's com.google.android.gms.analytics.Tracker
// (play-services-analytics does not resolve). It is a stand-in under the real API names: it logs
// what it is given and sends nothing.
package com.google.android.gms.analytics;

import android.util.Log;

public class Tracker {

    private static final String TAG = "GoogleAnalytics";
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
        Log.d(TAG, "new tracker " + trackingId);
    }

    /**
     * Only logs the flag; unlike the SDK, no screen views follow.
     */
    public void enableAutoActivityTracking(boolean enabled) {
        Log.d(TAG, trackingId + ": auto activity tracking " + enabled);
    }
}
