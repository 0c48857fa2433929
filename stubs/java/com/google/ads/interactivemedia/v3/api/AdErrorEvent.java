// Stand-in for the IMA SDK's AdErrorEvent (only the members the player SDK calls).
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
    interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }

    AdError getError();
}
