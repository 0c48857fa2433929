/*
 * Callbacks that report player errors, the chosen media, URL and end card, end-card closing,
 * volume and size changes, and attachment of an ad player with its volume.
 */
package app.video.controls;

import com.ads.sdk.common.MediaItem;
import com.ads.sdk.video.model.AdPlayer;
import com.ads.sdk.video.model.creative.CompanionAd;

public interface PlayerEventListener {
    void onErrorReported(String error);
    
    void onMediaSelected(MediaItem selectedMedia);
    
    void onEndCardSelected(CompanionAd companionAd);
    
    void onEndCardClosed(CompanionAd companionAd);
    
    void onVideoUrlSelected(String url);
    
    void onVolumeChanged(float volume);
    
    void onPlayerAttached(AdPlayer adPlayer, float volume);
    
    void onSizeChanged(float width, float height);
}
