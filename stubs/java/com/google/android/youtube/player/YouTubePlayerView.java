package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the YouTube Android Player API (not served): a view whose player initialises,
 * reports each call (logged under "YouTubePlayer") through the listeners the app set, and plays
 * nothing.
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The developer key is ignored and initialisation always succeeds, posted to the view's queue
     * so the listener hears of it after initialize returns.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        Log.i("YouTubePlayer", "initialize");
        final YouTubePlayer player = new YouTubePlayer() {
            private PlayerStateChangeListener stateListener;

            @Override
            public void cueVideo(final String videoId) {
                Log.i("YouTubePlayer", "cueVideo " + videoId);
                // loads in the background, as the real player does: the listener hears of it later
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (stateListener != null) {
                            stateListener.onLoading();
                            stateListener.onLoaded(videoId);
                        }
                    }
                });
            }

            @Override
            public void play() {
                Log.i("YouTubePlayer", "play");
                if (stateListener != null) {
                    stateListener.onVideoStarted();
                }
            }

            @Override
            public void release() {
                Log.i("YouTubePlayer", "release");
            }

            // The style is ignored; nothing is drawn.
            @Override
            public void setPlayerStyle(PlayerStyle style) {
            }

            @Override
            public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
                stateListener = listener;
            }
        };
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }
}
