/*
 * Callback interface through which the live player reports loading, playback, errors, mode
 * switches, full screen, pre-roll and mid-roll ads, and casting to its host. Every method is an
 * empty default.
 */
package app.livetv.core.listener;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Events of the live player for its host screen; a host overrides the ones it needs.
 * onVideoModeChanged(true) means the player is now in video mode, false in audio mode.
 */
public interface PlayerEventListener {
    default void onLoadingChanged(boolean isLoading) {}
    /**
     * The playback state arrives as a String, not as ExoPlayer's int constant.
     */
    default void onPlayerStateChanged(boolean playWhenReady, String state) {}
    default void onPlaybackStarted() {}
    default void onPlaybackStopped() {}
    default void onPlayerError(ExoPlaybackException error) {}
    default void onVideoModeChanged(boolean isVideoMode) {}
    default void onException(Exception e) {}
    default void onFullscreenOpened() {}
    default void onFullscreenClosed() {}
    default void onMidrollStarted() {}
    default void onMidrollCompleted() {}
    default void onMidrollSkipped() {}
    default void onPrerollStarted() {}
    default void onPrerollCompleted() {}
    default void onPrerollSkipped() {}
    default void onCastStarted() {}
    default void onCastEnded() {}
}
