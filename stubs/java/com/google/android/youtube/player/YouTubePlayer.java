package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (not served): the player interface the app calls.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    void play();

    void release();

    void setPlayerStyle(PlayerStyle style);

    void setPlayerStateChangeListener(PlayerStateChangeListener listener);

    enum PlayerStyle {DEFAULT, MINIMAL, CHROMELESS}

    /**
     * Only two reasons; the player API's ErrorReason has more, such as NETWORK_ERROR.
     */
    enum ErrorReason {NOT_PLAYABLE, UNKNOWN}

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface PlayerStateChangeListener {
        void onLoading();

        void onLoaded(String videoId);

        void onAdStarted();

        void onVideoStarted();

        void onVideoEnded();

        void onError(ErrorReason reason);
    }
}
