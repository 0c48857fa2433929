/*
 * Keeps at most one ExoPlayer for one activity: preparePlayer releases any earlier player, builds
 * a new one, attaches it to the given PlayerView and starts loading the URL. Mute and auto-play
 * sit in fields, so they can be set before a player exists; preparePlayer applies them. play,
 * pause and setPlayWhenReady act on the current player and do nothing without one. Events and
 * fullscreen changes go to the listener field, read at each event, so it can be set after
 * preparing. After stop or release, only a new preparePlayer plays again.
 */
package com.weltavia.hindinews.player;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.weltavia.hindinews.model.CommonNewsModel;

/**
 * Plays one video URL (HLS or a progressive file) with ExoPlayer into the caller's PlayerView and
 * reports its events to the caller's PlayerEventListener.
 */
public class ExoPlayerManager {

    /**
     * The activity whose requested orientation setFullScreen changes; preparePlayer uses its own
     * activity argument instead.
     */
    private final Activity activity;
    private SimpleExoPlayer player;
    private PlayerView playerView;
    private PlayerEventListener listener;
    /**
     * Read only in preparePlayer, so a change affects the next prepared video, not the one already
     * playing.
     */
    private boolean autoPlay = true;
    private boolean muted;
    /**
     * Starts false; setFullScreen compares against it to skip repeated requests.
     */
    private boolean fullScreen;

    public ExoPlayerManager(Activity activity) {
        this.activity = activity;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
        // With no player yet, only the flag is stored and preparePlayer applies it; volume 0 mutes
        // and 1 is full volume.
        if (player != null) {
            player.setVolume(muted ? 0f : 1f);
        }
    }

    /**
     * Turns the screen to landscape (fullscreen) or back to portrait and tells the listener.
     */
    public void setFullScreen(boolean fullScreen) {
        // Asking for the mode already held returns before touching the orientation, so the
        // listener is never told twice about the same mode.
        if (this.fullScreen == fullScreen) {
            return;
        }
        this.fullScreen = fullScreen;
        // Sensor landscape allows either landscape side; the way back always pins portrait.
        activity.setRequestedOrientation(fullScreen ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (listener != null) {
            if (fullScreen) {
                listener.onLandScape();
            } else {
                listener.onPortrait();
            }
        }
    }

    public void exitFullscreen() {
        setFullScreen(false);
    }

    public void setPlayerEventListener(PlayerEventListener listener) {
        this.listener = listener;
    }

    public int getPlaybackState() {
        // Without a player, STATE_IDLE is reported instead of throwing.
        return player == null ? Player.STATE_IDLE : player.getPlaybackState();
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Plays the URL in the view, in a new player (an earlier one is released first).
     * The two arguments that every caller passes as null are not used.
     *
     * @param resetPosition start from the beginning of the media
     * @param useController show the playback controls over the video
     * @param keepScreenOn  keep the screen on while the view shows
     */
    public void preparePlayer(Activity activity, CommonNewsModel model, String url, String userAgent, FrameLayout playerFrame,
                              PlayerView playerView, Object unused, boolean resetPosition, boolean useController,
                              boolean keepScreenOn, Object unused2) {
        // Releasing first means two calls in a row never leave an older player running or attached
        // to a view.
        release();
        player = new SimpleExoPlayer.Builder(activity.getApplicationContext())
                .setTrackSelector(new DefaultTrackSelector(activity.getApplicationContext())).build();
        // Applies a mute that was set before this player existed.
        player.setVolume(muted ? 0f : 1f);
        player.addListener(new Player.EventListener() {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                if (listener != null) {
                    listener.onLoadingChanged(isLoading);
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (listener != null) {
                    listener.onPlayerStateChanged(playWhenReady, playbackState);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                if (listener != null) {
                    listener.onPlayerError(error);
                }
            }
        });
        // playerView must not be null, since it is used here outside the try. It is kept so
        // release can later detach the player from it.
        this.playerView = playerView;
        playerView.setUseController(useController);
        playerView.setKeepScreenOn(keepScreenOn);
        playerView.setPlayer(player);
        // Uri.parse, the source factories and prepare can throw on a bad or null URL. The failure
        // goes to the listener's onError, and the player stays built and attached but unprepared.
        try {
            Uri uri = Uri.parse(url);
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(activity, userAgent);
            // inferContentType looks at the URI, so a path ending in .m3u8 gets an HLS source and
            // anything else, such as an .mp4 file, a progressive one.
            MediaSource source = Util.inferContentType(uri) == C.TYPE_HLS
                    ? new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri)
                    : new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            // The last argument resets the player's state; resetPosition decides whether playback
            // starts from the beginning of the media.
            player.prepare(source, resetPosition, true);
            // Playback starts by itself once the media is ready only when autoPlay is true;
            // otherwise the caller starts it with play or setPlayWhenReady.
            player.setPlayWhenReady(autoPlay);
        } catch (Exception e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }

    /**
     * Starts (true) or pauses (false) the prepared video.
     */
    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    /**
     * Resumes the video after pause() (a screen coming back); the flag its callers pass is not used.
     */
    public void play(boolean unused) {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    /**
     * Stops the video and frees the player; preparePlayer plays again.
     */
    public void stop() {
        if (player != null) {
            // stop(true) resets the player before release frees it. Setting the field to null
            // makes later play, pause and getPlaybackState treat the manager as empty.
            player.stop(true);
            player.release();
            player = null;
        }
    }

    /**
     * Frees the player and takes it out of its view.
     */
    public void release() {
        // The player is freed before the view lets go of it; clearing playerView means a second
        // release does nothing more.
        stop();
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
    }
}
