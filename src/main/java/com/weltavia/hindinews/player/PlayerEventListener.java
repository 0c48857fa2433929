/*
 * Receives what ExoPlayerManager forwards: loading, state changes and playback errors from the
 * player, preparation failures through onError, and orientation calls only when fullscreen
 * actually toggles.
 */
package com.weltavia.hindinews.player;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * What ExoPlayerManager reports to the screen that plays a video.
 */
public interface PlayerEventListener {

    void onLoadingChanged(boolean isLoading);

    void onPlayerError(ExoPlaybackException error);

    /** The video could not be prepared (a bad URL). */
    void onError(Exception exception);

    void onPortrait();

    void onLandScape();

    void onPlayerStateChanged(boolean playWhenReady, int playbackState);
}
