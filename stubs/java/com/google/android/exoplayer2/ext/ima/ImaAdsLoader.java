// Stand-in for ExoPlayer's IMA extension loader (ad service, not served for 2.14.2): it hands AdsMediaSource an
// empty ad schedule, so the content plays, and reports the ad request as unfilled to the IMA loader's listeners.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public class ImaAdsLoader implements com.google.android.exoplayer2.source.ads.AdsLoader {
    private final Uri adTagUri;
    private final com.google.ads.interactivemedia.v3.api.AdsLoader adsLoader = new com.google.ads.interactivemedia.v3.api.AdsLoader();

    public ImaAdsLoader(Context context, Uri adTagUri) {
        this.adTagUri = adTagUri;
    }

    public com.google.ads.interactivemedia.v3.api.AdsLoader getAdsLoader() {
        return adsLoader;
    }

    public void requestAds(ViewGroup adViewGroup) {
        Log.d("ImaAdsLoader", "requestAds (stand-in, no ads): " + adTagUri);
    }

    /**
     * The player is ignored here, while ExoPlayer's ImaAdsLoader keeps it and asserts it runs on
     * the main looper.
     */
    @Override
    public void setPlayer(Player player) {}

    @Override
    public void release() {}

    @Override
    public void setSupportedContentTypes(int... contentTypes) {}

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId, AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
        adsLoader.reportNoAd();
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup, IOException exception) {}
}
