// Stand-in for the IMA SDK's AdEvent (only the members the player SDK calls).
package com.google.ads.interactivemedia.v3.api;

import java.util.Map;

public interface AdEvent {
    enum AdEventType {
        LOG, STARTED, COMPLETED, SKIPPED, CONTENT_RESUME_REQUESTED, CONTENT_PAUSE_REQUESTED, ALL_ADS_COMPLETED,
        CLICKED, TAPPED, AD_PROGRESS
    }

    interface AdEventListener {
        void onAdEvent(AdEvent event);
    }

    AdEventType getType();

    Map<String, String> getAdData();
}
