// Stand-in for the IMA SDK's AdsManagerLoadedEvent (never sent: the stand-in loader loads no ads).
package com.google.ads.interactivemedia.v3.api;

public interface AdsManagerLoadedEvent {
    AdsManager getAdsManager();
}
