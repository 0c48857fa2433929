/*
 * Plays a list of on-demand videos in an ExoPlayer attached to a given PlayerView. Around that it
 * handles IMA preroll ads, an optional interstitial, hand-off to Cast, audio focus, recovery after
 * network loss and fullscreen switching. The constructor waits for the channel config, loading it
 * through ConfigLoader when needed, and then calls initializePlayer. That method builds the
 * player, media source, ad loader, media session and control wiring, and starts a 3-second
 * audio-focus loop. Player callbacks move through the list by advancing currentIndex through
 * playNextVideo; after the last item a replay button or error view appears. Cast session callbacks
 * move playback between the local player and CastPlayer and carry currentIndex and resumePosition
 * across; both players sit in static fields shared by every instance.
 */
package app.livetv.player;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import b.q.m.o;

import com.pellenex.model.AppConfig;
import com.pellenex.model.VideoItem;
import app.livetv.network.NetworkMonitor;
import app.livetv.state.AppState;
import app.livetv.ui.DrawableIds;
import app.livetv.ui.PlayerIds;
import app.livetv.ui.ScreenUtils;
import app.livetv.ui.analytics.AnalyticsTracker;
import app.livetv.ui.dialog.VideoQualityDialog;
import app.livetv.ui.listener.PlaybackListener;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.m1.d0;
import com.google.android.exoplayer2.m1.z;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.evvolin.livemidroll.evvolinExoCast.CastMediaFactory;
import com.evvolin.livemidroll.evvolinExoCast.CastMediaItem;
import com.evvolin.screen_handler.UpdateServices;

import java.util.ArrayList;

/**
 * The instance is registered as a listener on castPlayer, so Cast session changes arrive at
 * onCastSessionAvailable and onCastSessionUnavailable. Events from the local ExoPlayer go to the
 * separate listener added in addPlayerListeners instead.
 */
@SuppressWarnings("unused")
public class VodPlayer implements Player.EventListener, SessionAvailabilityListener {

