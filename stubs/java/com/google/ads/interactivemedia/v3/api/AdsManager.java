// Stand-in for the IMA SDK's AdsManager (only the members the player SDK calls).
package com.google.ads.interactivemedia.v3.api;

public interface AdsManager {
    void addAdEventListener(AdEvent.AdEventListener listener);

    void discardAdBreak();
}
