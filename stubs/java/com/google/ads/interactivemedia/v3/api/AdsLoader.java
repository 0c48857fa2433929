// Stand-in for the IMA SDK's AdsLoader (ad service: never fills; each ad request is answered with a no-ad error
// (1009, VAST empty response) to the error listeners the code set).
package com.google.ads.interactivemedia.v3.api;

import java.util.ArrayList;
import java.util.List;

/**
 * This is a class here; in IMA, AdsLoader is an interface made by ImaSdkFactory.
 */
public class AdsLoader {
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent event);
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    /** Tells the error listeners that the ad request found no ad. */
    public void reportNoAd() {
        AdError error = new AdError(1009);
        for (AdErrorEvent.AdErrorListener listener : new ArrayList<>(errorListeners)) {
            listener.onAdError(() -> error);
        }
    }
}