    private static final String TAG = VodPlayer.class.getSimpleName() + "PD--";
    /**
     * Static, so a player built by one instance is the one the next initializePlayer call finds
     * non-null and releases. resetPlayer, releaseAll and releaseExoPlayer each set it back to
     * null, and that also ends the audio-focus loop started in initializePlayer.
     */
    private static SimpleExoPlayer exoPlayer;
    /**
     * Watches media routes that offer remote playback. It is added with discovery requested in
     * initializePlayer and removed again in releaseAll and releaseExoPlayer.
     */
    private final MediaRouter.Callback routeCallback = new MediaRouter.Callback() {
        @Override
        public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
            Log.d(TAG, "onRouteSelected: route=" + route);
            try {
                // Only routes in the REMOTE_PLAYBACK category, the same category used to build
                // castSelector, are stored in the static castRoute.
                if (route.supportsControlCategory("android.media.intent.category.REMOTE_PLAYBACK")) {
                    castRoute = route;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
            Log.d(TAG, "onRouteUnselected: route=" + route);
            try {
                if (route.supportsControlCategory("android.media.intent.category.REMOTE_PLAYBACK")) {
                    // When a remote route goes away while a routeCleaner is held, a() is called on
                    // it once and the reference is dropped so it is not called again. castRoute
                    // then holds the route that was just unselected.
                    if (castRoute != null && routeCleaner != null) {
                        routeCleaner.a();
                        routeCleaner = null;
                    }
                    castRoute = route;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };
    private Context context;
    private DefaultTrackSelector trackSelector;
    private DefaultTrackSelector.Parameters trackParameters;
    private ImaAdsLoader imaAdsLoader;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;
    private InterstitialAd interstitialAd;
    private MediaSessionCompat mediaSession;
    private PlaybackListener listener;
    private DataSource.Factory dataSourceFactory;
    /**
     * Source for the item at currentIndex, rebuilt by initializePlayer and playNextVideo. When a
     * preroll is wanted it is wrapped in an AdsMediaSource before prepare.
     */
    private z mediaSource;
    private PlayerView playerView;

    /**
     * The replay and thumbnail views are created on demand and added straight onto playerView. The
     * other image views are looked up in the custom controller layout by initFullscreenControls.
     */
    private ImageView thumbnailView, qualityButton, replayButton, fullscreenIcon, playCastButton, pauseCastButton;
    private ProgressBar loadingProgress;
    /**
     * currentIndex is the position in mediaList now playing; itemCount is the list size taken in
     * the constructor. Playback advances while itemCount - 1 > currentIndex: with 3 items, indexes
     * 0 and 1 advance and index 2 is the last.
     */
    private int currentIndex = 0, itemCount = 0;
    /**
     * Position in milliseconds to restore after the player is rebuilt. It is saved on network loss
     * and when casting starts, copied back from the cast player when casting ends, and applied by
     * initializePlayer only when above zero.
     */
    private long resumePosition = 0;
    private String channelId;
    private TextView errorView, durationView, positionView, castStatusView;
    private ArrayList<VideoItem> mediaList;
    /**
     * playerInitialized makes repeated initializePlayer calls return early, so it must be cleared
     * before any deliberate rebuild. networkAvailable starts true so the first disconnect is
     * noticed. inPipMode keeps audio focus when pausing and suppresses the interstitial.
     */
    private boolean playerInitialized, networkAvailable = true, inPipMode;
    /**
     * Optional host layouts set through the setters. Entering and leaving fullscreen toggles them
     * only while a listener is set.
     */
    private RelativeLayout topLayout = null, bottomLayout = null, fullscreenLayout = null;
    private Boolean isFullscreen = false;
    /**
     * pausedByUser is set by every pausePlayback call, including pauses caused by calls or focus
     * loss, and decides whether a rebuilt player starts playing. castActive stops the Cast start
     * handler from running again while a session is active. castFinished stops the end handler
     * from running twice. qualityDialogShowing prevents a second quality dialog.
     */
    private boolean pausedByUser = false, castActive = false, castFinished = false, qualityDialogShowing,
            playbackStalled;
    private LinearLayout playPauseLayout;
    private DefaultTimeBar timeBar;
    private FrameLayout fullscreenFrame;

    // Cast Components.
    private CastContext castContext;
    private CastMediaFactory mediaItemConverter;
    /**
     * Public and static, so it is shared across instances. Every initializePlayer call replaces it
     * with a new CastPlayer that has this instance as its listener.
     */
    public static CastPlayer castPlayer;
    private MediaRouteSelector castSelector;
    private MediaRouter mediaRouter;
    private CastSession castSession;
    private static MediaRouter.RouteInfo castRoute;
    private o routeCleaner;
    private MediaRouteButton castButton;

    /**
     * Returns before storing anything when context or playerView is null, which leaves the
     * instance inert. Otherwise it stores the inputs, clears the live-player flag, releases any
     * player held in PlayerHolder, starts UpdateServices and schedules initializePlayer(true), so
     * the first item is prepared with its preroll. Initialization goes ahead only when the channel
     * config exists with a non-empty live TV URL. If the config is not loaded yet, it is requested
     * and the same check runs from the load callback.
     */
    public VodPlayer(Context context, String channelId, PlayerView playerView,
                     ArrayList<VideoItem> mediaList) {
        if (context == null || playerView == null)
            return;

        try {
            if (this.mediaList != null && !this.mediaList.isEmpty())
                this.mediaList.clear();
            this.context = context;
            this.playerView = playerView;
            this.mediaList = mediaList;
            this.channelId = channelId;
            playerInitialized = false;
            AppState.livePlayerActive = false;
            if (PlayerHolder.player != null) PlayerHolder.player.release();
            inPipMode = false;
            // mediaList must be non-null here. A null list throws at size(), and the outer catch
            // then skips the rest, including registering the network listener.
            itemCount = this.mediaList.size();

            // A failure to start the service is only logged, so player setup continues.
            try {
                context.startService(new Intent(context, UpdateServices.class));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!AppState.configLoaded) {
                ConfigLoader.load(context, channelId, true);
                // The callback reads the config again after loading finishes instead of using a
                // value from this moment, since none exists yet.
                ConfigLoader.setLoadListener(() -> {
                    Log.d(TAG, "call initializeExoPlayer");
                    if (getStreamConfig(channelId) != null && getStreamConfig(channelId).getLivetvUrl() != null &&
                            !getStreamConfig(channelId).getLivetvUrl().isEmpty())
                        initializePlayer(true);
                });
            } else {
                // Config is already loaded, initialize the player directly.
                Log.d(TAG, "call initPlayerManager from else.");
                if (getStreamConfig(channelId) != null && getStreamConfig(channelId).getLivetvUrl() != null &&
                        !getStreamConfig(channelId).getLivetvUrl().isEmpty())
                    initializePlayer(true);
            }

            // Listen for connectivity changes.
            registerNetworkListener();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Advances currentIndex by one and prepares that item on the existing player, so callers must
     * first check itemCount - 1 > currentIndex. It shows the item's poster and creates a fresh
     * ImaAdsLoader bound to the same player. It then seeks to 0 and prepares either the ad-wrapped
     * or the plain source, starts playback and sends two analytics events. Nothing changes when
     * the config, list, context or player is missing.
     */
    private void playNextVideo(boolean loadImaAd) {
        try {
            if (getStreamConfig(channelId) == null || mediaList.isEmpty() || context == null ||
                    exoPlayer == null)
                return;

            // The index is advanced before the source is built, so an exception later in this
            // method still leaves currentIndex on the new item.
            int nextWindowIndex = ++currentIndex;
            mediaSource = buildMediaSource(Uri.parse(mediaList.get(nextWindowIndex).getUrl()));

            Log.d(TAG, "Player.STATE_ENDED: 4");

            // Show thumbnail if exists.
            showPosterImage(mediaList.get(nextWindowIndex).getThumbnail());

            // Create the IMA ads loader for this item.
            imaAdsLoader = new ImaAdsLoader(context,
                    Uri.parse(getStreamConfig(channelId).getVodPrerollAdtag()));
            imaAdsLoader.setPlayer(exoPlayer);
            AdsMediaSource adsMediaSource = new AdsMediaSource(mediaSource, dataSourceFactory, imaAdsLoader,
                    playerView);
            exoPlayer.seekTo(0);
            if (loadImaAd)
                exoPlayer.prepare(adsMediaSource);
            else
                exoPlayer.prepare(mediaSource);

            exoPlayer.setPlayWhenReady(true);

            // Every analytics event in this class uses the category "<channelId> - VOD". Title and
            // id go out as two separate events so both can be counted.
            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play",
                    "" + mediaList.get(currentIndex).getTitle(), 1);
            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play id",
                    "" + mediaList.get(currentIndex).getId(), 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches error and ad-event listeners to the ads loader inside the imaAdsLoader held at call
     * time; initializePlayer is the only caller. Ad errors and LOG events are both counted as
     * "preroll ad request". STARTED notifies the listener, clears the overlays and counts both a
     * request and an impression. COMPLETED notifies the listener. CLICKED pauses the given player,
     * and TAPPED resumes it only when paused.
     */
    private void setupPrerollAds(SimpleExoPlayer player, z mediaSource, String channelId) {
        try {
            Log.d(TAG, "inside prerollAdsListener");
            AdsLoader adsLoader = imaAdsLoader.getAdsLoader();
            adsLoader.addAdErrorListener(adErrorEvent -> {
                try {
                    AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "preroll ad request", "",
                            1);
                    Log.d(TAG, "Preroll Ad Error Event: " + adErrorEvent.getError().getErrorCode());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            // The event listener is attached per ads manager, once each time the loader reports a
            // manager as loaded.
            adsLoader.addAdsLoadedListener(adsManagerLoadedEvent -> adsManagerLoadedEvent.getAdsManager().addAdEventListener(adEvent -> {
                Log.d(TAG, "Preroll AdEvent: " + adEvent.getType().toString());
                switch (adEvent.getType()) {
                    case LOG:
                        try {
                            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "preroll ad request", "",
                                    1);
                            Log.d(TAG, "Preroll log error msg:" + adEvent.getAdData().toString());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // Once the ad is on screen the poster, spinner and cast banner are removed so
                    // they do not cover it.
                    case STARTED:
                        try {
                            if (getListener() != null)
                                getListener().onAdStarted();
                            removeExtraViews();
                            Log.d(TAG, "PREROLL ADSTARTED");
                            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "preroll ad request", "",
                                    1);
                            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "preroll ad impression", "",
                                    1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case COMPLETED:
                        if (getListener() != null)
                            getListener().onAdCompleted();
                        break;
                    // CLICKED pauses the content player. TAPPED sets it playing again only when
                    // playWhenReady is false, so a tap while already playing changes nothing.
                    case CLICKED:
                        try {
                            Log.d(TAG, "CLICKED");
                            if (player != null)
                                player.setPlayWhenReady(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case TAPPED:
                        try {
                            if (player != null && !player.getPlayWhenReady())
                                player.setPlayWhenReady(true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the overlays placed over the video: it removes the poster thumbnail and the cast
     * status text and hides the loading spinner. The thumbnail reference is kept, so later calls
     * try to remove it again. castStatusView is set to null so onCastSessionAvailable builds a new
     * banner next time. Each removal has its own try so one failure does not stop the others.
     */
    private void removeExtraViews() {
        Log.d(TAG, "removeExtraView");
        try {
            if (thumbnailView != null)
                playerView.removeView(thumbnailView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingProgress != null) {
            loadingProgress.setVisibility(View.GONE);
        }
        try {
            if (castStatusView != null) {
                playerView.removeView(castStatusView);
                castStatusView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the local player without the analytics, route, session and focus cleanup
     * done by releaseExoPlayer. It is used when the network drops and when playback moves to Cast.
     * stop(true) resets the player's state before release. Clearing playerInitialized lets the
     * next initializePlayer rebuild, and nulling exoPlayer ends the audio-focus loop.
     */
    private void resetPlayer() {
        try {
            Log.d(TAG, "inside reset");
            if (exoPlayer != null) {
                Log.d(TAG, "inside reset not null");
                if (imaAdsLoader != null) imaAdsLoader.v0();
                exoPlayer.stop(true);
                exoPlayer.release();
                playerInitialized = false;
                exoPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends failures from fullscreen handling to the listener; without a listener the stack trace
     * is printed instead.
     */
    private void reportError(Exception exception) {
        if (getListener() != null) {
            getListener().onError(exception);
        } else {
            exception.printStackTrace();
        }
    }

    /**
     * Sets or clears FLAG_FULLSCREEN on the activity window with a bit mask, so other window flags
     * stay as they were. Clearing uses flags & ~FLAG_FULLSCREEN, which changes only that one bit.
     */
    private void setFullscreenFlag(boolean enable, Activity activity) {
        try {
            Log.d(TAG, "inside setFullscreen");
            WindowManager.LayoutParams attrs = activity.getWindow().getAttributes();
            if (enable) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            activity.getWindow().setAttributes(attrs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the quality dialog for trackSelector, one at a time: the flag is set before showing
     * and cleared by the dialog's dismiss callback. It returns early when the selector offers
     * nothing the dialog can show. context must be a FragmentActivity, because the dialog is shown
     * through its support fragment manager.
     */
    private void showQualityDialog() {
        try {
            Log.d(TAG, "inside setVideoQualitySelector");
            if (qualityDialogShowing || !VideoQualityDialog.canShow(trackSelector))
                return;

            qualityDialogShowing = true;
            VideoQualityDialog.newInstance(trackSelector, dialog -> qualityDialogShowing = false)
                    .u2(((FragmentActivity) context).getSupportFragmentManager(), null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a full-size black text view over the player. It shows the config's network error
     * message when offline, the player error message otherwise, and a fixed text when no config
     * exists. A tap rebuilds the player without a preroll when the network is up, or shows a toast
     * when it is not. Each call adds a new view and overwrites errorView; registerNetworkListener
     * instead reuses the existing one by toggling its visibility.
     */
    private void showErrorView(Context context, PlayerView playerView) {
        Log.d(TAG, "inside showError");
        if (context == null)
            return;

        try {
            errorView = new TextView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            errorView.setLayoutParams(layoutParams);
            errorView.setPadding(4, 4, 4, 4);
            errorView.setBackgroundColor(Color.BLACK);
            errorView.setTextColor(Color.WHITE);
            errorView.setGravity(Gravity.CENTER);
            if (getStreamConfig(channelId) != null) {
                if (!networkAvailable)
                    errorView.setText(getStreamConfig(channelId).getNetworkErrorMessage());
                else errorView.setText(getStreamConfig(channelId).getPlayerErrorMessage());
            } else errorView.setText("Some error occurs!! Please try again");
            playerView.addView(errorView);

            if (loadingProgress != null)
                loadingProgress.setVisibility(View.GONE);
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if (networkAvailable) {
                            removeExtraViews();
                            // playerInitialized is cleared first because initializePlayer returns
                            // at once while it is set.
                            playerInitialized = false;
                            initializePlayer(false);
                            errorView.setVisibility(View.GONE);
                        } else {
                            Toast.makeText(context, "Check Network Connection!!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows an indeterminate spinner centred on the player. Earlier overlays are cleared, then a
     * new 144 by 144 pixel ProgressBar is added to playerView inside a RelativeLayout; it is
     * tinted white and raised with elevation on Lollipop and later. It is called on entering the
     * buffering state and at the start of initializePlayer; removeExtraViews hides it again.
     */
    @SuppressWarnings("deprecation")
    private void showLoadingIndicator() {
        Log.d(TAG, "showThumbnail");
        try {
            removeExtraViews();
            if (context != null) {
                RelativeLayout relativeLayout = new RelativeLayout(context);
                loadingProgress =
                        new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
                loadingProgress.setIndeterminate(true);
                loadingProgress.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    loadingProgress.setElevation(48);

                Drawable drawable = loadingProgress.getIndeterminateDrawable();
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                loadingProgress.setPadding(4, 4, 4, 4);
                RelativeLayout.LayoutParams progressParams =
                        new RelativeLayout.LayoutParams(144, 144);
                progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayout.addView(loadingProgress, progressParams);
                playerView.addView(relativeLayout);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces any earlier replay image with a new one over the player; Glide loads its icon from
     * the drawable named ic_replay. A tap removes the image and replays the current item by
     * stepping currentIndex back one and letting playNextVideo step it forward again. With 3 items
     * ending on index 2, the index becomes 1, 2 > 1 holds, and index 2 plays again from 0 without
     * a preroll.
     */
    private void showReplayButton() {
        try {
            if (context != null) {
                if (replayButton != null)
                    playerView.removeView(replayButton);
                replayButton = new ImageView(context);
                LinearLayout.LayoutParams imageButtonParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                replayButton.setLayoutParams(imageButtonParams);
                imageButtonParams.gravity = Gravity.CENTER;
                imageButtonParams.setMargins(36, 36, 36, 36);
                replayButton.setScaleType(ImageView.ScaleType.CENTER);
                playerView.addView(replayButton);
                com.bumptech.glide.Glide.with(context)
                        .load(context.getResources().getIdentifier("ic_replay",
                                "drawable", context.getPackageName())).into(replayButton);
                replayButton.setOnClickListener(v -> {
                    try {
                        playerView.removeView(replayButton);
                        currentIndex--;
                        if (itemCount - 1 > currentIndex) {
                            playNextVideo(false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the item's poster over the player, with a spinner on top while the item loads. It does
     * nothing at all, not even the spinner, when the URL is null or empty. The image view fills
     * the player, scales the image to fit centred, and Glide loads it asynchronously from the
     * given string. Existing overlays are removed first, so only one thumbnail is tracked.
     */
    @SuppressWarnings("all")
    private void showPosterImage(String posterImage) {
        Log.d(TAG, "showThumbnail");
        if (posterImage == null || posterImage.isEmpty())
            return;

        try {
            if (context != null) {
                try {
                    removeExtraViews();
                    thumbnailView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    thumbnailView.setLayoutParams(layoutParams);
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    layoutParams.weight = 1f;
                    thumbnailView.setPadding(0, 0, 0, 0);
                    thumbnailView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    playerView.addView(thumbnailView);
                    if (context != null) {
                        com.bumptech.glide.Glide.with(context)
                                .load(posterImage).into(thumbnailView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This spinner block matches showLoadingIndicator. It still runs when adding the
                // thumbnail failed, because that failure is caught separately above.
                RelativeLayout relativeLayout = new RelativeLayout(context);
                loadingProgress =
                        new ProgressBar(context, null, android.R.attr.progressBarStyleLarge);
                loadingProgress.setIndeterminate(true);
                loadingProgress.setVisibility(View.VISIBLE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    loadingProgress.setElevation(48);

                Drawable drawable = loadingProgress.getIndeterminateDrawable();
                drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                loadingProgress.setPadding(4, 4, 4, 4);
                RelativeLayout.LayoutParams progressParams =
                        new RelativeLayout.LayoutParams(144, 144);
                progressParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                relativeLayout.addView(loadingProgress, progressParams);
                playerView.addView(relativeLayout);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the quality button enabled only while a player exists and the selector has choices. It
     * is called after setup and after every state change or error, so the button follows the
     * tracks the player has loaded.
     */
    private void updateQualityButton() {
        try {
            if (qualityButton != null)
                qualityButton.setEnabled(exoPlayer != null && VideoQualityDialog.canShow(trackSelector));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps a copy of the selector's current parameters before the player is released.
     */
    private void saveTrackParameters() {
        try {
            if (trackSelector != null) {
                trackParameters = trackSelector.getParameters();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets this instance's callback on the shared NetworkMonitor. On loss it marks the network
     * down, saves the position, tears down the player and shows the error view, reusing an
     * existing one. On regain it hides the error view. Only if the network was marked down does it
     * rebuild the player without a preroll, loading the config first when missing, so repeated
     * connected reports do nothing more. resumePlayback calls this again because pausePlayback
     * unregisters the monitor.
     */
    private void registerNetworkListener() {
        NetworkMonitor.getInstance(context).setConnectivityListener((type, hasNetwork, networkChanged) -> {
            try {
                Log.d(TAG, "call autoPlayOnInternetConnection.");
                if (context == null || playerView == null) return;

                if (hasNetwork) {
                    if (errorView != null) {
                        errorView.setVisibility(View.GONE);
                    }
                    if (!networkAvailable) {
                        networkAvailable = true;
                        // The rebuilt player seeks to the resumePosition saved on disconnect, so
                        // playback continues where the connection dropped.
                        if (!AppState.configLoaded) {
                            ConfigLoader.load(context, channelId, true);
                            ConfigLoader.setLoadListener(() -> {
                                Log.d(TAG, "call initPlayerManager after setEvvolinLoadListener.");
                                removeExtraViews();
                                initializePlayer(false);
                            });
                        } else {
                            Log.d(TAG, "call initPlayerManager from else.");
                            try {
                                removeExtraViews();
                                initializePlayer(false);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } else {
                    // The position is read before resetPlayer sets the player to null.
                    networkAvailable = false;
                    if (exoPlayer != null)
                        resumePosition = exoPlayer.getCurrentPosition();
                    resetPlayer();
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                    } else {
                        showErrorView(context, playerView);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Picks the source type from the URI through Util.inferContentType. A URI ending in .m3u8
     * counts as HLS and gets an HlsMediaSource. A URI classed as TYPE_OTHER, such as a .mp4 URL,
     * goes through d0.a_2 on the same data source factory. DASH and SmoothStreaming URIs throw
     * IllegalStateException, which the callers' catch blocks absorb. dataSourceFactory must
     * already be set.
     */
    private z buildMediaSource(Uri uri) {

        // This is the MediaSource representing the media to be played.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new d0.a_2(dataSourceFactory).b(uri);
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
    }

    /**
     * Height in pixels from the activity's display metrics, the base for fullscreen sizing.
     */
    private int getScreenHeight(Activity activity) {
        return ScreenUtils.getDisplayMetrics(activity).heightPixels;
    }

    /**
     * Access to the listener is synchronized, so a listener set on another thread is seen by the
     * callbacks that read it here.
     */
    private synchronized PlaybackListener getListener() {
        return listener;
    }

    public synchronized void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    /**
     * Looks up the channel's AppConfig in AppState.configs and returns whatever the lookup gives,
     * or null when it throws. Callers fetch it again on every use, so config loaded later is
     * picked up without extra steps.
     */
    private AppConfig getStreamConfig(String streamName) {
        try {
            return AppState.configs.get(streamName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds the listener that drives the playlist and overlays from the local player's events. It
     * must run after exoPlayer is built. Each initializePlayer call builds a new player and calls
     * this once, so each player gets exactly one such listener.
     */
    private void addPlayerListeners(Context context, PlayerView playerView) {

        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                try {
                    Log.d(TAG, "onLoadingChanged: isLoading :: " + isLoading);

                    if (getListener() != null)
                        getListener().onLoadingChanged(isLoading);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onSeekProcessed() {
            }


            // Turns the state into a name for the listener and reacts to it: buffering shows the
            // spinner, ended moves on or offers replay, and ready clears the overlays and sets up
            // the cast button. Then playWhenReady picks the callback. Ready and playing clears
            // pausedByUser and reports onPlaying; wanting to play but not yet ready also reports
            // onPlaying; not playing reports onPaused.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                Log.d(TAG, "onPlayerStateChanged: :: " + playbackState);

                try {
                    String msg = "";
                    if (playbackState == Player.STATE_IDLE) {
                        msg = "STATE_IDLE";
                    } else if (playbackState == Player.STATE_BUFFERING) {
                        msg = "STATE_BUFFERING";
                        showLoadingIndicator();
                    } else if (playbackState == Player.STATE_READY) {
                        msg = "STATE_READY";
                        Log.d(TAG, "playing: :: " + playbackState);
                    } else if (playbackState == Player.STATE_ENDED) {
                        msg = "STATE_ENDED";
                        // With 3 items, ending on index 0 or 1 plays the next item without a
                        // preroll. Ending on index 2 clears the overlays and leaves the replay
                        // button.
                        if (itemCount - 1 > currentIndex) {
                            playNextVideo(false);
                        } else {
                            removeExtraViews();
                            showReplayButton();
                        }
                    }
                    if (getListener() != null) {
                        getListener().onPlayerStateChanged(playWhenReady, msg);
                    }
                    if (playbackState == Player.STATE_READY) {
                        try {
                            if (replayButton != null) {
                                playerView.removeView(replayButton);
                            }
                            removeExtraViews();
                            if (castButton != null) {
                                if (context != null && castContext != null) {
                                    CastButtonFactory.setUpMediaRouteButton(context, castButton);
                                    if (castContext.getCastState() != CastState.NO_DEVICES_AVAILABLE) {
                                        castButton.setVisibility(View.VISIBLE);
                                    }
                                    // A Cast state listener is added on every ready state, so the
                                    // button appears once devices show up even if none were there
                                    // at first.
                                    castContext.addCastStateListener((castState) -> {
                                        if (castState != CastState.NO_DEVICES_AVAILABLE) {
                                            if (castButton != null) {
                                                castButton.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        if (playWhenReady && playbackState == Player.STATE_READY) {
                            Log.d(TAG, "removeExtraView: :: " + playbackState);
                            removeExtraViews();
                            pausedByUser = false;
                            if (getListener() != null)
                                getListener().onPlaying();
                        } else if (playWhenReady) {
                            if (getListener() != null)
                                getListener().onPlaying();
                        } else {
                            if (getListener() != null)
                                getListener().onPaused();
                            playbackStalled = false;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    updateQualityButton();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {
            }

            @Override
            public void q1(int index) {
            }

            // Reports the error and counts it in analytics under the current item. It then skips
            // to the next item when one remains, or shows the error view on the last item.
            // Overlays are cleared first, so the error view or the next poster is not stacked over
            // the old spinner.
            @Override
            public void onPlayerError(ExoPlaybackException error) {

                try {
                    Log.d(TAG, "error.type: " + error.type + " with message: " + error.getMessage());

                    if (getListener() != null)
                        getListener().onPlayerError(error);

                    AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "vod error",
                            "" + mediaList.get(currentIndex).getTitle(), 1);
                    AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "vod error id",
                            "" + mediaList.get(currentIndex).getId(), 1);

                    // Play next source if exists.
                    removeExtraViews();
                    if (itemCount - 1 > currentIndex) {
                        playNextVideo(false);
                    } else {
                        showErrorView(context, playerView);
                    }
                    updateQualityButton();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void w(boolean enabled) {
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Log.d(TAG, "inside onPositionDiscontinuity and isLivePlaying: ");
            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            }
        });
    }

    /**
     * Looks up the custom controller's views inside this.playerView and wires them. The cast play
     * and pause buttons start hidden, the time bar and time texts are shown, and the fullscreen
     * frame toggles fullscreen. The quality button is visible only when the config enables it. The
     * cast button is bound to castSelector only when casting is enabled; otherwise castButton
     * stays null and later Cast setup skips it. A missing view throws and is passed to the
     * listener through reportError.
     */
    private void initFullscreenControls(Context context, PlayerView playerView,
                                        FrameLayout frameLayout, SimpleExoPlayer exoPlayer,
                                        String channelId) {
        try {
            Log.d(TAG, "inside initFullScreenButton: " + this.playerView);
            RelativeLayout playerLayout = this.playerView.findViewById(PlayerIds.custom_controller);
            fullscreenIcon = playerLayout.findViewById(PlayerIds.exo_fullscreen_icon);
            playPauseLayout = playerLayout.findViewById(PlayerIds.playPause);
            playCastButton = playerLayout.findViewById(PlayerIds.play_cast);
            playCastButton.setVisibility(View.GONE);
            pauseCastButton = playerLayout.findViewById(PlayerIds.pause_cast);
            pauseCastButton.setVisibility(View.GONE);
            durationView = playerLayout.findViewById(PlayerIds.exo_duration);
            timeBar = playerLayout.findViewById(PlayerIds.exo_progress);
            positionView = playerLayout.findViewById(PlayerIds.exo_position);
            fullscreenFrame = playerLayout.findViewById(PlayerIds.exo_fullscreen_frameLayout);
            durationView.setVisibility(View.VISIBLE);
            timeBar.setVisibility(View.VISIBLE);
            positionView.setVisibility(View.VISIBLE);

            fullscreenFrame.setOnClickListener(view -> {
                try {
                    if (!isFullscreen) {
                        if (exoPlayer != null)
                            openFullscreen(context, frameLayout);
                    } else {
                        closeFullscreen(context, playerView, frameLayout);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            qualityButton = playerLayout.findViewById(PlayerIds.stream_quality_icon);
            if (getStreamConfig(channelId) != null && getStreamConfig(channelId).isQualitySelectorEnabled())
                qualityButton.setVisibility(View.VISIBLE);
            else qualityButton.setVisibility(View.GONE);
            updateQualityButton();
            qualityButton.setOnClickListener(view -> {
                showQualityDialog();
            });

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                playerLayout.setElevation(48);

            if (getStreamConfig(channelId) != null && getStreamConfig(channelId).isCastEnabled()) {
                castButton = playerLayout.findViewById(PlayerIds.exo_cast_icon);
                castButton.setVisibility(View.VISIBLE);
                // castSelector must be built before this runs; initializePlayer builds it earlier.
                castButton.setRouteSelector(castSelector);
            } else {
                castButton = null;
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception in initFullScreenButton with message: "
                    + e.getMessage());
            reportError(e);
            e.printStackTrace();
        }
    }

    private void initFullscreenDialog(Context context) {
        try {
            Log.d(TAG, "inside initFullScreenDialog");
            FrameLayout frameLayout = new FrameLayout(context);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.TOP);
            frameLayout.setLayoutParams(layoutParams);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Turns the video list into Cast items, one per entry in the same order, so the queue index
     * lines up with currentIndex. The MIME type follows the URL: an HLS URL such as one ending in
     * .m3u8 gets application/x-mpegURL, and every other type gets video/mp4. An exception ends the
     * loop and returns the items built so far.
     */
    private ArrayList<CastMediaItem> toMediaItems(ArrayList<VideoItem> list) {
        ArrayList<CastMediaItem> castMediaItems = new ArrayList<>();
        castMediaItems.clear();
        int sizeOfList = itemCount;
        Log.d(TAG, "AllMediaItems sizeOfList " + sizeOfList);
        try {
            for (int i = 0; i < list.size(); i++) {
                int format = Util.inferContentType(Uri.parse(list.get(i).getUrl()));
                String mimeType = "video/mp4";
                if (format == C.TYPE_HLS) {
                    mimeType = "application/x-mpegURL";
                }
                CastMediaItem.CastMediaItemBuilder mediaItemBuilder = new CastMediaItem.CastMediaItemBuilder();
                mediaItemBuilder.setUri(Uri.parse(list.get(i).getUrl()));
                mediaItemBuilder.setTitle(list.get(i).getTitle());
                mediaItemBuilder.setMimeType(mimeType);
                castMediaItems.add(mediaItemBuilder.build());
                Log.d(TAG, "AllMediaItems inside " + list.get(i).getUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return castMediaItems;
    }

    /**
     * Builds and starts the local player for mediaList[currentIndex]. It needs a config, context
     * and view, and runs once until playerInitialized is cleared. It sets up Cast, routes,
     * analytics and ads, loads the interstitial if enabled, and shows the poster. It builds the
     * sources and track selector, releases any previous static player, then builds and prepares
     * the new one. Finally it restores resumePosition, starts unless paused by the user, takes
     * audio focus and adds the media session and the player, ad and control listeners.
     */
    private void initializePlayer(boolean loadAdsVideo) {
        try {
            if (getStreamConfig(channelId) == null || context == null || playerView == null) {
                return;
            }
            if (playerInitialized)
                return;
            // The flag is set before the work begins, so an exception part way through leaves it
            // set and later calls return at once until a caller clears it.
            playerInitialized = true;
            try {
                if (currentIndex > mediaList.size()) {
                    currentIndex = mediaList.size() - 1;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            showLoadingIndicator();

            // A new CastPlayer is created on every call, with this instance registered to receive
            // session availability.
            castContext = CastContext.getSharedInstance(context);
            castPlayer = new CastPlayer(castContext);
            castPlayer.addListener(this);
            castSession = castContext.getSessionManager().getCurrentCastSession();
            mediaRouter = MediaRouter.getInstance(context);
            MediaRouteSelector.Builder builder =
                    new MediaRouteSelector.Builder();
            builder.addControlCategory("android.media.intent.category.REMOTE_PLAYBACK");
            castSelector = builder.build();
            AnalyticsTracker.getInstance().init(context,
                    channelId);
            mediaItemConverter = new CastMediaFactory();

            Log.d(TAG, "initializeExoPlayer");

            MobileAds.initialize(context);
            // Load interstitial ad here from ad unit ID.
            if (getStreamConfig(channelId).isInterstitialEnabled() && getStreamConfig(channelId).getInterstitialAdUnitId() != null
                    && !getStreamConfig(channelId).getInterstitialAdUnitId().isEmpty()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                InterstitialAd.load(context, getStreamConfig(channelId).getInterstitialAdUnitId(), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdFailedToLoad(LoadAdError adError) {
                                Log.i(TAG, adError.c());
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdLoaded(InterstitialAd ia) {
                                interstitialAd = ia;
                                Log.i(TAG, "onAdLoaded");
                            }
                        });
            }

            // Show thumbnail if exists.
            showPosterImage(mediaList.get(currentIndex).getThumbnail());

            // The data source factory must exist before buildMediaSource runs, since both source
            // types are built from it.
            dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "ExoPlayer VOD"));
            imaAdsLoader = new ImaAdsLoader(context, Uri.parse(getStreamConfig(channelId).getVodPrerollAdtag()));
            mediaSource = buildMediaSource(Uri.parse(mediaList.get(currentIndex).getUrl()));

            // Each rebuild starts from default track parameters.
            trackParameters = new DefaultTrackSelector.ParametersBuilder(context).build();
            trackSelector = new DefaultTrackSelector(context);
            trackSelector.setParameters(trackParameters);

            // exoPlayer is static, so this can release a player left by another instance.
            // releaseExoPlayer also abandons audio focus and removes the route callback; both are
            // set up again further down.
            if (exoPlayer != null) {
                releaseExoPlayer();
            }

            SimpleExoPlayer.Builder simpleExoPlayer = new SimpleExoPlayer.Builder(context);
            simpleExoPlayer.setTrackSelector(trackSelector);
            exoPlayer = simpleExoPlayer.build();
            playerView.setPlayer(exoPlayer);

            playerView.requestLayout();
            playerView.setUseController(true);
            playerView.showController();
            imaAdsLoader.setPlayer(exoPlayer);
            AdsMediaSource adsMediaSource = new AdsMediaSource(mediaSource,
                    dataSourceFactory, imaAdsLoader, playerView);
            // loadAdsVideo is true for the first start from the constructor, which wraps the
            // source so the IMA loader plays a preroll first. Rebuilds after errors, reconnects or
            // casting pass false.
            if (loadAdsVideo) {
                exoPlayer.prepare(adsMediaSource);
            } else {
                exoPlayer.prepare(mediaSource);
            }
            try {
                // resumePosition is in milliseconds: after losing the network at 42,000 ms, the
                // rebuilt player seeks there before playing.
                if (resumePosition > 0) {
                    exoPlayer.seekTo(resumePosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A user pause survives rebuilds: with pausedByUser set, the new player is prepared
            // but not started.
            exoPlayer.setPlayWhenReady(!pausedByUser);
            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play",
                    "" + mediaList.get(currentIndex).getTitle(), 1);
            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play id",
                    "" + mediaList.get(currentIndex).getId(), 1);
            requestAudioFocus();
            // Discovery of remote playback routes runs while the player lives; the callback is
            // removed on release.
            mediaRouter.addCallback(castSelector, routeCallback, MediaRouter.CALLBACK_FLAG_REQUEST_DISCOVERY);
            mediaSession = new MediaSessionCompat(context, "com.evvolin.livemidroll");
            MediaSessionConnector mediaSessionConnector =
                    new MediaSessionConnector(mediaSession);
            mediaSessionConnector.setPlayer(exoPlayer);
            mediaSession.j(true);
            exoPlayer.getPlayWhenReady();
            addPlayerListeners(context, playerView);
            // The ad listeners go onto the loader created above, which is already bound to this
            // player.
            setupPrerollAds(exoPlayer, mediaSource, channelId); // Sets the Preroll Ads.
            // The player view's overlay frame is the frame that openFullscreen resizes along with
            // the player.
            initFullscreenControls(context, playerView, playerView.getOverlayFrameLayout(),
                    exoPlayer, channelId);
            initFullscreenDialog(context);

            // Re-requests audio focus every few seconds while the player is alive.
            final Handler handler = new Handler();
            final int delay = 3000;
            // The loop re-posts itself every 3000 ms while exoPlayer is non-null, and stops once a
            // release sets it to null. Focus is requested again only while the player wants to
            // play and audioManager is held. pausePlayback clears audioManager outside
            // picture-in-picture. Each initializePlayer call starts its own loop on the calling
            // thread's looper.
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    if ((exoPlayer) != null && (exoPlayer).getPlayWhenReady()
                            && audioManager != null) {
                        requestAudioFocus();
                        Log.d(TAG, "audioPostHandler");
                    }
                    if (exoPlayer != null)
                        handler.postDelayed(this, delay);
                }
            };
            handler.postDelayed(run, delay);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Fetches the AudioManager and pauses playback when the phone is in a call, in communication
     * mode or ringing. It then requests focus with a single listener that is created once and
     * reused.
     */
    private void requestAudioFocus() {
        try {
            if (context != null) {
                audioManager = (AudioManager) context.getApplicationContext().getSystemService(
                        Context.AUDIO_SERVICE);
                if (audioManager != null) {

                    int audioMode = audioManager.getMode();
                    if (AudioManager.MODE_IN_CALL == audioMode) {
                        if (exoPlayer != null) {
                            pausePlayback();
                        }
                    } else if (AudioManager.MODE_IN_COMMUNICATION == audioMode) {
                        if (exoPlayer != null) {
                            pausePlayback();
                        }
                    } else if (AudioManager.MODE_RINGTONE == audioMode) {
                        if (exoPlayer != null) {
                            pausePlayback();
                        }
                    }

                    // This second check matters: pausePlayback just above may have set
                    // audioManager to null when not in picture-in-picture, and then no focus
                    // request is made.
                    if (audioManager != null) {
                        if (audioFocusListener == null) audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                            @Override
                            public void onAudioFocusChange(int focusChange) {
                                try {
                                    // Both a ducking loss and a full loss pause playback, and a
                                    // full loss also gives up focus. A transient loss only logs.
                                    // Regaining focus resumes. All pauses here go through
                                    // pausePlayback, so they also set pausedByUser.
                                    switch (focusChange) {
                                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                            Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                                            audioFocusListener = this;
                                            if (exoPlayer != null) {
                                                pausePlayback();
                                            }
                                            break;

                                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                            Log.d(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                                            audioFocusListener = this;
                                            break;

                                        case AudioManager.AUDIOFOCUS_LOSS:
                                            Log.d(TAG, "AUDIOFOCUS_LOSS");
                                            if (audioManager != null)
                                                audioManager.abandonAudioFocus(this);
                                            audioFocusListener = this;
                                            if (exoPlayer != null)
                                                pausePlayback();

                                            break;

                                        // resumePlayback also registers the network listener again
                                        // and requests focus again.
                                        case AudioManager.AUDIOFOCUS_GAIN:
                                            Log.d(TAG, "AUDIOFOCUS_GAIN");
                                            if (exoPlayer != null) {
                                                // Resume playback
                                                resumePlayback();
                                            }
                                            audioFocusListener = this;
                                            break;

                                        default:
                                            Log.d(TAG, "default");
                                            audioFocusListener = this;
                                            break;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        };
                        // Requests exclusive transient focus on STREAM_MUSIC. The 3-second loop
                        // repeats this request with the same listener each time.
                        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC,
                                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enters fullscreen for the activity behind context, which must be an Activity. From portrait
     * it requests landscape and, only when a listener is set, reports the change and swaps the
     * host layouts. The player view and overlay frame become full width and take the full screen
     * height, or 86% of it when a fullscreen layout exists. On a 1080 pixel tall screen that is
     * 1080, or (int)(1080 * 0.86) = 928. The action bar hides, the icon switches to the exit
     * drawable and FLAG_FULLSCREEN is set.
     */
    private void openFullscreen(Context context, FrameLayout frameLayout) {
        try {
            Log.d(TAG, "inside openFullscreenDialog");
            Activity activity = (Activity) context;
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (getListener() != null) {
                    getListener().onFullscreenEnter();
                    if (fullscreenLayout != null)
                        fullscreenLayout.setVisibility(View.VISIBLE);
                    if (bottomLayout != null)
                        bottomLayout.setVisibility(View.GONE);
                    if (topLayout != null)
                        topLayout.setVisibility(View.GONE);
                }
            }

            if (playerView != null) {
                // Expects the player view's layout params to be FrameLayout params; any other type
                // throws ClassCastException, which is passed to the listener.
                FrameLayout.LayoutParams params =
                        (FrameLayout.LayoutParams) playerView.getLayoutParams();
                params.width = FrameLayout.LayoutParams.MATCH_PARENT;
                if (fullscreenLayout != null)
                    params.height = (int) (getScreenHeight(activity) * 0.86);
                else
                    params.height = getScreenHeight(activity);
                playerView.setLayoutParams(params);
            }

            if (frameLayout != null) {
                FrameLayout.LayoutParams frameParams =
                        (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
                frameParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
                if (fullscreenLayout != null)
                    frameParams.height = (int) (getScreenHeight(activity) * 0.86);
                else
                    frameParams.height = getScreenHeight(activity);
                frameLayout.setLayoutParams(frameParams);
                frameLayout.setVisibility(View.VISIBLE);
            }

            if (activity.getActionBar() != null)
                activity.getActionBar().hide();
            Log.d(TAG, "mFullScreenIcon: " + fullscreenIcon);
            if (fullscreenIcon != null)
                fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                        DrawableIds.ic_fullscreen_exit));
            isFullscreen = true;
            setFullscreenFlag(true, activity);
        } catch (Exception e) {
            Log.e(TAG, "Exception in openFullscreenDialog with message: "
                    + e.getMessage());
            reportError(e);
            e.printStackTrace();
        }
    }

    /**
     * Final teardown. It may show the interstitial, then releases the player, logs the played
     * item's duration, abandons focus, and removes the route callback, media session and ad
     * loader. Last, it drops context, so later calls, including initializePlayer, return early or
     * do nothing.
     */
    public void releaseAll() {
        try {
            if (context != null) {
                if (exoPlayer != null) {
                    // The interstitial shows only if it loaded, the app is not in
                    // picture-in-picture, and the position has reached the configured play time in
                    // seconds. With 30 configured, the position must be at least 30 × 1000 =
                    // 30,000 ms.
                    try {
                        // Show the Interstitial Ad here if loaded.
                        if (interstitialAd != null && !inPipMode) {
                            // After about getStreamConfig(channelId).getInterstitialAdPlayTime() seconds,
                            // show interstitial ad.
                            if (getStreamConfig(channelId) != null &&
                                    exoPlayer.getCurrentPosition() >= getStreamConfig(channelId).getInterstitialAdPlayTime() * 1000) {
                                Log.d(TAG, "inside release getTimePlayerPlayed" +
                                        exoPlayer.getCurrentPosition() + ", " +
                                        getStreamConfig(channelId).getInterstitialAdPlayTime());
                                interstitialAd.show((Activity) context);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    saveTrackParameters();
                    exoPlayer.release();
                    AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play duration",
                            "" + mediaList.get(currentIndex).getTitle(), exoPlayer.getDuration());
                    AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play duration id",
                            "" + mediaList.get(currentIndex).getId(), exoPlayer.getDuration());
                    Log.d(TAG, "release " + (int) (exoPlayer.getCurrentPosition() / 1000));
                    exoPlayer = null;
                }
                if (audioManager != null) audioManager.abandonAudioFocus(audioFocusListener);
                if (mediaRouter != null)
                    mediaRouter.removeCallback(routeCallback);
                if (mediaSession != null) {
                    mediaSession.h();
                }
                if (imaAdsLoader != null) {
                    imaAdsLoader.setPlayer(null);
                    imaAdsLoader.v0();
                }
                if (context != null) context = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Does the same teardown as releaseAll but without the interstitial and keeps context, so the
     * instance can be initialized again. initializePlayer calls it when a previous static player
     * still exists.
     */
    public void releaseExoPlayer() {
        try {
            if (context != null) {
                if (exoPlayer != null) {
                    saveTrackParameters();
                    exoPlayer.release();
                    AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play duration",
                            "" + mediaList.get(currentIndex).getTitle(), exoPlayer.getDuration());
                    AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "video play duration id",
                            "" + mediaList.get(currentIndex).getId(), exoPlayer.getDuration());
                    exoPlayer = null;
                }
                if (audioManager != null) audioManager.abandonAudioFocus(audioFocusListener);
                if (mediaRouter != null)
                    mediaRouter.removeCallback(routeCallback);
                if (mediaSession != null) {
                    mediaSession.h();
                }
                if (imaAdsLoader != null) {
                    imaAdsLoader.setPlayer(null);
                    imaAdsLoader.v0();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Clears pausedByUser even when no player exists, so the next rebuild starts playing. With a
     * player, it resumes the view and registers the network callback that pausePlayback removed.
     * It then starts playback and requests focus again, which also recreates the audioManager
     * reference the focus loop checks.
     */
    public void resumePlayback() {
        try {
            pausedByUser = false;
            if (context != null && playerView != null && exoPlayer != null) {
                playerView.onResume();
                registerNetworkListener();
                exoPlayer.setPlayWhenReady(true);
                requestAudioFocus();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Undoes openFullscreen. From landscape it requests portrait and, only with a listener,
     * reports the exit and restores the host layouts, clearing the player padding when a
     * fullscreen layout exists. Both views are reset through ScreenUtils.resetLayout, the action
     * bar returns, the icon switches back and FLAG_FULLSCREEN is cleared. The stored playerView is
     * used when set; otherwise the passed one is adopted.
     */
    public void closeFullscreen(Context context, PlayerView playerView, FrameLayout frameLayout) {
        try {
            Log.d(TAG, "inside closeFullscreenDialog");
            Activity activity = (Activity) context;
            if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                if (getListener() != null) {
                    getListener().onFullscreenExit();
                    // this.playerView is null only when the constructor returned early; in that
                    // case the passed view is used.
                    if (this.playerView == null)
                        this.playerView = playerView;
                    if (fullscreenLayout != null) {
                        this.playerView.setPadding(0, 0, 0, 0);
                        fullscreenLayout.setVisibility(View.GONE);
                    }
                    if (bottomLayout != null)
                        bottomLayout.setVisibility(View.VISIBLE);
                    if (topLayout != null)
                        topLayout.setVisibility(View.VISIBLE);
                }
            }
            if (this.playerView == null) this.playerView = playerView;
            ScreenUtils.resetLayout(this.playerView);
            ScreenUtils.resetLayout(frameLayout);
            if (activity.getActionBar() != null)
                activity.getActionBar().show();
            isFullscreen = false;
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity,
                    DrawableIds.ic_fullscreen));
            setFullscreenFlag(false, activity);
        } catch (Exception e) {
            Log.e(TAG,
                    "Exception in closeFullscreenDialog with message: " + e.getMessage());
            reportError(e);
            e.printStackTrace();
        }
    }

    public void setBottomLayout(RelativeLayout bottomLayout) {
        this.bottomLayout = bottomLayout;
    }

    public void setFullscreenLayout(RelativeLayout fullscreenLayout) {
        this.fullscreenLayout = fullscreenLayout;
    }

    /**
     * Moves playback to Cast, once per session because castActive guards repeats. It turns the
     * whole list into a queue, saves the local position and loads the queue on castPlayer from
     * currentIndex at that position. It adds a 72 pixel "Playing on" banner and swaps the local
     * play/pause control for cast buttons that drive castPlayer. It hides the fullscreen, quality
     * and time views, stops the local player and reports onCastStarted. castFinished is cleared so
     * the end handler runs later.
     */
    @Override
    public void onCastSessionAvailable() {
        try {
            // Pause ExoPlayer
            if (!castActive) {
                playerView.setUseController(true);
                playerView.showController();
                if (castButton != null) {

                    CastButtonFactory.setUpMediaRouteButton(context, castButton);
                    if (castContext.getCastState() != CastState.NO_DEVICES_AVAILABLE) {
                        castButton.setVisibility(View.VISIBLE);
                    }

                    castContext.addCastStateListener((castState) -> {
                        if (castState != CastState.NO_DEVICES_AVAILABLE) {
                            if (castButton != null)
                                castButton.setVisibility(View.VISIBLE);
                        }
                    });
                    castButton.setOnClickListener(view ->
                            AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD",
                                    "cast clicked", "", 1));
                }
                ArrayList<CastMediaItem> mediaItems = toMediaItems(mediaList);
                castFinished = false;
                castActive = true;
                MediaQueueItem[] castMediaItems = new MediaQueueItem[mediaItems.size()];
                Log.d(TAG, mediaItems.size() + "");
                for (int i = 0; i < mediaItems.size(); i++) {
                    castMediaItems[i] = mediaItemConverter.toMediaQueueItem(mediaItems.get(i));
                    Log.d(TAG, mediaItems.get(i) + "");
                }
                // The position is read before resetPlayer below releases the local player. If no
                // player exists, the last saved resumePosition is used.
                if (exoPlayer != null) {
                    resumePosition = exoPlayer.getCurrentPosition();
                }
                // The last argument is the repeat mode, and 0 is ExoPlayer's REPEAT_MODE_OFF, so
                // the queue stops after its last item.
                castPlayer.loadItems(castMediaItems, currentIndex, resumePosition, 0);
                AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "cast play", "", 1);

                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                }
                if (castStatusView == null) {
                    castStatusView = new TextView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 72);
                    castStatusView.setLayoutParams(layoutParams);
                    castStatusView.setPadding(4, 4, 4, 4);
                    castStatusView.setBackgroundColor(Color.BLACK);
                    castStatusView.setTextColor(Color.WHITE);
                    castStatusView.setGravity(Gravity.CENTER);
                    castSession = castContext.getSessionManager().getCurrentCastSession();
                    castStatusView.setText("Playing on " + castSession.getCastDevice().H());
                    playerView.addView(castStatusView);
                }
                if (playerView != null && playerView.isControllerVisible()) {
                    playerView.showController();
                }
                playPauseLayout.setVisibility(View.GONE);
                pauseCastButton.setVisibility(View.VISIBLE);
                playCastButton.setVisibility(View.GONE);
                // The two cast buttons swap visibility on each tap, so only the action not already
                // in effect is offered.
                playCastButton.setOnClickListener(v -> {
                    pauseCastButton.setVisibility(View.VISIBLE);
                    playCastButton.setVisibility(View.GONE);
                    castPlayer.setPlayWhenReady(true);
                });
                pauseCastButton.setOnClickListener(v -> {
                    pauseCastButton.setVisibility(View.GONE);
                    playCastButton.setVisibility(View.VISIBLE);
                    castPlayer.setPlayWhenReady(false);
                });
                castStatusView.setOnClickListener(v -> playerView.showController());
                fullscreenFrame.setVisibility(View.GONE);
                qualityButton.setVisibility(View.GONE);
                durationView.setVisibility(View.INVISIBLE);
                timeBar.setVisibility(View.INVISIBLE);
                positionView.setVisibility(View.INVISIBLE);
                resetPlayer();
                if (getListener() != null)
                    getListener().onCastStarted();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Brings playback back to the local player, once per session because castFinished guards it,
     * and not after releaseAll has dropped context. It restores the controls hidden when casting
     * began and takes over the cast index and position. It then rebuilds the player without a
     * preroll, applies the user's pause again, marks casting finished and reports onCastEnded.
     */
    @Override
    public void onCastSessionUnavailable() {
        try {
            // Resume ExoPlayer
            if (context != null && !castFinished) {
                playPauseLayout.setVisibility(View.VISIBLE);
                AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "cast play end", "", 1);
                fullscreenFrame.setVisibility(View.VISIBLE);
                if (getStreamConfig(channelId) != null && getStreamConfig(channelId).isQualitySelectorEnabled())
                    qualityButton.setVisibility(View.VISIBLE);
                else qualityButton.setVisibility(View.GONE);
                durationView.setVisibility(View.VISIBLE);
                timeBar.setVisibility(View.VISIBLE);
                positionView.setVisibility(View.VISIBLE);
                // The cast position and index are copied back when either is non-zero. A session
                // that ends on the first item at position 0 restarts locally from the index and
                // position saved before casting.
                if (castPlayer.getCurrentPosition() != 0 || castPlayer.getCurrentWindowIndex() != 0) {
                    currentIndex = castPlayer.getCurrentWindowIndex();
                    resumePosition = castPlayer.getCurrentPosition();
                }
                removeExtraViews();
                playerInitialized = false;
                initializePlayer(false);
                // initializePlayer already leaves a user-paused player unstarted. This call also
                // does the rest of pausePlayback: pausing the view, unregistering the network
                // monitor and releasing focus.
                if (pausedByUser)
                    pausePlayback();
                castFinished = true;
                castActive = false;
                if (getListener() != null)
                    getListener().onCastEnded();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setTopLayout(RelativeLayout topLayout) {
        this.topLayout = topLayout;
    }

    /**
     * Reports whether picture-in-picture may be used. Below Android N it returns false, and on N
     * and N_MR1 it returns true without any check. On O and later it returns the result of the
     * PICTURE_IN_PICTURE app-op check for this process's uid, with key passed as the package name.
     * Any exception gives false.
     */
    public Boolean isPictureInPictureAllowed(Context context, String key) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppOpsManager appOpsManager =
                        (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return appOpsManager.checkOpNoThrow(
                            AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                            Process.myUid(),
                            key) == AppOpsManager.MODE_ALLOWED;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * The flag changes how pausePlayback behaves, since focus is kept in picture-in-picture, and
     * makes releaseAll skip the interstitial. Entering the mode is counted in analytics with the
     * current title.
     */
    public void setPipMode(boolean inPipMode) {
        try {
            this.inPipMode = inPipMode;
            if (inPipMode)
                AnalyticsTracker.getInstance().trackEvent(channelId + " - VOD", "pip mode",
                        "" + mediaList.get(currentIndex).getTitle(), 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the pause as the user's, even when no player exists, so a later rebuild stays paused.
     * It then pauses the view and player and unregisters the shared network monitor, so reconnects
     * stop rebuilding the player until resumePlayback registers again. Outside picture-in-picture
     * it also gives up audio focus and drops audioManager, which stops the periodic focus
     * requests.
     */
    public void pausePlayback() {
        try {
            pausedByUser = true;
            if (context != null && playerView != null && exoPlayer != null) {
                playerView.onPause();
                exoPlayer.setPlayWhenReady(false);
                NetworkMonitor.getInstance(context).unregister();
                if (audioManager != null && !inPipMode) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                    audioManager = null;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
