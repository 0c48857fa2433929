/*
 * Plays one channel's live audio stream on a PlayerView and draws its own overlays on that view: a
 * spinner, an audio icon with a status line, and an error text. When the channel config is ready,
 * it fetches a stream URL over GET (Volley) or POST (Retrofit) based on the channel's token
 * settings. It stores that URL in the channel's extraUrl and builds an ExoPlayer that wraps the
 * stream in an IMA preroll ad source. A network listener releases the player when the connection
 * drops and fetches the URL again when it returns. The player and the playing and stoppedByUser
 * flags are static, so every instance in the process shares them. A notification, a broadcast
 * receiver for its play, pause and stop actions, and a media session are wired up when the player
 * is built.
 */
package app.livetv.player;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.mediarouter.app.MediaRouteButton;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.livetv.state.AppState;
import com.pellenex.model.AppConfig;
import com.pellenex.model.StreamUrls;
import app.livetv.network.NetworkMonitor;
import app.livetv.player.R;
import app.livetv.core.analytics.AnalyticsTracker;
import app.livetv.core.api.ApiClient;
import app.livetv.core.api.ApiService;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.MobileAds;
import com.evvolin.livemidroll.notification.OnClearFromRecentService;
import com.evvolin.livemidroll.notification.PlaybackNotification;

import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;

public class AudioPlayerManager {

    /**
     * Log tag: the simple class name plus a suffix, giving AudioPlayerManagerPD--. Some calls
     * append another PD to it.
     */
    private static final String logTag = AudioPlayerManager.class.getSimpleName() + "PD--";
    /**
     * Static, so one player exists per process. Each build releases whatever player an earlier
     * build or instance left here before it creates a new one.
     */
    private static SimpleExoPlayer exoPlayer;
    /**
     * Static flag. The state listener sets it true only when playWhenReady is true and the state
     * is READY. The receiver reads it to decide whether play/pause pauses or resumes, and
     * isPlaying returns it.
     */
    private static boolean playing = false;
    /**
     * Set by the notification's stop action so that later non-ready states do not post a paused
     * notification again. It is cleared when playback next reaches READY while set to play.
     */
    private static boolean stoppedByUser = false;
    private RelativeLayout controlView;
    private ImageView audioIconView;
    private TextView loadingView;
    private ProgressBar progressBar;
    private TextView errorView;
    private MediaRouteButton castButton;
    private PlayerView playerView;
    private DataSource.Factory mediaDataSourceFactory;
    private RequestQueue requestQueue;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private MediaSessionCompat mediaSession;
    private NotificationManager notificationManager;
    /**
     * Starts true and turns false when the network listener sees a disconnect. The next connected
     * event turns it back and starts a new URL fetch. showError also reads it to pick between the
     * network message and the player message.
     */
    private boolean connected = true;
    private boolean initialized = false;
    /**
     * Passed to setPlayWhenReady when a player is built. It is true for a new instance, and
     * afterwards the state listener and the notification receiver keep it up to date.
     */
    private boolean playWhenReady;
    private long lastPosition;
    private String channelKey;
    private Context context;
    private Boolean fullScreen;

    /**
     * Needs a non-null fullScreen, because the Boolean is unboxed in plain if tests here and in
     * the listeners. Player setup starts from fetchStreamUrl, either now or once the config loader
     * reports completion. The network listener is registered in both cases.
     */
    public AudioPlayerManager(Context context, PlayerView playerView,
                              String channelKey, Boolean fullScreen) {
        Log.d(logTag, "NimbusAudioPlayerManager");
        this.context = context;
        this.playerView = playerView;
        this.channelKey = channelKey;
        this.fullScreen = fullScreen;
        this.initialized = false;
        this.playWhenReady = true;
        // The spinner is added first so it stays visible during the config load and the URL fetch.
        // Only full-screen mode gets these overlays.
        if (fullScreen) {
            addProgressBar(this.playerView, context);
        }
        // When the shared config has not been read yet, the load is started and the same start-up
        // steps run from its completion listener. In both branches nothing is fetched unless the
        // channel exists and has a non-empty livetv URL, so a channel without one never builds a
        // player.
        if (!AppState.configReadingCompleted) {
            ConfigLoader.loadConfig(this.context, this.channelKey, true);
            ConfigLoader.setLoadListener(() -> {
                Log.d(logTag + "PD", "call initPlayerManager after setNimbusLoadListener.");
                if (getChannel(this.channelKey) != null && getChannel(this.channelKey).getLivetvUrl() != null && !getChannel(this.channelKey).getLivetvUrl().isEmpty()) {
                    initFullScreenButton();
                    fetchStreamUrl(false);
                }
            });
        } else {
            Log.d(logTag + "PD", "call initPlayerManager from else.");
            if (getChannel(this.channelKey) != null && getChannel(this.channelKey).getLivetvUrl() != null && !getChannel(this.channelKey).getLivetvUrl().isEmpty()) {
                initFullScreenButton();
                fetchStreamUrl(false);
            }
        }
        // Acts only when the static video mode is off or this view is full screen. A connected
        // event hides the cast button and the error view and shows the audio icon. A disconnected
        // event tears the player down and shows an error. Any exception inside is printed and
        // swallowed, so one bad event does not stop later ones.
        NetworkMonitor.getInstance(context).setListener((networkType, isConnected, isSlow) -> {
            try {
                if (!LiveTvPlayerManager.videoMode || fullScreen) {
                    if (isConnected) {
                        if (castButton != null) {
                            castButton.setVisibility(View.GONE);
                        }
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                        if (audioIconView != null) {
                            audioIconView.setVisibility(View.VISIBLE);
                        }
                        // Only the first connected event after a disconnect starts a new fetch.
                        // Repeated connected events while already connected only touch visibility.
                        if (!connected) {
                            connected = true;
                            if (!AppState.configReadingCompleted) {
                                ConfigLoader.loadConfig(this.context, this.channelKey, true);
                                ConfigLoader.setLoadListener(() -> {
                                    try {
                                        if (!LiveTvPlayerManager.videoMode || fullScreen) {
                                            if (castButton != null) {
                                                castButton.setVisibility(View.GONE);
                                            }
                                            // Passes true so that initializeExoplayer skips the
                                            // notification, receiver registration and service
                                            // start. Those were done by the first build, and
                                            // releasePlayer leaves the receiver registered.
                                            fetchStreamUrl(true);
                                            Log.d(logTag + "PD", "call onConnectivityChanged after setNimbusLoadListener.");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });
                            } else {
                                try {
                                    if (!LiveTvPlayerManager.videoMode || fullScreen) {
                                        if (castButton != null) {
                                            castButton.setVisibility(View.GONE);
                                        }
                                        Log.d(logTag + "PD", "call onConnectivityChanged from else.");
                                        // Same refetch as the config-listener branch, run directly
                                        // because the config is already loaded.
                                        fetchStreamUrl(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // The flag is cleared before showError runs, so a newly created error view
                        // gets the channel's network error message. releasePlayer also resets
                        // initialized, which lets the later reconnect build a new player.
                        connected = false;
                        releasePlayer();
                        if (castButton != null) {
                            castButton.setVisibility(View.GONE);
                        }
                        if (errorView != null) {
                            errorView.setVisibility(View.VISIBLE);
                        } else {
                            showError(this.context, this.playerView);
                        }
                        if (audioIconView != null) {
                            audioIconView.setVisibility(View.GONE);
                            // The icon is removed from the view and nulled, so the next
                            // addAudioIcon creates a fresh icon and status line instead of just
                            // showing the old ones.
                            this.playerView.removeView(audioIconView);
                            audioIconView = null;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reads the channel config from the shared AppState map on each call instead of caching it.
     * This way, URL updates made by setExtraUrl in the fetch callbacks are seen by
     * initializeExoplayer.
     */
    private AppConfig getChannel(String channelKey){
        return AppState.channels.get(channelKey);
    }

    /**
     * Attaches one listener to the player that currently sits in the static field. It is called
     * once per build, right after the player is created, so each new player gets its own listener.
     */
    private void addPlayerListener(Context context, PlayerView playerView) {
        if (exoPlayer != null) {
            exoPlayer.addListener(new Player.EventListener() {
                @Override
                @Deprecated
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    Log.d(logTag, "onLoadingChanged: isLoading :: " + isLoading);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.EventListener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.EventListener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                }

                // Every error is logged and sent to analytics, with the error type as the numeric
                // value. Only source and renderer errors show the error overlay, which offers a
                // tap to retry. Unexpected, remote and other types are only logged, so the view
                // keeps its current state.
                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    try {
                        Log.d(logTag, "error.type: " + error.type + " with message: " + error.getMessage());
                        AnalyticsTracker.getInstance().trackEvent(channelKey + " - AUDIO", "audio error", error.getMessage(), error.type);
                        switch (error.type) {
                            case ExoPlaybackException.TYPE_SOURCE:
                                Log.d(logTag, "TYPE_SOURCE: " + error.getSourceException().getMessage());
                                showError(context, playerView);
                                break;

                            case ExoPlaybackException.TYPE_RENDERER:
                                Log.d(logTag, "TYPE_RENDERER: " + error.getRendererException().getMessage());
                                showError(context, playerView);
                                break;

                            case ExoPlaybackException.TYPE_UNEXPECTED:
                                Log.d(logTag, "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                                break;

                            case ExoPlaybackException.TYPE_REMOTE:
                                Log.d(logTag, "TYPE_REMOTE: " + error.getLocalizedMessage());
                                break;

                            default:
                                Log.d(logTag, "Some Error with Player " + error.getMessage());
                                break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                    Log.d(logTag, "inside onPositionDiscontinuity and isLivePlaying: ");
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                }

                @Override
                public void onSeekProcessed() {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.EventListener.super.onTimelineChanged(timeline, reason);
                }

                // Runs the spinner from the playback state. IDLE and BUFFERING show it and READY
                // hides it. In full screen, READY also changes the status line from Loading... to
                // Audio Live.
                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.d(logTag, "inside onPlayerStateChanged playWhenReady: " + playWhenReady + " playbackState: " + playbackState);
                    try {
                        switch (playbackState) {
                            case Player.STATE_IDLE:
                                //update UI for IDLE State
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                break;

                            case Player.STATE_BUFFERING:
                                //update UI for Buffering State
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.VISIBLE);
                                }
                                break;

                            case Player.STATE_READY:
                                if (fullScreen && loadingView != null) {
                                    loadingView.setText("Audio Live");
                                }
                                if (progressBar != null) {
                                    progressBar.setVisibility(View.GONE);
                                }
                                break;

                            case Player.STATE_ENDED:
                                if (exoPlayer != null) {
                                    exoPlayer.release();
                                }
                                break;
                        }

                        if (playbackState == Player.STATE_READY && progressBar != null) {
                            progressBar.setVisibility(View.GONE);
                        }

                        // Only READY together with playWhenReady counts as playing. Any other
                        // pair, for example playWhenReady true with BUFFERING, sets playing false
                        // and shows the paused notification, unless the user pressed stop.
                        if (playWhenReady && playbackState == Player.STATE_READY) {
                            playing = true;
                            stoppedByUser = false;
                            // The callback parameter playWhenReady shadows the field, so the
                            // qualified name is needed to update the field rather than the
                            // parameter.
                            AudioPlayerManager.this.playWhenReady = true;
                            showPlayingNotification();
                            AnalyticsTracker.getInstance().trackEvent(channelKey + " - AUDIO", "audio play", "", 1L);
                            if (exoPlayer != null) {
                                // Records the position each time playback enters the playing
                                // state.
                                lastPosition = exoPlayer.getCurrentPosition();
                            }
                        } else {
                            playing = false;
                            AudioPlayerManager.this.playWhenReady = false;
                            if (!stoppedByUser) {
                                showPausedNotification();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Full screen only. It finds the custom controller inside the PlayerView, hides its cast,
     * fullscreen and settings icons, and paints it black. The visibility listener calls
     * showController again whenever the controller hides, and hide-on-touch is off, so the bar
     * stays on screen. It runs before the fetch and again after each build, and a repeat only
     * applies the same settings again.
     */
    private void initFullScreenButton() {
        try {
            if (fullScreen) {
                controlView = playerView.findViewById(R.id.custom_controller);
                Log.d(logTag, "inside initFullScreenButton - 1 controlView: " + controlView);
                // Lookups assume the custom controller layout has all these ids. A missing view
                // throws a NullPointerException, which is caught below, and the remaining setup
                // steps are skipped.
                ImageView spinnerImageView = controlView.findViewById(R.id.exo_fullscreen_icon);
                castButton = controlView.findViewById(R.id.exo_cast_icon);
                ImageView settingsImageView = controlView.findViewById(R.id.audio_player_icon);
                castButton.setVisibility(View.GONE);
                spinnerImageView.setVisibility(View.GONE);
                settingsImageView.setVisibility(View.GONE);
                controlView.setBackgroundColor(Color.BLACK);
                playerView.setControllerHideOnTouch(false);
                playerView.showController();
                playerView.setUseController(true);
                playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
                    @Override
                    public void onVisibilityChange(int visibility) {
                        if (visibility != View.VISIBLE) {
                            playerView.showController();
                            playerView.setUseController(true);
                        }
                    }
                });

                TextView durationView = controlView.findViewById(R.id.exo_duration);
                DefaultTimeBar timeBar = controlView.findViewById(R.id.exo_progress);
                TextView streamPositionView = controlView.findViewById(R.id.exo_position);

                // INVISIBLE rather than GONE keeps the space these views take in the controller
                // layout while hiding the duration, seek bar and position.
                durationView.setVisibility(View.INVISIBLE);
                timeBar.setVisibility(View.INVISIBLE);
                streamPositionView.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs from the fetch callbacks once the channel's extraUrl is set. It creates the data source
     * factory, media source and IMA loader first, then replaces the static player, prepares it
     * with the ad-wrapped source, and attaches audio focus, overlays, media session and listener.
     * Any exception resets initialized through the catch, so a later fetch can try again.
     */
    private void initializeExoplayer(boolean networkChanged) {
        try {
            Log.d(logTag, "initializeExoplayer Audio");
            // Returns before the flag is set, so a missing channel, context or view does not block
            // a later attempt.
            if (getChannel(channelKey) == null || context == null || playerView == null) {
                return;
            }
            // The initialized guard lets only the first successful stream-URL response build a
            // player. A later fetch does nothing until a release resets the flag. The flag is set
            // before setup and cleared again if setup throws.
            if (initialized) {
                return;
            } else {
                initialized = true;
            }

            AnalyticsTracker.getInstance().init(context, channelKey);
            MobileAds.initialize(context);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // buildMediaSource on the next line reads this factory, so this assignment must come
            // before it.
            mediaDataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "ExoPlayer Audio"));

            // The URL comes from the extraUrl that the fetch callback has just set. For example, a
            // path ending in .m3u8 becomes an HLS source and one ending in .mp3 becomes a
            // progressive source. A path ending in .mpd is inferred as DASH, so buildMediaSource
            // throws, and the catch below resets initialized.
            MediaSource videoSource = buildMediaSource(Uri.parse(getChannel(channelKey).getExtraUrl()));
            // This is the MediaSource representing the media to be played.

            ImaAdsLoader adsLoader = new ImaAdsLoader(context, Uri.parse(getChannel(channelKey).getPrerollAdtag()));

            DefaultTrackSelector.Parameters trackSelectorParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
            trackSelector.setParameters(trackSelectorParameters);

            // The static player may belong to an earlier build or to another instance. It is
            // released before the field is replaced.
            if (exoPlayer != null) {
                exoPlayer.release();
                exoPlayer = null;
            }

            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
            builder.setTrackSelector(trackSelector);

            exoPlayer = builder.build();
            playerView.setPlayer(exoPlayer);
            // The IMA extension needs its player set before the ads source is prepared. The same
            // ad tag URI serves as the loader's tag and the DataSpec of the AdsMediaSource, with
            // the channel key as the ads id.
            adsLoader.setPlayer(exoPlayer);
            AdsMediaSource adsMediaSource = new AdsMediaSource(videoSource, new DataSpec(Uri.parse(getChannel(channelKey).getPrerollAdtag())), channelKey,
                    new DefaultMediaSourceFactory(mediaDataSourceFactory), adsLoader, playerView);
            // Prepare the player with the source.
            exoPlayer.prepare(adsMediaSource);
            exoPlayer.setPlayWhenReady(playWhenReady);
            // Requests focus right after playback is armed. The repeating task further down keeps
            // asking for it.
            requestAudioFocus(context);
            if (fullScreen) {
                addAudioIcon();
            }
            // A new media session is made on each build. The connector lets media buttons and
            // system controls drive the new player, and the release methods free the session
            // again.
            mediaSession = new MediaSessionCompat(context, "com.nimbus.audio");
            // Create a MediaSessionConnector.
            MediaSessionConnector mediaSessionConnector = new MediaSessionConnector(mediaSession);
            // Attach the player.
            mediaSessionConnector.setPlayer(exoPlayer);
            mediaSession.setActive(true);

            // Set here so isPlaying reports true before the first READY event arrives.
            if (exoPlayer.getPlayWhenReady()) {
                playing = true;
            }

            initFullScreenButton();
            addPlayerListener(context, playerView);
            // networkChanged is false only on the constructor path. Reconnects and error-view
            // retries pass true, so the notification, receiver and clear-from-recents service are
            // set up only once.
            if (!networkChanged) {
                new PlaybackNotification(context, notificationManager, channelKey, true);
                try {
                    context.registerReceiver(actionReceiver, new IntentFilter("LiveTV_Audio"));
                    context.startService(new Intent(context, OnClearFromRecentService.class));
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(logTag, "registerReceiver: " + e);
                    // If registration or the service start fails, the new player is released
                    // again, which also resets initialized.
                    releasePlayer();
                }
            }
            // The Handler uses the looper of the thread that runs this method. Every 3000 ms the
            // task asks for audio focus again while a player exists and is set to play. It stops
            // rescheduling itself once the static player is null.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    try {
                        if (exoPlayer != null) {
                            if (context != null && exoPlayer.getPlayWhenReady() && audioManager != null) {
                                requestAudioFocus(context);
                            }
                            handler.postDelayed(this, 3000);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 3000);
        } catch (Exception e) {
            // Lets the next fetch response try the build again after a failure.
            initialized = false;
            e.printStackTrace();
        }
    }

    /**
     * Hides the spinner, then creates a full-size black error text over the player the first time,
     * or shows the existing one later. When disconnected, the text is the channel's network
     * message. When connected, it is the player message, and a tap releases the player and fetches
     * again. If the channel config is missing, a generic text is used.
     */
    private void showError(Context reactContext, PlayerView playerView) {
        Log.d(logTag, "inside showError");
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (errorView == null) {
                errorView = new TextView(reactContext);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                errorView.setLayoutParams(lp);
                errorView.setElevation(48);
                errorView.setPadding(4, 4, 4, 4);
                errorView.setBackgroundColor(Color.BLACK);
                errorView.setTextColor(Color.WHITE);
                errorView.setGravity(0x11);
                playerView.addView(errorView);
            } else {
                errorView.setVisibility(View.VISIBLE);
            }
            if (getChannel(channelKey) != null) {
                if (!connected) {
                    errorView.setText(getChannel(channelKey).getNetworkErrorMessage());
                } else {
                    errorView.setText(getChannel(channelKey).getPlayerErrorMessage());
                    // Setting the click listener again replaces the previous one. The retry passes
                    // networkChanged true, so the rebuild does not register the notification
                    // receiver again.
                    errorView.setOnClickListener(view -> {
                        try {
                            errorView.setVisibility(View.GONE);
                            if (progressBar != null) {
                                progressBar.setVisibility(View.VISIBLE);
                            }
                            releasePlayer();
                            // releasePlayer runs first so initialized is false and the fetched URL
                            // can build a new player.
                            fetchStreamUrl(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            } else {
                errorView.setText("Some error occurs!! Please try again");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen overlay: an audio drawable, looked up by resource name at run time, fills the
     * view over a black background. A 72 px status line starts at Loading..., and the state
     * listener changes it on READY. Both views are created together once and only shown again on
     * later calls.
     */
    private void addAudioIcon() {
        try {
            if (context == null || playerView == null) {
                return;
            }
            if (audioIconView == null) {
                audioIconView = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                audioIconView.setLayoutParams(lp);
                if (Build.VERSION.SDK_INT >= 21) {
                    audioIconView.setElevation(48);
                }
                // Gravity and margins change the same params object already given to the view.
                // They still take effect because the view is added to its parent only afterwards.
                lp.gravity = Gravity.CENTER;
                if (controlView != null) {
                    // The bottom margin leaves room for the controller bar. For example, a
                    // controller height of 150 gives 134. A controller that is not yet measured
                    // reports 0, which gives -16.
                    lp.setMargins(0, 72, 0, controlView.getHeight() - 16);
                } else {
                    lp.setMargins(0, 72, 0, 54);
                }

                audioIconView.setPadding(0, 0, 0, 16);
                audioIconView.setBackgroundColor(Color.BLACK);
                audioIconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                audioIconView.setBackgroundColor(Color.BLACK);
                playerView.addView(audioIconView);
                Glide.with(context).load(context.getResources().getIdentifier("ic_audio_only", "drawable", context.getPackageName())).into(audioIconView);

                loadingView = new TextView(context);
                lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        72);
                loadingView.setLayoutParams(lp);
                loadingView.setPadding(4, 4, 4, 4);
                loadingView.setBackgroundColor(Color.BLACK);
                loadingView.setTextColor(Color.WHITE);
                loadingView.setGravity(0x11);
                loadingView.setTextSize(16.0f);
                loadingView.setText("Loading...");
                playerView.addView(loadingView);
            } else {
                // loadingView is created in the same branch as audioIconView, so it is present
                // whenever audioIconView is. The network listener nulls only the icon, which makes
                // this method rebuild both.
                audioIconView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only full-screen mode calls this, from the constructor. The large indeterminate spinner is
     * 120 x 120 px and centred by wrapping it in a RelativeLayout added to the player view. It is
     * tinted grey with a multiply filter, and a later call only makes it visible again.
     */
    private void addProgressBar(PlayerView playerView, Context c) {
        if (c != null) {
            try {
                if (progressBar == null) {
                    RelativeLayout relativeLayout = new RelativeLayout(c);
                    progressBar = new ProgressBar(c, null, android.R.attr.progressBarStyleLarge);
                    progressBar.setIndeterminate(true);
                    progressBar.setVisibility(View.VISIBLE);
                    if (Build.VERSION.SDK_INT >= 21) {
                        progressBar.setElevation(32);
                    }
                    progressBar.getIndeterminateDrawable().setColorFilter(0xFF808080, PorterDuff.Mode.MULTIPLY);
                    progressBar.setPadding(4, 4, 4, 4);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(120, 120);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    relativeLayout.addView(progressBar, layoutParams);
                    playerView.addView(relativeLayout);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Request audio focus so that your app can begin playing sound with the correct audio focus behavior.
     */
    private void requestAudioFocus(Context context) {
        try {
            // The AudioManager is fetched again on each call from the application context. Release
            // and the 3-second task both read this field.
            audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

            if (audioManager != null) {
                try {
                    // A voice call, a communication session or a ringing phone pauses the player.
                    // Because the repeating task calls this every 3 s while playing, such a mode
                    // pauses playback within about 3 s.
                    int mode = audioManager.getMode();
                    if (AudioManager.MODE_IN_CALL == mode) {
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(false);
                        }
                    } else if (AudioManager.MODE_IN_COMMUNICATION == mode) {
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(false);
                        }
                    } else if (AudioManager.MODE_RINGTONE == mode) {
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(false);
                        }
                    }

                    // Each call requests focus with one stored listener, and release abandons
                    // focus using that listener.
                    if (audioFocusListener == null) audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            try {
                                switch (focusChange) {
                                    case AudioManager.AUDIOFOCUS_LOSS:
                                        if (audioManager != null) {
                                            audioManager.abandonAudioFocus(this);
                                        }
                                        audioFocusListener = this;
                                        if (exoPlayer != null) {
                                            exoPlayer.setPlayWhenReady(false);
                                        }
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                        audioFocusListener = this;
                                        break;
                                    case AudioManager.AUDIOFOCUS_GAIN:
                                        if (exoPlayer != null) {
                                            exoPlayer.setPlayWhenReady(true);
                                        }
                                        audioFocusListener = this;
                                        break;
                                    case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                        audioFocusListener = this;
                                        if (exoPlayer != null) {
                                            exoPlayer.setPlayWhenReady(false);
                                        }
                                        break;
                                    default:
                                        Log.d(logTag, "default");
                                        audioFocusListener = this;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    // Exclusive transient focus on the music stream asks other apps to stay
                    // silent, without ducking, while this audio plays.
                    audioManager.requestAudioFocus(audioFocusListener,
                            // Use the music stream.
                            AudioManager.STREAM_MUSIC,
                            // Request exclusive transient focus.
                            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the source factory from the URI's inferred content type. HLS and plain progressive
     * media are accepted, and DASH, SmoothStreaming and other types throw IllegalStateException.
     * Both factories use the data source factory, so it must be built first.
     */
    private MediaSource buildMediaSource(Uri uri) {
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * POST is used only when isTokenPost is Boolean true. A null or false value falls back to GET.
     * A missing channel does nothing, so the spinner is left as it is.
     */
    private void fetchStreamUrl(boolean networkChanged) {
        if (getChannel(channelKey) != null) {
            if (getChannel(channelKey).getIsTokenPost() != null && getChannel(channelKey).getIsTokenPost()) {
                fetchUrlUsingPost(networkChanged);
            } else {
                fetchUrlUsingGet(networkChanged);
            }
        }
    }

    /**
     * The Volley queue is created lazily on the first GET and reused for later fetches. The
     * request goes to the channel's token auth URL. Volley delivers both the response and the
     * error callback on the main thread, so they can touch views and build the player directly.
     */
    private void fetchUrlUsingGet(boolean networkChanged) {
        Log.e(logTag, "getLiveTvUrlUsingTokenGet");
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            if (getChannel(channelKey) != null) {
                StringRequest stringRequest = new StringRequest(
                        Request.Method.GET, getChannel(channelKey).getTokenAuth(),
                        response -> {
                            try {
                                if (getChannel(channelKey) != null) {
                                    // The token key decides how the response sets extraUrl. With
                                    // hls, the JSON hls field is the whole URL. With video_token,
                                    // the JSON token is appended to the livetv URL, so a livetv
                                    // URL ending in ?t= with token abc ends in ?t=abc. Any other
                                    // key uses the livetv URL and ignores the response. A null
                                    // token key throws, and the catch only prints it.
                                    if (getChannel(channelKey).getTokenKey().equalsIgnoreCase("hls")) {
                                        getChannel(channelKey).setExtraUrl(new Gson().fromJson(response, StreamUrls.class).getHls());
                                    } else if (getChannel(channelKey).getTokenKey().equalsIgnoreCase("video_token")) {
                                        getChannel(channelKey).setExtraUrl(getChannel(channelKey).getLivetvUrl() + new Gson().fromJson(response, StreamUrls.class).getVideoToken());
                                    } else {
                                        getChannel(channelKey).setExtraUrl(getChannel(channelKey).getLivetvUrl());
                                    }
                                    initializeExoplayer(networkChanged);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        },
                        error -> {
                            // Any request failure shows the error overlay. While connected, it
                            // carries the player message and tap-to-retry.
                            showError(context, playerView);
                            Log.e(logTag, "Error while getting LiveTv url.");
                        });
                requestQueue.add(stringRequest);
            }
        } catch (Exception e) {
            // A failure to queue the request is logged to analytics and logcat, and no error
            // overlay is shown.
            AnalyticsTracker.getInstance().logError(channelKey, "doHttpCallToPollingUrl", e.getLocalizedMessage(), 1L);
            Log.d(logTag, "doHttpCallToPollingUrl: " + e);
        }
    }

    /**
     * Sends the channel's token headers to the token auth path on the token base API through the
     * Retrofit service. The reply is parsed straight into StreamUrls. The same token-key rules as
     * the GET path set extraUrl before the player is built.
     */
    private void fetchUrlUsingPost(boolean networkChanged) {
        Log.d(logTag, "getLiveTvUrlUsingTokenPost");
        try {
            if (getChannel(channelKey) != null) {
                HashMap<String, String> pMap = new HashMap<>();
                // Token params become request headers. Duplicate keys keep the last value.
                for (int index = 0; index < getChannel(channelKey).getTokenHeaders().size(); index++) {
                    pMap.put(getChannel(channelKey).getTokenHeaders().get(index).getKey(), getChannel(channelKey).getTokenHeaders().get(index).getValue());
                }
                ApiClient.getClient(getChannel(channelKey).getTokenBaseApi()).create(ApiService.class).getToken(
                        pMap, getChannel(channelKey).getTokenAuthApi()
                ).enqueue(new Callback<StreamUrls>() {
                    @Override
                    public void onFailure(Call<StreamUrls> call, Throwable throwable) {
                        showError(context, playerView);
                        Log.e(logTag, "Error while getting LiveTv url.");
                    }

                    @Override
                    public void onResponse(Call<StreamUrls> call, Response<StreamUrls> response) {
                        try {
                            if (getChannel(channelKey) != null) {
                                if (getChannel(channelKey).getTokenKey().equalsIgnoreCase("video_token")) {
                                    getChannel(channelKey).setExtraUrl(getChannel(channelKey).getLivetvUrl() + response.body().getVideoToken());
                                } else if (getChannel(channelKey).getTokenKey().equalsIgnoreCase("hls")) {
                                    getChannel(channelKey).setExtraUrl(response.body().getHls());
                                } else {
                                    getChannel(channelKey).setExtraUrl(getChannel(channelKey).getLivetvUrl());
                                }
                                initializeExoplayer(networkChanged);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            showError(context, playerView);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelKey, "doHttpCallToPollingUrl", e.getLocalizedMessage(), 1L);
            Log.d(logTag, "doHttpCallToPollingUrl: " + e);
        }
    }

    /**
     * Returns the static flag, so it reflects the shared player whichever instance built it.
     */
    boolean isPlaying() {
        return playing;
    }

    /**
     * Only arms the existing player and does nothing before the first build. The field
     * playWhenReady is updated afterwards by the state listener.
     */
    public void play() {
        try {
            if (exoPlayer != null) {
                exoPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Uses the channel name when the config has a non-empty one and falls back to the channel key
     * otherwise. A null name would throw here, because nothing catches it. The first notification
     * in initializeExoplayer passes the raw key instead.
     */
    public void showPausedNotification() {
        String channelName = channelKey;
        if (getChannel(channelKey) != null && !getChannel(channelKey).getChannelName().isEmpty()) {
            channelName = getChannel(channelKey).getChannelName();
        }
        new PlaybackNotification(context, notificationManager, channelName, false);
    }

    public void showPlayingNotification() {
        String channelName = channelKey;
        if (getChannel(channelKey) != null && !getChannel(channelKey).getChannelName().isEmpty()) {
            channelName = getChannel(channelKey).getChannelName();
        }
        new PlaybackNotification(context, notificationManager, channelName, true);
    }


    /**
     * Full teardown for when the screen goes away. Session and focus are always released. Player
     * release, the initialized reset, cancelling all of the app's notifications, hiding the error
     * view and unregistering the receiver happen only while a player exists.
     */
    public void release() {
        Log.d(logTag, "release");
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (mediaSession != null) {
                mediaSession.release();
            }
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            if (exoPlayer != null) {
                exoPlayer.release();
                initialized = false;
                notificationManager.cancelAll();
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                exoPlayer = null;
                playing = false;
                try {
                    if (actionReceiver != null) {
                        // Unlike releasePlayer, this also unregisters the notification receiver.
                        // An exception from unregistering is caught separately, so the rest of the
                        // teardown has already run.
                        context.unregisterReceiver(actionReceiver);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(logTag, "unregisterReceiver: " + e);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used for disconnects and error retries. It does the same steps as release but keeps the
     * receiver registered, because the rebuild that follows passes networkChanged true and skips
     * registering it again.
     */
    public void releasePlayer() {
        Log.d(logTag, "release");
        try {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            if (mediaSession != null) {
                mediaSession.release();
            }
            if (audioManager != null) {
                audioManager.abandonAudioFocus(audioFocusListener);
            }
            if (exoPlayer != null) {
                exoPlayer.release();
                // Resetting the guard here is what allows the next fetch response to build a new
                // player.
                initialized = false;
                notificationManager.cancelAll();
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                exoPlayer = null;
                playing = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the notification's action broadcasts, registered in initializeExoplayer, by reading
     * an action name from the intent extras. Play/pause toggles on the static playing flag and
     * updates the notification before changing the player. Stop pauses, marks stoppedByUser so the
     * state listener does not post a paused notification again, and cancels all notifications. A
     * missing extras bundle throws and is only printed.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                String pendingName = intent.getExtras().getString("action_name_vid_zee");
                if (pendingName != null) {
                    if (pendingName.equals(AppState.playPauseAction)) {
                        // The notification is swapped first so it shows the new state at once. The
                        // state listener then posts its own notification when the player reports
                        // the change.
                        if (playing) {
                            playWhenReady = true;
                            showPausedNotification();
                            if (exoPlayer != null) {
                                exoPlayer.setPlayWhenReady(false);
                            }
                        } else {
                            playWhenReady = false;
                            showPlayingNotification();
                            if (exoPlayer != null) {
                                exoPlayer.setPlayWhenReady(true);
                            }
                        }
                    } else if (pendingName.equals(AppState.stopAction)) {
                        playing = false;
                        // Setting stoppedByUser before pausing means the non-ready branch of the
                        // state listener skips showPausedNotification, so the notification
                        // cancelled below stays gone.
                        stoppedByUser = true;
                        if (exoPlayer != null) {
                            exoPlayer.setPlayWhenReady(false);
                        }
                        notificationManager.cancelAll();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
