/*
 * Plays one channel's live stream inside a PlayerView, using either an ExoPlayer HLS player or an
 * embedded web page, as chosen by the channel's AppConfig in AppState.channels. The constructor,
 * or the config loader's callback, calls initPlayerManager. That sets up casting, interstitial and
 * preroll ad loaders, then resolves the stream URL directly or through a token request. init then
 * builds the player, attaches the event listeners and prepares content with or without a preroll.
 * While content plays, a handler polls a configured URL, switches the same player into midroll ads
 * on a start marker and back to content on an end marker. Network loss, PiP, casting, audio-only
 * mode and fullscreen each tear down or rebuild parts of this state, shared through static fields
 * and AppState.playerReleased.
 */
package app.livetv.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.mediarouter.app.MediaRouteButton;

import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.livetv.core.DrawableIds;
import app.livetv.core.LayoutIds;
import app.livetv.core.PlayerIds;
import app.livetv.core.ScreenUtils;
import app.livetv.core.StyleIds;
import app.livetv.core.analytics.AnalyticsTracker;
import app.livetv.core.api.ApiClient;
import app.livetv.core.api.ApiService;
import app.livetv.core.listener.PlayerEventListener;
import app.livetv.core.util.PrefsHelper;
import app.ui.track.DefaultTrackNameProvider;
import app.ui.track.TrackAdapter;
import app.ui.track.TrackItem;
import app.ui.track.TrackNameProvider;
import com.pellenex.model.AppConfig;
import com.pellenex.model.KeyValue;
import com.pellenex.model.StreamUrls;
import app.livetv.model.TrackingConfig;
import app.livetv.network.NetworkMonitor;
import app.livetv.state.AppState;

import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import androidx.core.content.ContextCompat;
import com.evvolin.livemidroll.evvolinExoCast.CastMediaFactory;
import com.evvolin.livemidroll.evvolinExoCast.CastMediaItem;
import com.evvolin.screen_handler.UpdateServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveTvPlayerManager implements Player.EventListener, SessionAvailabilityListener {

    /**
     * Static, so it is shared by every instance. setListener replaces it and getListener reads it
     * under the class lock. Each callback site checks it for null first, so a manager without a
     * listener still plays.
     */
    private static PlayerEventListener listener;

    // Cast
    public static CastPlayer castPlayer;

    /**
     * Stored by routeCallback only for routes that support the remote-playback control category.
     * On unselect, an existing routeController is released before the route is stored.
     */
    private static MediaRouter.RouteInfo selectedRoute;

    /**
     * Built from the class simple name plus a suffix. Several init-flow messages append a further
     * "PD" to this tag.
     */
    static final String logTag = LiveTvPlayerManager.class.getSimpleName() + "PD--";

    /**
     * Static, so a new manager sees the player left by an earlier one, and init releases that
     * player before building another. The periodic task in init stops rescheduling once both this
     * and audioPlayerManager are null.
     */
    private static SimpleExoPlayer livePlayer = null;

    /**
     * Set by playVideoFromAudio. While true, init prepares the bare HLS source instead of the
     * preroll AdsMediaSource and marks playback as already announced.
     */
    private static boolean audioToVideoSwitch = false;

    /**
     * True for video mode, false for audio-only mode. The network listener, pausePlayer,
     * resumePlayer and onCastSessionAvailable act on the video player only while it is true.
     */
    public static boolean videoMode = true;

    // Track selector
    private DefaultTrackSelector.Parameters currentParameters;
    private DefaultTrackSelector.SelectionOverride trackSelectionOverride;
    private TrackNameProvider trackNameProvider;
    /**
     * Parallel to the list built in processQualityTracks. Entry 0 is 0 for Auto, and each other
     * entry is the group track index plus one, so applySelection subtracts one to get the index
     * back.
     */
    ArrayList<Integer> trackIndexes;

    private FrameLayout fullscreenFrame;

    private ImageView fullscreenIcon;

    private RelativeLayout.LayoutParams webViewParams;

    private MediaRouteButton castButton;

    private LinearLayout playPauseLayout;

    private ImageView playCastIcon;
    private ImageView pauseCastIcon;
    private ImageView audioIcon;
    private ImageView videoIcon;

    ImageView streamQualityIcon;

    private MediaSessionCompat mediaSession;

    private ImageView notificationIcon;

    private TextView liveAudioLabel;

    // Ads
    private InterstitialAd interstitialAd;

    /**
     * Converts the CastMediaItem built in onCastSessionAvailable into the MediaInfo that is queued
     * on the cast player.
     */
    private CastMediaFactory castManager;

    private AudioManager audioManager;

    /**
     * Preroll loader, created in initPlayerManager with the channel's preroll tag, or an empty Uri
     * on a slow network. init attaches it to the new player and builds the preroll AdsMediaSource
     * with it.
     */
    private ImaAdsLoader adsLoader;

    /**
     * One Volley queue, created on first use, shared by the token GET request and every midroll
     * poll.
     */
    private RequestQueue pollingQueue;

    /**
     * Replaced by every preFetchMidroll call. It is released and nulled when a break ends, when
     * the ad count reaches its maximum, or when PiP cuts a break short.
     */
    private ImaAdsLoader midrollAdsLoader;

    /**
     * Created once in requestAudioFocus and reused afterwards, so abandonAudioFocus in pausePlayer
     * and release passes the same listener that was registered.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    private DataSource.Factory dataSourceFactory;

    /**
     * Holds the preroll source after init, then the latest midroll source after each
     * preFetchMidroll. playMidroll prepares whatever this field holds at that moment.
     */
    private MediaSource adsMediaSource;

    /**
     * The single spinner shared by every loading path, created lazily by showLoading. Most paths
     * update loadingVisible together with its visibility.
     */
    ProgressBar loadingProgress;

    /**
     * Limits the "play" analytics event to one per init run or audio-to-video switch, because both
     * the READY path and the discontinuity path can report it.
     */
    private boolean liveTvPlayReported;

    private DefaultTrackSelector trackSelector;

    private DefaultTrackSelector.Parameters trackSelectorParams;

    private WebView webView;

    /**
     * A one-element array so the anonymous listeners can change it. True means onPlaybackStarted
     * has been sent and onPlaybackStopped is still owed. handlePlayerEventListener replaces the
     * array with {false} on each call.
     */
    private boolean[] playbackFlags;

    private CastContext castContext;

    /**
     * Shows the cast button once the cast state reports any device. This listener never hides the
     * button; other paths do that.
     */
    private final CastStateListener castStateListener = castState -> {
        if (castState != CastState.NO_DEVICES_AVAILABLE && castButton != null) {
            castButton.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Built in initPlayerManager with only the remote-playback category. initFullScreenButton
     * gives it to the cast button, and mediaRouter.addCallback registers routeCallback with it.
     */
    private MediaRouteSelector routeSelector;

    private MediaRouter mediaRouter;

    /**
     * Replaced each time startPollingForMidroll starts a loop. stopPolling clears every pending
     * message on the current handler.
     */
    private Handler pollingHandler;

    private MediaRouteProvider.RouteController routeController;

    /**
     * Made from dataSourceFactory. Every content, blank and ad-base HLS source is created through
     * it, so the data source factory must exist before it is built.
     */
    private HlsMediaSource.Factory hlsFactory;

    private TextView adsLabel;

    private HlsMediaSource hlsMediaSource;

    /**
     * Ads manager from the latest midroll ads load. VMAP paths call discardAdBreak on it to end a
     * break instead of re-preparing content.
     */
    private AdsManager midrollAdsManager;

    private RelativeLayout customControls;

    /**
     * True while the web page's HTML5 video is in fullscreen through FullscreenChromeClient.
     * setPlayerInPipMode reads it to choose the web view height when leaving PiP.
     */
    private boolean webViewFullscreen;

    private DefaultTrackSelector.ParametersBuilder trackSelectorBuilder;
    private MappingTrackSelector.MappedTrackInfo mappedTrackInfo;
    private TrackGroupArray trackGroups;

    /**
     * Created when switching to audio mode. The periodic task in init keeps rescheduling while it
     * exists, and reset, releaseInternally and release release it.
     */
    private AudioPlayerManager audioPlayerManager = null;

    /**
     * Prevents a second polling loop from starting: every caller of startPollingForMidroll checks
     * it first. It is set when a loop starts and cleared only by stopPolling.
     */
    private boolean pollingActive = false;

    /**
     * False while a midroll break owns the player, as set by the "s=ad_s" response. The "s=ad_e"
     * branch resumes content only when it is false.
     */
    private boolean livePlaying = true;

    private boolean castPlaying = false;

    /**
     * True from the "s=ad_s" response until "s=ad_e", PiP entry or a release. It blocks a second
     * break from starting and stops onTracksChanged from recording ad formats as the user's
     * quality.
     */
    boolean midrollActive = false;

    /**
     * Cleared by resumeContent. While it is true, onPlayerStateChanged sends neither
     * onPlaybackStarted nor onPlaybackStopped, so ad buffering is not reported as content
     * stopping.
     */
    private boolean midrollStarted = false;

    /**
     * Counts ads played in the current non-VMAP break. playNext returns to content once this
     * reaches getMaxMidrollAds.
     */
    private int midrollPlayCount = 0;

    /**
     * Index into the channel's midroll tag list. preFetchMidroll advances it modulo the list size,
     * and each new break resets it to 0.
     */
    private int midrollTagIndex = 0;

    private TextView midrollLabel = null;

    /**
     * Error overlay, created on the first showError call and reused afterwards. The network
     * listener hides it when the connection returns.
     */
    private TextView errorText = null;

    private TextView castStatusText = null;

    Boolean contentPaused;

    Boolean allAdsCompleted;

    /**
     * Checked together with slowNetwork before the real preroll tag is used and before midroll
     * polling starts.
     */
    private Boolean unavailable;

    /**
     * Set TRUE by checkNetworkType on a 2G connection. initPlayerManager then gives the preroll
     * loader an empty tag, and the READY handler does not start midroll polling.
     */
    private Boolean slowNetwork;

    /**
     * FALSE until the first non-ad READY or discontinuity after a (re)start. That transition
     * reports play, enables the controller and records startPosition. init, resumeAfterPreRollFail
     * and the preroll's content-resume event reset it to FALSE.
     */
    private Boolean liveTvPlaying;

    /**
     * Set TRUE once setupWebView finishes. While it is TRUE, closeFullscreenDialog does nothing.
     */
    private Boolean webViewReady;

    /**
     * playerManagerCreated stops initPlayerManager from creating the ads loader and starting
     * playback twice, and initCalled does the same for init. Both are cleared before a deliberate
     * rebuild.
     */
    private boolean playerManagerCreated;
    private boolean initCalled;
    private boolean networkConnected;
    private boolean contentInitialized;

    /**
     * adElapsedMs is the play time measured when the preroll hands back to content, and
     * getTimePlayerPlayed subtracts it. contentPlayedMs is added in that method, and this code
     * only ever resets it to 0.
     */
    private long adElapsedMs;
    private long contentPlayedMs;

    /**
     * Host layouts swapped by opening and closing fullscreen. Each one is optional and is left
     * alone when null.
     */
    private RelativeLayout normalLayout, detailsLayout, fullscreenLayout;
    private Boolean fullscreen;

    /**
     * Player position when live content first became ready. Zero means not yet recorded, and
     * getTimePlayerPlayed then takes the current position instead.
     */
    private long startPosition;

    /**
     * Set by pausePlayer and cleared by resumePlayer or when onPlaybackStarted is sent. Each
     * rebuild path pauses again while it is set, and midroll polling does not start.
     */
    private boolean pausedByUser;

    private boolean pipMode;

    /**
     * Records whether the spinner was shown by a path that set this flag. The periodic task in
     * init hides a visible spinner only when this is false.
     */
    boolean loadingVisible;

    private AdsManager prerollAdsManager;

    /**
     * "-1" means Auto. applySelection sets "" for a manual pick, and onTracksChanged then replaces
     * that with the selected format id. processQualityTracks compares this value with track
     * indexes to mark the selected item.
     */
    String selectedQualityKey;

    /**
     * Scratch flag for the label check in processQualityTracks; it only has meaning inside that
     * loop.
     */
    private boolean duplicateTrack;

    private final MediaRouter.Callback routeCallback;

    private String channelName;

    private Context context;

    private PlayerView playerView;

    TrackingConfig trackingConfig;

    /**
     * Set when an ad is clicked. isPipSupported refuses PiP until resumePlayer clears it.
     */
    private boolean adClicked;

    /**
     * True once the saved quality has been applied. Release paths and ad events set it false, so
     * applySavedQuality runs again on the next play.
     */
    private boolean qualityApplied;

    /**
     * Sets the boxed flags to FALSE first, because they are later unboxed with ! and would throw
     * on null. With a non-null context and view, it shows the spinner, listens for network
     * changes, then starts the web view or the native player. When AppState.configReadingCompleted
     * is false, it waits for the config loader first. With a null context or view, only the
     * defaults and the route callback are set.
     */
    public LiveTvPlayerManager(Context ctx, PlayerView view, String name, TrackingConfig config) {
        Boolean falseValue = Boolean.FALSE;
        contentPaused = falseValue;
        allAdsCompleted = falseValue;
        unavailable = falseValue;
        // slowNetwork, liveTvPlaying, webViewReady and fullscreen all start from the same FALSE
        // value held in unavailable.
        slowNetwork = unavailable;
        liveTvPlaying = unavailable;
        webViewReady = unavailable;
        playerManagerCreated = false;
        initCalled = false;
        networkConnected = true;
        contentInitialized = false;
        adElapsedMs = 0L;
        contentPlayedMs = 0L;
        normalLayout = null;
        detailsLayout = null;
        fullscreenLayout = null;
        fullscreen = unavailable;
        startPosition = 0L;
        pausedByUser = false;
        pipMode = false;
        loadingVisible = false;
        prerollAdsManager = null;
        selectedQualityKey = "-1";
        duplicateTrack = false;
        // The route callback is created before the context check because the field is final and
        // must be assigned on every path through the constructor.
        routeCallback = new MediaRouter.Callback() {
            @Override
            public void onRouteSelected(MediaRouter router, MediaRouter.RouteInfo route) {
                Log.d(LiveTvPlayerManager.logTag, "onRouteSelected: route=" + route);
                try {
                    // Only remote-playback routes are recorded; selecting any other route leaves
                    // selectedRoute unchanged.
                    if (route.supportsControlCategory("android.media.intent.category.REMOTE_PLAYBACK")) {
                        LiveTvPlayerManager.selectedRoute = route;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRouteUnselected(MediaRouter router, MediaRouter.RouteInfo route, int reason) {
                Log.d(LiveTvPlayerManager.logTag, "onRouteUnselected: route=" + route);
                try {
                    if (route.supportsControlCategory("android.media.intent.category.REMOTE_PLAYBACK")) {
                        // An existing route controller is released and dropped before the
                        // unselected route is stored.
                        if (LiveTvPlayerManager.selectedRoute != null && routeController != null) {
                            routeController.onRelease();
                            routeController = null;
                        }
                        LiveTvPlayerManager.selectedRoute = route;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Without a context or view nothing starts, and later calls that check context or
        // playerView stay inactive.
        if (ctx != null && view != null) {
            try {
                channelName = name;
                context = ctx;
                playerView = view;
                trackingConfig = config;
                pipMode = false;
                pausedByUser = false;
                adClicked = false;
                // Clearing the shared released flag lets the resume and rebuild paths, which check
                // AppState.playerReleased, run again for this new manager.
                AppState.playerReleased = Boolean.FALSE;
                // Starting true means the first play after construction skips applySavedQuality,
                // unless an ad event or a release has cleared the flag by then.
                qualityApplied = true;
                videoMode = true;
                PrefsHelper.init(ctx);
                registerNetworkListener();
                showLoading(playerView, context);
                // When config is not yet read, loadConfig starts the read. The load listener then
                // repeats the web-view-or-player choice after it completes, but only if the
                // manager is still in video mode.
                if (!AppState.configReadingCompleted) {
                    ConfigLoader.loadConfig(context, channelName, true);
                    ConfigLoader.setLoadListener(() -> {
                        if (videoMode) {
                            Log.d(logTag + "PD", "call initPlayerManager after setConfigLoadListener.");
                            if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnableWebView()) {
                                setupWebView(playerView, context);
                            } else {
                                initPlayerManager(playerView, context, channelName);
                            }
                        }
                    });
                } else if (videoMode) {
                    Log.d(logTag + "PD", "call initPlayerManager from else.");
                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnableWebView()) {
                        setupWebView(playerView, context);
                    } else {
                        initPlayerManager(playerView, context, channelName);
                    }
                }
            } catch (Exception e) {
                AnalyticsTracker.getInstance().logError(channelName, "PlayerManager", e.getLocalizedMessage(), 1L);
                Log.e(logTag, "" + e);
            }
        }
    }

    /**
     * Chooses the token request style from getIsTokenPost: a null or false flag means the GET
     * variant. Nothing happens for a channel without config. prepareWithAds and resumeOnly pass
     * through to the response handler.
     */
    private void fetchStreamUrl(Context context, PlayerView view, String channel, boolean prepareWithAds, boolean resumeOnly) {
        if (getChannelConfig(channel) != null) {
            if (getChannelConfig(channel).getIsTokenPost() != null && getChannelConfig(channel).getIsTokenPost()) {
                getLiveTvUrlUsingTokenPost(context, view, channel, prepareWithAds, resumeOnly);
            } else {
                getLiveTvUrlUsingTokenGet(context, view, channel, prepareWithAds, resumeOnly);
            }
        }
    }

    /**
     * The route callback is removed before the player is released, and the cast session is ended
     * before both references are dropped. A rebuilt CastPlayer therefore starts with no session
     * from this manager. Does nothing when castPlayer is null.
     */
    private void releaseCastPlayer() {
        try {
            if (castPlayer != null) {
                if (mediaRouter != null) {
                    mediaRouter.removeCallback(routeCallback);
                }
                castPlayer.release();
                if (castContext != null) {
                    castContext.getSessionManager().endCurrentSession(true);
                }
                castPlayer = null;
                castContext = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a Volley string request to getTokenAuth and writes the playable URL into the config's
     * extraUrl. A tokenKey of "hls" uses the hls field of the JSON reply. "video_token" appends
     * the reply's videoToken to livetvUrl, so "base" plus "abc" gives "baseabc". Any other key
     * keeps livetvUrl as it is. The method then resumes content only or runs init.
     */
    private void getLiveTvUrlUsingTokenGet(Context context, PlayerView view, String channel, boolean prepareWithAds, boolean resumeOnly) {
        Log.d(logTag, "getLiveTvUrlUsingTokenGet");
        try {
            // Created lazily, and later shared with midroll polling.
            if (pollingQueue == null) {
                pollingQueue = Volley.newRequestQueue(context);
            }
            if (getChannelConfig(channel) != null) {
                StringRequest request = new StringRequest(0, getChannelConfig(channel).getTokenAuth(), response -> {
                    try {
                        if (getChannelConfig(channel) != null) {
                            if (getChannelConfig(channel).getTokenKey().equalsIgnoreCase("hls")) {
                                getChannelConfig(channel).setExtraUrl(new com.google.gson.Gson().fromJson(response, StreamUrls.class).getHls());
                            } else if (getChannelConfig(channel).getTokenKey().equalsIgnoreCase("video_token")) {
                                getChannelConfig(channel).setExtraUrl(getChannelConfig(channel).getLivetvUrl()
                                        + new com.google.gson.Gson().fromJson(response, StreamUrls.class).getVideoToken());
                            } else {
                                getChannelConfig(channel).setExtraUrl(getChannelConfig(channel).getLivetvUrl());
                            }
                            // resumeOnly skips init and its preroll and only rebuilds the content
                            // player.
                            if (resumeOnly) {
                                resumeAfterPreRollFail(context, channel);
                            } else {
                                init(context, view, channel, prepareWithAds);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, error -> {
                    showError(context, view, channel, "Error while loading LiveTV");
                    Log.e(logTag, "Error while getting LiveTv url.");
                });
                pollingQueue.add(request);
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "doHttpCallToPollingUrl", e.getLocalizedMessage(), 1L);
            Log.d(logTag, "doHttpCallToPollingUrl: " + e);
        }
    }

    /**
     * Tears down playback but leaves the manager reusable. It clears the init guards so init can
     * run again, and stops polling first so no poll reaches a released player. Unlike release, it
     * keeps the cast player, route callback and context.
     */
    private void releaseInternally() {
        try {
            Log.d(logTag, "inside releaseInternally");
            stopPolling();
            contentInitialized = false;
            initCalled = false;
            // Cleared so the saved quality is applied again once the rebuilt player starts
            // playing.
            qualityApplied = false;
            if (livePlayer != null) {
                livePlayer.release();
                livePlayer = null;
            }
            if (mediaSession != null) {
                mediaSession.release();
            }
            if (audioPlayerManager != null) {
                audioPlayerManager.release();
                audioManager = null;
            }
            hideMidrollLoading();
            // The midroll loader is released only while a break is active, and midrollActive is
            // cleared with it so the next "s=ad_s" can start a new break.
            if (midrollActive && midrollAdsLoader != null) {
                midrollAdsLoader.release();
                midrollActive = false;
            }
            if (adsLoader != null) {
                adsLoader.setPlayer(null);
                adsLoader.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds request headers from the channel's tokenHeaders list, then calls the token API
     * through Retrofit, with getTokenBaseApi as base URL and getTokenAuthApi as path. tokenKey
     * handling matches the GET variant, with the two named keys checked in the other order.
     */
    private void getLiveTvUrlUsingTokenPost(Context context, PlayerView view, String channel, boolean prepareWithAds, boolean resumeOnly) {
        Log.d(logTag, "getLiveTvUrlUsingTokenPost");
        try {
            HashMap<String, String> headers = new HashMap<>();
            // Duplicate header keys keep the later value, because HashMap.put replaces the earlier
            // entry. If getTokenHeaders returns null, the loop throws and the outer catch logs the
            // error.
            for (int i = 0; i < getChannelConfig(channel).getTokenHeaders().size(); i++) {
                headers.put(((KeyValue) getChannelConfig(channel).getTokenHeaders().get(i)).getKey(),
                        ((KeyValue) getChannelConfig(channel).getTokenHeaders().get(i)).getValue());
            }
            ApiClient.getClient(getChannelConfig(channel).getTokenBaseApi()).create(ApiService.class)
                    .getToken(headers, getChannelConfig(channel).getTokenAuthApi()).enqueue(new Callback<StreamUrls>() {
                @Override
                public void onResponse(Call<StreamUrls> call, Response<StreamUrls> response) {
                    try {
                        // Only successful responses are used. A non-2xx response shows the error
                        // view, as a failed request does.
                        if (response != null && response.isSuccessful() && getChannelConfig(channel) != null) {
                            if (getChannelConfig(channel).getTokenKey().equalsIgnoreCase("video_token")) {
                                getChannelConfig(channel).setExtraUrl(getChannelConfig(channel).getLivetvUrl() + response.body().getVideoToken());
                            } else if (getChannelConfig(channel).getTokenKey().equalsIgnoreCase("hls")) {
                                getChannelConfig(channel).setExtraUrl(response.body().getHls());
                            } else {
                                getChannelConfig(channel).setExtraUrl(getChannelConfig(channel).getLivetvUrl());
                            }
                            if (resumeOnly) {
                                resumeAfterPreRollFail(context, channel);
                            } else {
                                init(context, view, channel, prepareWithAds);
                            }
                        } else {
                            showError(context, view, channel, "Error while loading LiveTV");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<StreamUrls> call, Throwable throwable) {
                    showError(context, view, channel, "Error while loading LiveTV");
                    Log.e(LiveTvPlayerManager.logTag, "Error while getting LiveTv url.");
                }
            });
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "doHttpCallToPollingUrl", e.getLocalizedMessage(), 1L);
            Log.d(logTag, "doHttpCallToPollingUrl: " + e);
        }
    }

    /**
     * Uses a user agent built from the context and the name "LiveTvPlayer". Without a context, for
     * example after release, the old factory is kept.
     */
    private void buildDataSourceFactory() {
        try {
            if (context != null) {
                dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "LiveTvPlayer"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Played time of the live content, excluding the preroll
    private long getTimePlayerPlayed(SimpleExoPlayer player) {
        // Result in milliseconds, worked out in up to three tries, all of which subtract the
        // period's window offset from the position. Example with contentPlayedMs 0, startPosition
        // 30000 and adElapsedMs 20000: position 90000 gives 90000 - 30000 - 20000 = 40000. A
        // negative result moves on to the next try. Any exception returns 0.
        long currentPosition;
        long playedMs;
        try {
            Timeline.Period period = new Timeline.Period();
            currentPosition = player.getCurrentPosition();
            Timeline currentTimeline = player.getCurrentTimeline();
            // A non-empty timeline makes the position relative to the current period by
            // subtracting positionInWindowMs. An empty timeline leaves the raw position.
            if (!currentTimeline.isEmpty()) {
                currentPosition -= currentTimeline.getPeriod(player.getCurrentPeriodIndex(), period).getPositionInWindowMs();
            }
            // With no start recorded yet, the unadjusted current position becomes the start, so
            // the first try begins near zero.
            if (startPosition == 0L) {
                startPosition = player.getCurrentPosition();
            }
            Log.d(logTag, "finalPlayDuration separate " + currentPosition + ", " + contentPlayedMs + ", " + startPosition + ", " + adElapsedMs);
            Log.d(logTag, "finalPlayDuration " + (contentPlayedMs + currentPosition - startPosition - adElapsedMs));
            // First try: time since startPosition minus ad time, for example 0 + 90000 - 30000 -
            // 20000 = 40000.
            long withoutStart = contentPlayedMs + currentPosition - startPosition - adElapsedMs;
            if (withoutStart >= 0L) {
                Log.d(logTag, "finalPlayDuration " + withoutStart);
                return withoutStart;
            }
            // Second try, used when startPosition pushed the first result below zero. Position
            // 20000, start 30000 and ads 5000 give -15000 first, then 20000 - 5000 = 15000 here.
            long withoutAds = contentPlayedMs + currentPosition - adElapsedMs;
            Log.d(logTag, "finalPlayDuration " + withoutAds);
            if (withoutAds >= 0L) {
                return withoutAds;
            }
            Log.d(logTag, "finalPlayDuration " + currentPosition + contentPlayedMs);
            // Last resort: a negative position counts as 0, so with contentPlayedMs 0 and position
            // -500 the result is 0.
            if (currentPosition < 0L) {
                currentPosition = 0L;
            }
            playedMs = contentPlayedMs;
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
        return currentPosition + playedMs;
    }

    /**
     * Wraps the current dataSourceFactory, so it must follow buildDataSourceFactory. A failure is
     * only logged and leaves hlsFactory as it was.
     */
    private void buildHlsFactory() {
        try {
            hlsFactory = new HlsMediaSource.Factory(dataSourceFactory);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like releaseInternally, but the player is stopped with reset before release, which drops its
     * media and position. playAudioFromVideo, playVideoFromAudio and onCastSessionAvailable use it
     * to clear local playback before switching output.
     */
    private void reset() {
        try {
            contentInitialized = false;
            initCalled = false;
            qualityApplied = false;
            stopPolling();
            Log.d(logTag, "inside reset");
            if (livePlayer != null) {
                livePlayer.stop(true);
                livePlayer.release();
                livePlayer = null;
            }
            if (mediaSession != null) {
                mediaSession.release();
            }
            hideMidrollLoading();
            if (midrollActive && midrollAdsLoader != null) {
                midrollAdsLoader.release();
                midrollActive = false;
            }
            if (audioPlayerManager != null) {
                audioPlayerManager.release();
                audioManager = null;
            }
            if (adsLoader != null) {
                adsLoader.setPlayer(null);
                adsLoader.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches a new anonymous Player.EventListener. It turns ExoPlayer callbacks into
     * PlayerEventListener calls, UI changes, analytics events and midroll polling. Runs after each
     * prepare of a new or reused player. Each call resets playbackFlags to {false}, so callers
     * that must not announce playback again set it back to true straight away.
     */
    private void handlePlayerEventListener(Context context, PlayerView view, SimpleExoPlayer player, String channel) {
        Log.d(logTag, "inside handlePlayerEventListener");
        playbackFlags = new boolean[]{false};
        player.addListener(new Player.EventListener() {
            @Override
            public void onTracksChanged(TrackGroupArray groups, TrackSelectionArray selections) {
                try {
                    // Skipped in Auto and during a midroll, so only a manual choice on content
                    // records the format id selected for renderer 0.
                    if (!selectedQualityKey.equals("-1") && !midrollActive) {
                        selectedQualityKey = ((ExoTrackSelection) selections.get(0)).getSelectedFormat().id;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Log.d(LiveTvPlayerManager.logTag, "inside onPlayerStateChanged " + isPlaying);
                // Starting to play is when the quality button becomes usable and the saved quality
                // is applied, at most once per qualityApplied reset.
                if (isPlaying) {
                    if (streamQualityIcon != null && getChannelConfig(channel) != null && getChannelConfig(channel).getEnableSettings()) {
                        streamQualityIcon.setVisibility(View.VISIBLE);
                        streamQualityIcon.setEnabled(true);
                        applySavedQuality();
                    }
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                        loadingVisible = false;
                    }
                }
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                try {
                    Log.d(LiveTvPlayerManager.logTag, "onLoadingChanged: isLoading :: " + isLoading);
                    if (LiveTvPlayerManager.getListener() != null) {
                        LiveTvPlayerManager.getListener().onLoadingChanged(isLoading);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                try {
                    Log.d(LiveTvPlayerManager.logTag, "inside onPlayerStateChanged: " + playbackState);
                    if (LiveTvPlayerManager.getListener() != null) {
                        try {
                            String stateName = "";
                            // Maps ExoPlayer's numeric states to the names the listener receives,
                            // and sends an empty name for unknown values. STATE_BUFFERING also
                            // shows the spinner. STATE_READY enables the quality button when
                            // settings are on.
                            if (playbackState == 1) {
                                stateName = "STATE_IDLE";
                            } else if (playbackState == 2) {
                                stateName = "STATE_BUFFERING";
                                if (loadingProgress != null) {
                                    loadingProgress.setVisibility(View.VISIBLE);
                                    loadingVisible = true;
                                }
                            } else if (playbackState == 3) {
                                if (streamQualityIcon != null && getChannelConfig(channel) != null && getChannelConfig(channel).getEnableSettings()) {
                                    streamQualityIcon.setVisibility(View.VISIBLE);
                                    streamQualityIcon.setEnabled(true);
                                }
                                stateName = "STATE_READY";
                            } else if (playbackState == 4) {
                                stateName = "STATE_ENDED";
                            }
                            LiveTvPlayerManager.getListener().onPlayerStateChanged(playWhenReady, stateName);
                            // READY while playing sends onPlaybackStarted once per flag cycle, and
                            // not during a midroll. playWhenReady without READY requests focus
                            // again. playWhenReady false sends onPlaybackStopped only when a start
                            // was sent and the player is not released.
                            if (playWhenReady && playbackState == 3) {
                                loadingVisible = false;
                                if (LiveTvPlayerManager.getListener() != null && !playbackFlags[0] && !midrollStarted) {
                                    LiveTvPlayerManager.getListener().onPlaybackStarted();
                                    playbackFlags[0] = true;
                                    pausedByUser = false;
                                }
                            } else if (playWhenReady) {
                                requestAudioFocus(context);
                            } else if (LiveTvPlayerManager.getListener() != null && !AppState.playerReleased && playbackFlags[0] && !midrollStarted) {
                                LiveTvPlayerManager.getListener().onPlaybackStopped();
                                playbackFlags[0] = false;
                            }
                        } catch (Exception e) {
                            AnalyticsTracker.getInstance().logError(channel, "onPlayerStateChanged", e.getLocalizedMessage(), 1L);
                            Log.d(LiveTvPlayerManager.logTag, "onPlayerStateChanged: " + e);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This second stage runs whether or not a listener exists, and skips ad playback,
                // so preroll or midroll READY states do not mark live content as started.
                try {
                    if (player != null) {
                        if (!player.isPlayingAd()) {
                            try {
                                // First content READY after a (re)prepare. Flipping liveTvPlaying
                                // to TRUE makes this block run once per prepare, and startPosition
                                // is taken here for getTimePlayerPlayed.
                                if (!liveTvPlaying && playbackState == 3) {
                                    if (!liveTvPlayReported) {
                                        AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "play", "", 1L);
                                        liveTvPlayReported = true;
                                    }
                                    Log.d(LiveTvPlayerManager.logTag, "LiveTV Play");
                                    liveTvPlaying = Boolean.TRUE;
                                    view.setUseController(true);
                                    startPosition = player.getCurrentPosition();
                                    requestAudioFocus(context);
                                    if (loadingProgress != null) {
                                        loadingProgress.setVisibility(View.GONE);
                                        loadingVisible = false;
                                    }
                                    view.showController();
                                    if (castButton != null) {
                                        Log.d(LiveTvPlayerManager.logTag, "LiveTV Play mExoCastIcon");
                                        CastButtonFactory.setUpMediaRouteButton(context, castButton);
                                        // Removing castStateListener before adding it keeps one
                                        // registration from this path, however often content
                                        // becomes ready. castContext is set in initPlayerManager
                                        // whenever castButton is kept.
                                        if (castContext.getCastState() != 1) {
                                            castButton.setVisibility(View.VISIBLE);
                                            Log.d(LiveTvPlayerManager.logTag, "LiveTV Play mExoCastIcon" + castContext.getCastState());
                                        }
                                        castContext.removeCastStateListener(castStateListener);
                                        castContext.addCastStateListener(castStateListener);
                                    }
                                }
                                // Polling starts 15000 ms after READY when the network is not 2G,
                                // no break is running, the channel allows midroll tags, no loop is
                                // running and the user has not paused. pollingActive makes
                                // repeated READY events harmless.
                                if (playbackState == 3 && !slowNetwork && !unavailable && !midrollActive && getChannelConfig(channel) != null
                                        && !getChannelConfig(channel).getDisableMidrollAdtags() && !pollingActive && !pausedByUser) {
                                    startPollingForMidroll(player, channel, 15000L);
                                }
                            } catch (Exception e) {
                                AnalyticsTracker.getInstance().logError(channel, "onPlayerStateChanged", e.getLocalizedMessage(), 1L);
                                Log.e(LiveTvPlayerManager.logTag, "onPlayerStateChanged: " + e);
                            }
                        }
                    } else {
                        resumeAfterPreRollFail(context, channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                try {
                    Log.d(LiveTvPlayerManager.logTag, "error.type: " + error.type + " with message: " + error.getMessage());
                    if (LiveTvPlayerManager.getListener() != null) {
                        LiveTvPlayerManager.getListener().onPlayerError(error);
                    }
                    AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "error", error.getMessage(), error.type);
                    int type = error.type;
                    if (type != 0) {
                        if (type != 1) {
                            if (type != 2) {
                                if (type != 3) {
                                    if (type != 4) {
                                        Log.d(LiveTvPlayerManager.logTag, "Some Error with Player " + error.getMessage());
                                    } else {
                                        Log.d(LiveTvPlayerManager.logTag, "TYPE_OUT_OF_MEMORY: " + error.getMessage());
                                    }
                                } else {
                                    Log.d(LiveTvPlayerManager.logTag, "TYPE_REMOTE: " + error.getLocalizedMessage());
                                }
                            } else {
                                Log.d(LiveTvPlayerManager.logTag, "TYPE_UNEXPECTED: " + error.getUnexpectedException().getMessage());
                            }
                        } else {
                            Log.d(LiveTvPlayerManager.logTag, "TYPE_RENDERER: " + error.getRendererException().getMessage());
                        }
                    } else {
                        Log.d(LiveTvPlayerManager.logTag, "TYPE_SOURCE: " + error.getSourceException().getMessage());
                    }
                    // A source error (type 0) with a config and context rebuilds playback through
                    // retryPlayback. Any other type, or a source error without config, shows the
                    // error overlay with the channel's configured message.
                    if (error.type == 0 && getChannelConfig(channel) != null && context != null) {
                        retryPlayback(context);
                    } else {
                        showError(context, view, channel, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                // A discontinuity outside an ad, such as the switch from preroll to content, is
                // handled like the first READY: the same one-time play report and controller
                // setup, but startPosition is not recorded here. It also starts midroll polling
                // without the 2G check used on the READY path.
                Log.d(LiveTvPlayerManager.logTag, "inside onPositionDiscontinuity and isLivePlaying: " + livePlaying);
                try {
                    if (player != null) {
                        if (!player.isPlayingAd()) {
                            if (!liveTvPlaying) {
                                if (loadingProgress != null) {
                                    loadingProgress.setVisibility(View.GONE);
                                    loadingVisible = false;
                                }
                                if (!liveTvPlayReported) {
                                    AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "play", "", 1L);
                                    liveTvPlayReported = true;
                                }
                                Log.d(LiveTvPlayerManager.logTag, "LiveTV Play");
                                liveTvPlaying = Boolean.TRUE;
                                view.setUseController(true);
                                requestAudioFocus(context);
                                view.showController();
                                if (castButton != null) {
                                    CastButtonFactory.setUpMediaRouteButton(context, castButton);
                                    if (castContext.getCastState() != 1) {
                                        castButton.setVisibility(View.VISIBLE);
                                    }
                                    castContext.removeCastStateListener(castStateListener);
                                    castContext.addCastStateListener(castStateListener);
                                }
                            }
                            if (!midrollActive && !unavailable && getChannelConfig(channel) != null && !getChannelConfig(channel).getDisableMidrollAdtags() && !pollingActive
                                    && !pausedByUser) {
                                startPollingForMidroll(player, channel, 15000L);
                            }
                        }
                    } else {
                        resumeAfterPreRollFail(context, channel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {}

            @Override
            public void onRepeatModeChanged(int value) {}

            @Override
            public void onSeekProcessed() {}

            @Override
            public void onPlaybackSuppressionReasonChanged(int value) {}

            @Override
            public void onShuffleModeEnabledChanged(boolean enabled) {}
        });
    }

    /**
     * A new selector with default parameters drops any manual quality override; applySavedQuality
     * restores the saved resolution on a later play.
     */
    private void buildTrackSelector() {
        try {
            if (context != null) {
                trackSelectorParams = (trackSelectorBuilder = new DefaultTrackSelector.ParametersBuilder(context)).build();
                (trackSelector = new DefaultTrackSelector(context)).setParameters(trackSelectorParams);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The content-only restart used after preroll errors, token re-fetches with resumeOnly,
     * retries and error-overlay taps. When livePlayer is null it rebuilds the player and
     * factories, then prepares the content URL without ads, starts polling and attaches a new
     * event listener. Nothing happens after release or without config.
     */
    private void resumeAfterPreRollFail(Context context, String channel) {
        Log.d(logTag, "inside resumeAfterPreRollFail");
        try {
            if (loadingProgress != null) {
                Log.d(logTag, "inside resumeAfterPreRollFail progressBar");
                loadingProgress.setVisibility(View.VISIBLE);
                loadingVisible = true;
            }
            if (getChannelConfig(channel) != null && context != null && !AppState.playerReleased) {
                if (livePlayer == null) {
                    buildTrackSelector();
                    SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
                    builder.setTrackSelector(trackSelector);
                    livePlayer = builder.build();
                    buildDataSourceFactory();
                    buildHlsFactory();
                    playerView.setPlayer(livePlayer);
                }
                // Uses extraUrl as last set by the token response or by the plain-URL path.
                HlsMediaSource source = hlsMediaSource = hlsFactory.createMediaSource(Uri.parse(getChannelConfig(channel).getExtraUrl()));
                livePlayer.prepare(source);
                livePlayer.setPlayWhenReady(true);
                if (!getChannelConfig(channel).getDisableMidrollAdtags() && !pollingActive && !pausedByUser) {
                    startPollingForMidroll(livePlayer, channel, 15000L);
                }
                livePlaying = true;
                liveTvPlaying = Boolean.FALSE;
                handlePlayerEventListener(context, playerView, livePlayer, channel);
                // Pauses again after rebuilding if the user had paused, because prepare above set
                // playWhenReady.
                if (pausedByUser) {
                    pausePlayer();
                }
                // Marks playback as already announced, so the new listener does not send a second
                // onPlaybackStarted for this restart.
                if (playbackFlags != null && !playbackFlags[0]) {
                    playbackFlags[0] = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the midroll message view and drops the reference, so the next showMidrollLoading
     * builds a new one.
     */
    final void hideMidrollLoading() {
        try {
            Log.d(logTag, "inside hideMidrollLoading");
            if (midrollLabel != null) {
                playerView.removeView(midrollLabel);
                midrollLabel = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the player to live content after a midroll or a PiP exit. It clears midrollStarted
     * so state changes are reported again, prepares the content URL and restores the controller. A
     * prepare failure is only logged and the remaining steps still run. Without config, after
     * release, or without context, it does nothing.
     */
    final void resumeContent(SimpleExoPlayer player, String channel) {
        try {
            if (getChannelConfig(channel) != null && context != null && !AppState.playerReleased) {
                midrollStarted = false;
                if (livePlayer == null) {
                    buildTrackSelector();
                    SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
                    builder.setTrackSelector(trackSelector);
                    livePlayer = builder.build();
                    buildDataSourceFactory();
                    buildHlsFactory();
                    livePlayer = player;
                    playerView.setPlayer(player);
                }
                // Callers may pass null, in which case the current livePlayer is used.
                if (player == null) {
                    player = livePlayer;
                }
                Log.d(logTag, "inside resumeContent");
                HlsMediaSource source = hlsMediaSource = hlsFactory.createMediaSource(Uri.parse(getChannelConfig(channel).getExtraUrl()));
                try {
                    player.prepare(source);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                playerView.setPlayer(player);
                playerView.setControllerAutoShow(true);
                playerView.setUseController(true);
                playerView.showController();
                player.setPlayWhenReady(true);
                livePlaying = true;
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                    loadingVisible = false;
                }
                if (pausedByUser) {
                    pausePlayer();
                }
                if (playbackFlags != null && !playbackFlags[0]) {
                    playbackFlags[0] = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Immersive full screen: hide navigation and status bars
    private void hideSystemUi() {
        ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(5380);
    }

    /**
     * Retries after a source error. It shows the spinner, removes the midroll overlay and clears
     * the shutter colour, then releases everything first, because resumeAfterPreRollFail only
     * builds a player when livePlayer is null. Token channels fetch the URL again with resumeOnly
     * true; other channels restart directly. Web view channels are only torn down.
     */
    private void retryPlayback(Context context) {
        try {
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
                loadingVisible = true;
            }
            hideMidrollLoading();
            if (playerView != null) {
                playerView.setShutterBackgroundColor(0);
            }
            releaseInternally();
            if (getChannelConfig(channelName) != null && !getChannelConfig(channelName).getEnableWebView()) {
                if (getChannelConfig(channelName).getTokenAuthEnabled()) {
                    fetchStreamUrl(context, playerView, channelName, false, true);
                } else {
                    resumeAfterPreRollFail(context, channelName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds and starts the native player. Preconditions: initPlayerManager has created adsLoader
     * and dataSourceFactory, and the config's extraUrl holds the stream URL. A second call returns
     * at the initCalled guard. An unread config also returns, with initCalled and
     * contentInitialized already true. withPreroll false, an empty preroll tag or an
     * audio-to-video switch prepare the bare HLS source instead of the AdsMediaSource.
     */
    private void init(Context context, PlayerView view, String channel, boolean withPreroll) {
        try {
            if (getChannelConfig(channel) != null) {
                channelName = channel;
                requestAudioFocus(context);
                // The guard comes after requestAudioFocus, so even a skipped call requests focus
                // again and may pause during an active call.
                if (initCalled) {
                    Log.d(logTag + "PD", "returning from initCalled since initCalled is " + initCalled);
                    return;
                }
                initCalled = true;
                liveTvPlayReported = false;
                try {
                    if (notificationIcon != null) {
                        notificationIcon.setVisibility(View.GONE);
                    }
                    if (liveAudioLabel != null) {
                        liveAudioLabel.setVisibility(View.GONE);
                    }
                    if (getListener() != null) {
                        getListener().onVideoModeChanged(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.d(logTag + "PD", "inside init");
                contentInitialized = true;
                if (!AppState.configReadingCompleted) {
                    Log.d(logTag + "PD", "returning from init since player is not ready.");
                    return;
                }
                // Each init gets a new track selector, so earlier overrides are gone until
                // applySavedQuality runs with qualityApplied false.
                trackSelectorParams = (trackSelectorBuilder = new DefaultTrackSelector.ParametersBuilder(context)).build();
                (trackSelector = new DefaultTrackSelector(context)).setParameters(trackSelectorParams);
                // The static player may belong to an earlier run or instance, so it is released
                // before the field is overwritten.
                if (livePlayer != null) {
                    livePlayer.release();
                }
                SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
                builder.setTrackSelector(trackSelector);
                view.setPlayer(livePlayer = builder.build());
                // The preroll loader is given the player before either source below is prepared.
                adsLoader.setPlayer(livePlayer);
                hlsMediaSource = (hlsFactory = new HlsMediaSource.Factory(dataSourceFactory)).createMediaSource(Uri.parse(getChannelConfig(channel).getExtraUrl()));
                // Wraps the content source with the preroll tag, using the channel name as ad id
                // and the PlayerView as the ad overlay. It is prepared only when the preroll
                // branch below is taken.
                adsMediaSource = new AdsMediaSource(hlsMediaSource, new DataSpec(Uri.parse(getChannelConfig(channel).getPrerollAdtag())), channel,
                        new DefaultMediaSourceFactory(dataSourceFactory), adsLoader, view);
                if (getChannelConfig(channel).getEnableYouboraIntegration() && trackingConfig != null && trackingConfig.getAccountCode() != null
                        && !trackingConfig.getAccountCode().isEmpty()) {
                    setupYoubora(context, getChannelConfig(channel).getExtraUrl());
                }
                // The condition groups as (config present and preroll tag empty) or
                // audioToVideoSwitch or not withPreroll. Any true part plays content without the
                // preroll.
                if (getChannelConfig(channel) != null && getChannelConfig(channel).getPrerollAdtag().isEmpty() || audioToVideoSwitch || !withPreroll) {
                    livePlayer.prepare(hlsMediaSource);
                } else {
                    livePlayer.prepare(adsMediaSource);
                }
                livePlayer.setPlayWhenReady(true);
                // Both the manager itself and the anonymous listener added by
                // handlePlayerEventListener receive events from this player.
                livePlayer.addListener(this);
                if (pausedByUser) {
                    pausePlayer();
                }
                liveTvPlaying = Boolean.FALSE;
                livePlaying = true;
                // Exposes the player through a media session connector. releaseInternally, reset
                // and release release this session.
                mediaSession = new MediaSessionCompat(context, "com.example.livetv");
                new MediaSessionConnector(mediaSession).setPlayer(livePlayer);
                mediaSession.setActive(true);
                handlePlayerEventListener(context, view, livePlayer, channel);
                // After an audio-to-video switch, playback is marked as already announced so the
                // new listener does not send onPlaybackStarted again.
                if (audioToVideoSwitch && playbackFlags != null) {
                    playbackFlags[0] = true;
                }
                setupPrerollAdsListener(livePlayer, context, channel);
                Log.d(logTag, "playerView: " + playerView);
                initFullScreenButton(context, view, view.getOverlayFrameLayout(), livePlayer);
                initFullScreenDialog(context);
                if (adsLabel != null) {
                    adsLabel.setVisibility(View.VISIBLE);
                }
                // Every 3000 ms the task hides a stale spinner and requests audio focus again
                // while playing. In audio mode it shows or blanks the "Live Audio" text depending
                // on whether the audio player is playing. It reschedules itself while either
                // player exists, so it stops once both are released.
                Handler handler = new Handler();
                // Periodic check of the loading spinner, audio focus and the live audio label
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The spinner is hidden only when it is showing while loadingVisible
                            // is false, the player wants to play, content is live and the network
                            // is connected.
                            if (loadingProgress != null && loadingProgress.getVisibility() == View.VISIBLE && LiveTvPlayerManager.livePlayer != null
                                    && LiveTvPlayerManager.livePlayer.getPlayWhenReady() && livePlaying && networkConnected && !loadingVisible) {
                                loadingProgress.setVisibility(View.GONE);
                                loadingVisible = false;
                            }
                            if (LiveTvPlayerManager.livePlayer != null && LiveTvPlayerManager.livePlayer.getPlayWhenReady() && audioManager != null) {
                                requestAudioFocus(context);
                            }
                            if (audioPlayerManager != null && !LiveTvPlayerManager.videoMode) {
                                if (audioPlayerManager.isPlaying()) {
                                    showLiveAudioLabel(context, true);
                                } else {
                                    showLiveAudioLabel(context, false);
                                }
                            }
                            if (LiveTvPlayerManager.livePlayer != null || audioPlayerManager != null) {
                                handler.postDelayed(this, 3000L);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000L);
            }
        } catch (Exception e) {
            Log.e(logTag, "exception from init with message: " + e.getMessage());
            AnalyticsTracker.getInstance().logError(channelName, "init", e.getLocalizedMessage(), 1L);
            reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * Looks up the custom controller views inside the PlayerView and wires their clicks.
     * Visibility follows the channel config: the cast button needs getEnableCastPlayer, the
     * quality icon getEnableSettings, the audio icon getAudioOnPlayer. Exceptions are logged,
     * reported to analytics and passed to the listener.
     */
    private void initFullScreenButton(Context context, PlayerView view, FrameLayout layout, SimpleExoPlayer player) {
        try {
            Log.d(logTag, "inside initFullScreenButton: " + playerView);
            playerView = view;
            customControls = (RelativeLayout) view.findViewById(PlayerIds.custom_controller);
            Log.d(logTag, "inside initFullScreenButton - 1 controlView: " + customControls);
            fullscreenIcon = (ImageView) customControls.findViewById(PlayerIds.exo_fullscreen_icon);
            playPauseLayout = (LinearLayout) customControls.findViewById(PlayerIds.playPause);
            customControls.setBackgroundColor(Color.parseColor("#66000000"));
            playerView.setControllerShowTimeoutMs(3000);
            playerView.setControllerHideOnTouch(false);
            (playCastIcon = (ImageView) customControls.findViewById(PlayerIds.play_cast)).setVisibility(View.GONE);
            (pauseCastIcon = (ImageView) customControls.findViewById(PlayerIds.pause_cast)).setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 21) {
                customControls.setElevation(48.0F);
            }
            // A kept cast button gets the route selector that initPlayerManager built before
            // calling init.
            if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnableCastPlayer()) {
                (castButton = (MediaRouteButton) customControls.findViewById(PlayerIds.exo_cast_icon)).setVisibility(View.VISIBLE);
                castButton.setRouteSelector(routeSelector);
            } else {
                (castButton = (MediaRouteButton) customControls.findViewById(PlayerIds.exo_cast_icon)).setVisibility(View.GONE);
                // Nulling the field makes every later cast-button step skip, because each one
                // checks castButton for null.
                castButton = null;
            }
            streamQualityIcon = (ImageView) customControls.findViewById(PlayerIds.stream_quality_icon);
            if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnableSettings()) {
                streamQualityIcon.setVisibility(View.VISIBLE);
            } else {
                streamQualityIcon.setVisibility(View.GONE);
            }
            audioIcon = (ImageView) customControls.findViewById(PlayerIds.audio_player_icon);
            videoIcon = (ImageView) customControls.findViewById(PlayerIds.video_player_icon);
            TextView durationView = (TextView) customControls.findViewById(PlayerIds.exo_duration);
            View progressView = (DefaultTimeBar) customControls.findViewById(PlayerIds.exo_progress);
            TextView positionView = (TextView) customControls.findViewById(PlayerIds.exo_position);
            fullscreenFrame = (FrameLayout) customControls.findViewById(PlayerIds.exo_fullscreen_frameLayout);
            // The duration, time bar and position views are made invisible; only the custom
            // buttons stay in view.
            durationView.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.INVISIBLE);
            positionView.setVisibility(View.INVISIBLE);
            // Each tap rebuilds the track list from the current selector and opens the dialog.
            streamQualityIcon.setOnClickListener(clicked -> processQualityTracks(context, true));
            if (getChannelConfig(channelName) != null && !getChannelConfig(channelName).getAudioOnPlayer()) {
                audioIcon.setVisibility(View.GONE);
            } else {
                audioIcon.setVisibility(View.VISIBLE);
            }
            // The audio and video icons switch modes and record the direction as an analytics
            // event.
            audioIcon.setOnClickListener(clicked -> {
                switchPlaybackMode(true);
                AnalyticsTracker.getInstance().trackEvent(channelName + " - LIVE", "video to audio play", "", 1L);
            });
            videoIcon.setOnClickListener(clicked -> {
                switchPlaybackMode(false);
                AnalyticsTracker.getInstance().trackEvent(channelName + " - LIVE", "audio to video play", "", 1L);
            });
            // One frame toggles both ways, based on the fullscreen flag. Opening also needs the
            // player captured at setup to be non-null.
            fullscreenFrame.setOnClickListener(clicked -> {
                if (!fullscreen) {
                    if (player != null) {
                        openFullscreenDialog(context, layout);
                    }
                } else {
                    closeFullscreenDialog(context, playerView, layout);
                }
            });
        } catch (Exception e) {
            Log.e(logTag, "Exception in initFullScreenButton with message: " + e.getMessage());
            AnalyticsTracker.getInstance().logError(channelName, "initFullScreenButton", e.getLocalizedMessage(), 1L);
            reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * Creates the "Live Audio" banner on the PlayerView once, then reuses it. playing false blanks
     * the text instead of hiding the banner. In video mode it is hidden again at once. A
     * controller timeout of 0 keeps the audio-mode controls on screen until they are hidden.
     */
    private void showLiveAudioLabel(Context context, boolean playing) {
        try {
            if (liveAudioLabel == null) {
                liveAudioLabel = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                liveAudioLabel.setLayoutParams(params);
                liveAudioLabel.setElevation(48.0F);
                liveAudioLabel.setPadding(4, 4, 4, 4);
                liveAudioLabel.setBackgroundColor(-16777216);
                liveAudioLabel.setTextColor(-1);
                liveAudioLabel.setGravity(49);
                liveAudioLabel.setText("Live Audio");
                liveAudioLabel.setTextSize(16.0F);
                playerView.addView(liveAudioLabel);
            } else {
                liveAudioLabel.setVisibility(View.VISIBLE);
            }
            if (!playing) {
                liveAudioLabel.setText("");
            } else {
                liveAudioLabel.setText("Live Audio");
            }
            if (videoMode) {
                liveAudioLabel.setVisibility(View.GONE);
            }
            playerView.setControllerShowTimeoutMs(0);
            playerView.showController();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initFullScreenDialog(Context context) {
        try {
            Log.d(logTag, "inside initFullScreenDialog");
            new FrameLayout(context).setLayoutParams(new FrameLayout.LayoutParams(-1, -1, 48));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the exception to the listener's onException when a listener is set, otherwise only
     * prints the trace. Callers record analytics themselves first.
     */
    private void reportException(Exception e) {
        if (getListener() != null) {
            getListener().onException(e);
        } else {
            e.printStackTrace();
        }
    }

    /**
     * Video-mode setup. On every call it starts UpdateServices, releases the secondary player and
     * any old cast player, builds the cast player, route selector and route callback, and loads an
     * interstitial if configured. The rest is guarded by playerManagerCreated and a read config:
     * it checks the network type and creates the preroll loader and data source factory. It then
     * fetches a token URL, or copies livetvUrl into extraUrl and calls init with preroll.
     */
    private void initPlayerManager(PlayerView view, Context context, String channel) {
        Log.d(logTag + "PD", "inside initPlayerManager");
        try {
            if (getChannelConfig(channel) != null && context != null && view != null) {
                videoMode = true;
                networkConnected = true;
                AppState.playerReleased = Boolean.FALSE;
                try {
                    // Uses the stored context rather than the parameter. A failure to start the
                    // service is only logged.
                    this.context.startService(new Intent(this.context, UpdateServices.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (SecondaryPlayerManager.player != null) {
                    SecondaryPlayerManager.player.release();
                }
                // The old CastPlayer is ended and replaced, so this manager's listener and session
                // callbacks are the ones registered on the new player.
                releaseCastPlayer();
                castContext = CastContext.getSharedInstance(this.context);
                (castPlayer = new CastPlayer(castContext)).addListener(this);
                castPlayer.setSessionAvailabilityListener(this);
                mediaRouter = MediaRouter.getInstance(this.context);
                MediaRouteSelector.Builder selectorBuilder = new MediaRouteSelector.Builder();
                selectorBuilder.addControlCategory("android.media.intent.category.REMOTE_PLAYBACK");
                routeSelector = selectorBuilder.build();
                castManager = new CastMediaFactory();
                showLoading(playerView, this.context);
                Log.d(logTag, "isConfigReadingCompleted: " + AppState.configReadingCompleted);
                registerNetworkListener();
                // The route callback is added with flag 4 on every call. releaseCastPlayer and
                // release remove it.
                mediaRouter.addCallback(routeSelector, routeCallback, 4);
                if (getChannelConfig(channel) != null) {
                    MobileAds.initialize(context);
                }
                // An interstitial loads only when back-interstitial is enabled and the ad unit id
                // is non-empty. On failure the field becomes null, so release has nothing to show.
                if (getChannelConfig(channel) != null && getChannelConfig(channel).getLivetvInterstitialBack() && getChannelConfig(channel).getLivetvInterstitialIdAdmob() != null
                        && !getChannelConfig(channel).getLivetvInterstitialIdAdmob().isEmpty()) {
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(context, getChannelConfig(channel).getLivetvInterstitialIdAdmob(), request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Log.d(LiveTvPlayerManager.logTag, error.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.d(LiveTvPlayerManager.logTag, "onAdLoaded");
                        }
                    });
                }
                // Returning after the cast and ad steps means a repeat call refreshes those but
                // does not rebuild playback.
                if (playerManagerCreated) {
                    Log.d(logTag + "PD", "returning from initPlayerManager since initPlayerManagerCalled is true");
                    return;
                }
                // Without config the read is restarted, and the method returns before setting
                // playerManagerCreated, so a later call can still finish the setup.
                if (!AppState.configReadingCompleted) {
                    ConfigLoader.reloadConfig(context, channelName, true);
                    return;
                }
                playerManagerCreated = true;
                // Must come before the loader is created, because slowNetwork decides whether the
                // preroll tag is used.
                checkNetworkType(channel);
                AnalyticsTracker.getInstance().init(context, channel);
                // On 2G, or when unavailable is set, the loader gets an empty Uri and no real
                // preroll tag is requested.
                if (!unavailable && !slowNetwork) {
                    adsLoader = new ImaAdsLoader(context, Uri.parse(getChannelConfig(channel).getPrerollAdtag()));
                } else {
                    adsLoader = new ImaAdsLoader(context, Uri.parse(""));
                }
                dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context, "LiveTvPlayer"));
                // Token channels resolve extraUrl asynchronously and call init with preroll from
                // the response. Plain channels use livetvUrl directly.
                if (getChannelConfig(channel) != null && getChannelConfig(channel).getTokenAuthEnabled()) {
                    fetchStreamUrl(context, view, channel, true, false);
                } else {
                    getChannelConfig(channel).setExtraUrl(getChannelConfig(channel).getLivetvUrl());
                    init(context, view, channel, true);
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "initPlayerManager", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    /**
     * Sets or clears bit 0x400 in the activity window's attribute flags and writes the attributes
     * back. openFullscreenDialog and closeFullscreenDialog call it as their last step.
     */
    private void setFullscreen(boolean enabled, Activity activity) {
        try {
            Log.d(logTag, "inside setFullscreen");
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            if (enabled) {
                attributes.flags |= 0x400;
            } else {
                attributes.flags &= ~0x400;
            }
            activity.getWindow().setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the options from trackingConfig only when streamUrl is non-empty; an empty URL leaves
     * them as built. A null or empty app name is replaced in trackingConfig itself with "Demo
     * Channel" before use, so later calls see that value. User id, genre and version are passed
     * only when non-empty.
     */
    private void setOptions(c.e.a.a.n.a_2 options, String streamUrl) {
        if (!streamUrl.isEmpty()) {
            Log.d(logTag, "calling setOptions");
            if (trackingConfig.getAppName() == null || trackingConfig.getAppName().isEmpty()) {
                trackingConfig.setAppName("Demo Channel");
            }
            options.D1(Boolean.TRUE);
            options.F1(streamUrl);
            options.x1(trackingConfig.getAppName());
            options.y1(trackingConfig.getAppName() + " App");
            options.v1(trackingConfig.getAppName());
            options.C1(channelName);
            options.G1(trackingConfig.getAppName() + " Live Tv");
            if (trackingConfig.getUserId() != null && !trackingConfig.getUserId().isEmpty()) {
                options.E1(trackingConfig.getUserId());
            }
            if (trackingConfig.getContentGenre() != null && !trackingConfig.getContentGenre().isEmpty()) {
                options.w1(trackingConfig.getContentGenre());
            }
            if (trackingConfig.getAppVersion() != null && !trackingConfig.getAppVersion().isEmpty()) {
                options.H1(trackingConfig.getAppVersion());
            }
        }
    }

    /**
     * Mode 0 uses 32% of the screen height, mode 1 uses 86%, and any other mode the full height.
     * On a 2000 px screen that is 640, 1720 or 2000 px. On the native player path webViewParams is
     * null and nothing changes.
     */
    private void setWebViewHeight(int mode) {
        try {
            if (webViewParams != null) {
                if (mode == 0) {
                    webViewParams.height = (int) (getScreenHeight((Activity) context) * 0.32);
                } else if (mode == 1) {
                    webViewParams.height = (int) (getScreenHeight((Activity) context) * 0.86);
                } else {
                    webViewParams.height = getScreenHeight((Activity) context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds c.e.a.a.n.a_2 and c.e.a.a.n.b_2 objects from the account code, the context and the
     * activity, and wraps livePlayer and trackSelector in c.e.a.a.i.b_2. Runs only when a player
     * and context exist. init calls it only when the channel enables that integration and
     * trackingConfig has an account code.
     */
    private void setupYoubora(Context context, String streamUrl) {
        if (livePlayer != null && context != null) {
            Log.d(logTag, "calling setYoubora");
            c.e.a.a.n.a_2 options = new c.e.a.a.n.a_2();
            options.u1(trackingConfig.getAccountCode());
            c.e.a.a.n.b_2 plugin = new c.e.a.a.n.b_2(options, context);
            setOptions(options, streamUrl);
            plugin.z3((Activity) context);
            c.e.a.a.i.b_2 adapter = new c.e.a.a.i.b_2(livePlayer);
            plugin.A3(adapter);
            adapter.N0(trackSelector);
        }
    }

    /**
     * Used instead of the native player when the channel's enableWebView is set. It initialises
     * analytics and ads, loads an interstitial if configured, then adds a web view to the
     * PlayerView and loads getWebViewUrl with JavaScript, file access and app cache enabled.
     * Setting webViewReady turns closeFullscreenDialog into a no-op for this manager.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(PlayerView view, Context context) {
        try {
            if (getChannelConfig(channelName) != null) {
                AnalyticsTracker.getInstance().init(context, channelName);
                MobileAds.initialize(context);
                // Repeats the interstitial loading from initPlayerManager, because the web view
                // path never calls that method.
                if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvInterstitialBack() && getChannelConfig(channelName).getLivetvInterstitialIdAdmob() != null
                        && !getChannelConfig(channelName).getLivetvInterstitialIdAdmob().isEmpty()) {
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(context, getChannelConfig(channelName).getLivetvInterstitialIdAdmob(), request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            Log.d(LiveTvPlayerManager.logTag, error.getMessage());
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            Log.d(LiveTvPlayerManager.logTag, "onAdLoaded");
                        }
                    });
                }
                Log.d(logTag, "inside setupWebView " + channelName);
                if (context != null) {
                    webView = showWebView(view, context);
                }
                webView.loadUrl(getChannelConfig(channelName).getWebViewUrl());
                showLoading(view, context);
                webView.setWebViewClient(new LiveWebViewClient(view, context));
                webView.setWebChromeClient(new FullscreenChromeClient());
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setAllowFileAccess(true);
                webView.getSettings().setAppCacheEnabled(true);
                webViewReady = Boolean.TRUE;
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "setupWebView", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    /**
     * Shows the black error overlay over the PlayerView and puts the manager into a stopped state.
     * It hides the spinner and ads label, sends onPlaybackStopped, clears the started flag and
     * stops polling. An empty message picks the channel's network or player error text, or a fixed
     * fallback when there is no config. The overlay is reused across calls.
     */
    private void showError(Context context, PlayerView view, String channel, String message) {
        Log.d(logTag, "inside showError");
        try {
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
                loadingVisible = false;
            }
            if (adsLabel != null) {
                adsLabel.setVisibility(View.GONE);
            }
            if (context != null) {
                try {
                    if (errorText == null) {
                        errorText = new TextView(context);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                        errorText.setLayoutParams(params);
                        errorText.setElevation(48.0F);
                        errorText.setPadding(4, 4, 4, 4);
                        errorText.setBackgroundColor(-16777216);
                        errorText.setTextColor(-1);
                        errorText.setGravity(17);
                        errorText.setVisibility(View.VISIBLE);
                        view.addView(errorText);
                    } else {
                        errorText.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (getListener() != null) {
                getListener().onPlaybackStopped();
            }
            if (playbackFlags != null && playbackFlags[0]) {
                playbackFlags[0] = false;
            }
            if (errorText != null) {
                if (message.isEmpty()) {
                    if (getChannelConfig(channel) != null) {
                        if (!networkConnected) {
                            errorText.setText(getChannelConfig(channel).getNetworkErrorMessage());
                        } else {
                            errorText.setText(getChannelConfig(channel).getPlayerErrorMessage());
                        }
                    } else if (!networkConnected) {
                        errorText.setText("Check Internet Connection!!");
                    } else {
                        errorText.setText("Some issue occurs!!");
                    }
                } else {
                    errorText.setText(message);
                }
                // A tap retries only while connected: it hides the overlay, releases, and restarts
                // content without preroll, fetching a token first for token channels. Offline, the
                // tap only shows a toast. Each showError call sets the listener again, so it uses
                // the latest channel and view.
                errorText.setOnClickListener(clicked -> {
                    try {
                        if (networkConnected) {
                            if (getChannelConfig(channel) != null && context != null) {
                                errorText.setVisibility(View.GONE);
                                if (loadingProgress != null) {
                                    loadingProgress.setVisibility(View.VISIBLE);
                                    loadingVisible = true;
                                }
                                hideMidrollLoading();
                                releaseInternally();
                                if (!getChannelConfig(channel).getEnableWebView()) {
                                    if (getChannelConfig(channel).getTokenAuthEnabled()) {
                                        fetchStreamUrl(context, view, channel, false, true);
                                    } else {
                                        resumeAfterPreRollFail(context, channel);
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(context, "Check Network Connection!!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
            stopPolling();
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "showError", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    /**
     * Builds the audio-mode artwork once; later calls only show it. Above API 23 it fills the
     * parent. Older versions size it to 32% of the screen height minus the controls height plus
     * 16, for example 640 - 150 + 16 = 506 px on a 2000 px screen with 150 px controls. The bottom
     * margin is the controls height minus 16.
     */
    private void showAudioThumbnail(Context context) {
        try {
            if (notificationIcon == null) {
                notificationIcon = new ImageView(context);
                if (Build.VERSION.SDK_INT > 23) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    notificationIcon.setLayoutParams(params);
                    params.gravity = 16;
                    params.setMargins(0, 16, 0, customControls.getHeight() - 16);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1,
                            (int) (getScreenHeight((Activity) context) * 0.32 - customControls.getHeight() + 16.0));
                    notificationIcon.setLayoutParams(params);
                    params.setMargins(0, 16, 0, customControls.getHeight() - 16);
                    params.gravity = 16;
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    notificationIcon.setElevation(24.0F);
                }
                notificationIcon.setPadding(0, 64, 0, 16);
                notificationIcon.setBackgroundColor(-16777216);
                notificationIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                notificationIcon.setBackgroundColor(-16777216);
                playerView.addView(notificationIcon);
                // The artwork depends on the host app
                if (context.getPackageName().contains("example.broadcast.channelone")) {
                    com.bumptech.glide.Glide.with(context)
                            .load(context.getResources()
                            .getIdentifier("evvolin_notification_wion_icon", "drawable", context.getPackageName()))
                            .into(notificationIcon);
                } else if (context.getPackageName().contains("example.broadcast.channeltwo")) {
                    com.bumptech.glide.Glide.with(context)
                            .load(context.getResources()
                            .getIdentifier("evvolin_notification_icon_zeebiz", "drawable", context.getPackageName()))
                            .into(notificationIcon);
                } else if (context.getPackageName().contains("example.broadcast.channelthree")) {
                    com.bumptech.glide.Glide.with(context)
                            .load(context.getResources()
                            .getIdentifier("evvolin_notification_icon_zee_hindustan", "drawable",
                            context.getPackageName())).into(notificationIcon);
                } else {
                    // A package matching none of the three substrings gets this default drawable.
                    // Each drawable name is resolved at runtime through getIdentifier and loaded
                    // with Glide.
                    com.bumptech.glide.Glide.with(context)
                            .load(context.getResources()
                            .getIdentifier("evvolin_notification_icon_zee_news", "drawable", context.getPackageName()))
                            .into(notificationIcon);
                }
            } else {
                notificationIcon.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the spinner once, 144 by 144 and centred in its own RelativeLayout on top of the
     * PlayerView; later calls only show it. After a successful call loadingVisible is true.
     */
    private void showLoading(PlayerView view, Context context) {
        Log.d(logTag, "inside showLoading");
        try {
            if (loadingProgress == null) {
                RelativeLayout layout = new RelativeLayout(context);
                (loadingProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleLarge)).setIndeterminate(true);
                loadingProgress.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= 21) {
                    loadingProgress.setElevation(32.0F);
                }
                loadingProgress.getIndeterminateDrawable().setColorFilter(-8355712, PorterDuff.Mode.MULTIPLY);
                loadingProgress.setPadding(4, 4, 4, 4);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(144, 144);
                params.addRule(13);
                layout.addView(loadingProgress, params);
                view.addView(layout);
            } else {
                loadingProgress.setVisibility(View.VISIBLE);
            }
            loadingVisible = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a full-size black message overlay around midroll ads. A null or empty message is
     * ignored, so a channel without a configured message shows nothing. The view is created once,
     * and after that only its text and visibility change until hideMidrollLoading drops it.
     */
    private void showMidrollLoading(PlayerView view, Context context, String message) {
        try {
            Log.d(logTag, "inside showMidrollLoading.");
            if (message != null && !message.isEmpty()) {
                if (midrollLabel == null) {
                    midrollLabel = new TextView(context);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1);
                    midrollLabel.setLayoutParams(params);
                    midrollLabel.setTextColor(-1);
                    midrollLabel.setBackgroundColor(-16777216);
                    midrollLabel.setTextAlignment(4);
                    midrollLabel.setPadding(4, 4, 16, 4);
                    midrollLabel.setGravity(17);
                    midrollLabel.setText(message);
                    midrollLabel.setTextSize(16.0F);
                    view.addView(midrollLabel);
                    midrollLabel.setVisibility(View.VISIBLE);
                } else {
                    midrollLabel.setVisibility(View.VISIBLE);
                    midrollLabel.setText(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a new web view, 32% of the screen high and centred, inside its own RelativeLayout on
     * the PlayerView. webViewParams is kept so PiP and fullscreen can resize the view later.
     */
    private WebView showWebView(PlayerView view, Context context) {
        Log.d(logTag, "inside showWebView");
        RelativeLayout layout = new RelativeLayout(context);
        WebView newWebView = new WebView(context);
        newWebView.setVisibility(View.VISIBLE);
        webViewFullscreen = false;
        (webViewParams = new RelativeLayout.LayoutParams(-2, (int) (getScreenHeight((Activity) this.context) * 0.32))).addRule(13);
        layout.addView(newWebView, webViewParams);
        view.addView(layout);
        return newWebView;
    }

    /**
     * Starts a break. It prefetches an ad with the current tag but restores midrollTagIndex
     * afterwards, shows the loading message, and after 1000 ms adds a PlayerListener and calls
     * playMidroll. Because of the restore, playMidroll's own preFetchMidroll uses the same tag:
     * with three tags and index 0, both calls use tag 0 and the index ends at 1.
     */
    private void startMidroll(SimpleExoPlayer player, String channel) {
        try {
            allAdsCompleted = Boolean.FALSE;
            Log.d(logTag, "inside startMidroll");
            int tagIndex = midrollTagIndex;
            preFetchMidroll(player, channel);
            midrollTagIndex = tagIndex;
            if (getChannelConfig(channel) != null) {
                showMidrollLoading(playerView, context, getChannelConfig(channel).getMidrollLoadingMessage());
            }
            new Handler().postDelayed(() -> {
                if (player != null) {
                    player.addListener(new PlayerListener(this, channel, player));
                    playMidroll(player, channel);
                }
            }, 1000L);
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "startMidroll", e.getLocalizedMessage(), 1L);
            Log.e(logTag, " " + e.getMessage());
        }
    }

    /**
     * After delayMs the first poll is sent, then one every 3000 ms until stopPolling. With the
     * usual 15000 ms delay, polls go out at 15, 18 and 21 s after the call. In PiP or without a
     * context it stops polling instead of starting.
     */
    private void startPollingForMidroll(SimpleExoPlayer player, String channel, long delayMs) {
        try {
            if (!pipMode && context != null) {
                Log.d(logTag, "Inside startPollingForMidroll");
                pollingActive = true;
                if (pollingQueue == null) {
                    pollingQueue = Volley.newRequestQueue(context);
                }
                (pollingHandler = new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doHttpCallToPollingUrl(player, channel, pollingQueue);
                        pollingHandler.postDelayed(this, 3000L);
                    }
                }, delayMs);
            } else {
                stopPolling();
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "startPollingForMidroll", e.getLocalizedMessage(), 1L);
            Log.e(logTag, " " + e.getMessage());
        }
    }

    /**
     * 2G marks the network as slow and the channel as low bandwidth. 3G only marks low bandwidth.
     * Any other type changes nothing. The comparison ignores case.
     */
    private void checkNetworkType(String channel) {
        try {
            String networkType = ConfigLoader.getNetworkType();
            Log.d(logTag, "networkType: " + networkType);
            if (getChannelConfig(channel) != null) {
                if (networkType.equalsIgnoreCase("2G")) {
                    slowNetwork = Boolean.TRUE;
                    getChannelConfig(channel).setLowBandwidth(Boolean.TRUE);
                } else if (networkType.equalsIgnoreCase("3G")) {
                    getChannelConfig(channel).setLowBandwidth(Boolean.TRUE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only when a loop is flagged active. It removes every callback on the current handler,
     * including a first poll still waiting out its delay.
     */
    private void stopPolling() {
        try {
            Log.d(logTag, "inside stopPolling");
            if (pollingActive && pollingHandler != null) {
                pollingHandler.removeCallbacksAndMessages(null);
                pollingActive = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the saved resolution without a dialog, at most once until something clears
     * qualityApplied.
     */
    final void applySavedQuality() {
        if (!qualityApplied) {
            processQualityTracks(context, false);
            qualityApplied = true;
        }
    }

    /**
     * Copies the selector's current parameters, because release drops the selector afterwards.
     */
    private void saveTrackSelectorParams() {
        try {
            if (trackSelector != null) {
                trackSelectorParams = trackSelector.getParameters();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call requests focus with one stored listener. Call modes 1 to 3 (ringtone, in call, in
     * communication) pause the player first. The request is for the music stream with the may-duck
     * gain type.
     */
    private void requestAudioFocus(Context context) {
        // Does nothing without a context. The AudioManager reference is refreshed on each call,
        // and the listener is created only once, so every request and abandon uses the same
        // object.
        if (context != null) {
            try {
                AudioManager systemService = (AudioManager) context.getApplicationContext().getSystemService("audio");
                audioManager = systemService;
                if (systemService != null) {
                    int mode = systemService.getMode();
                    try {
                        if (2 == mode) {
                            pausePlayer();
                        } else if (3 == mode) {
                            pausePlayer();
                        } else if (1 == mode) {
                            pausePlayer();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (audioFocusListener == null) {
                        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
                        @Override
                        public void onAudioFocusChange(int focusChange) {
                            try {
                                // Focus changes -3 and -1 pause the player, and -1 also abandons
                                // focus. A change of 1 resumes playback only while the player and
                                // the audio manager exist. Other values, including -2, only keep
                                // the listener reference.
                                if (focusChange != -3) {
                                    if (focusChange != -2) {
                                        if (focusChange != -1) {
                                            if (focusChange != 1) {
                                                audioFocusListener = this;
                                            } else {
                                                if (LiveTvPlayerManager.livePlayer != null && audioManager != null) {
                                                    resumePlayer();
                                                }
                                                audioFocusListener = this;
                                            }
                                        } else {
                                            if (audioManager != null) {
                                                audioManager.abandonAudioFocus(this);
                                            }
                                            audioFocusListener = this;
                                            if (LiveTvPlayerManager.livePlayer != null) {
                                                pausePlayer();
                                            }
                                        }
                                    } else {
                                        audioFocusListener = this;
                                    }
                                } else {
                                    audioFocusListener = this;
                                    if (LiveTvPlayerManager.livePlayer != null) {
                                        pausePlayer();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        };
                    }
                    // The periodic task in init repeats this request every 3000 ms while the
                    // player wants to play.
                    audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
                }
            } catch (Exception e) {
                AnalyticsTracker.getInstance().logError(channelName, "AudioFocusManagerForPip", e.getLocalizedMessage(), 1L);
                e.printStackTrace();
            }
        }
    }

    /**
     * Goes fullscreen. The player and overlay become full width and 86% of the screen height when
     * a fullscreen layout is set, otherwise full height; a 1080 px screen gives 928 px. Then the
     * action bar hides, the icon changes and the window flag is set.
     */
    private void openFullscreenDialog(Context context, FrameLayout layout) {
        try {
            Log.d(logTag, "inside openFullscreenDialog");
            Activity activity = (Activity) context;
            // Only with configuration orientation 1 does it request landscape and, when a listener
            // exists, swap the host layouts. Other orientations just resize.
            if (activity.getResources().getConfiguration().orientation == 1) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                if (getListener() != null) {
                    getListener().onFullscreenOpened();
                    if (fullscreenLayout != null) {
                        fullscreenLayout.setVisibility(View.VISIBLE);
                    }
                    if (detailsLayout != null) {
                        detailsLayout.setVisibility(View.GONE);
                    }
                    if (normalLayout != null) {
                        normalLayout.setVisibility(View.GONE);
                    }
                }
            }
            if (playerView != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
                layoutParams.width = -1;
                if (fullscreenLayout != null) {
                    layoutParams.height = (int) (getScreenHeight(activity) * 0.86);
                } else {
                    layoutParams.height = getScreenHeight(activity);
                }
                playerView.setLayoutParams(layoutParams);
            }
            if (layout != null) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) layout.getLayoutParams();
                layoutParams.width = -1;
                if (fullscreenLayout != null) {
                    layoutParams.height = (int) (getScreenHeight(activity) * 0.86);
                } else {
                    layoutParams.height = getScreenHeight(activity);
                }
                layout.setLayoutParams(layoutParams);
                layout.setVisibility(View.VISIBLE);
            }
            if (activity.getActionBar() != null) {
                activity.getActionBar().hide();
            }
            Log.d(logTag, "mFullScreenIcon: " + fullscreenIcon);
            if (fullscreenIcon != null) {
                fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.ic_fullscreen_exit));
            }
            fullscreen = Boolean.TRUE;
            setFullscreen(true, activity);
        } catch (Exception e) {
            Log.e(logTag, "Exception in openFullscreenDialog with message: " + e.getMessage());
            AnalyticsTracker.getInstance().logError(channelName, "openFullscreenDialog", e.getLocalizedMessage(), 1L);
            reportException(e);
            e.printStackTrace();
        }
    }

    /**
     * Position is the list position: 0 is "Auto" and clears the override, any other maps through
     * trackIndexes to its track index. Picking the already selected track returns before the
     * override change. The resolution is saved first so it can be restored on the next start.
     */
    private void applySelection(int position, ArrayList<TrackItem> tracks) {
        Log.d(logTag, "inside applySelection");
        try {
            // The subtitle is stored before the override changes, so it is saved even when the
            // same track is picked again and the method returns early.
            PrefsHelper.putString(context, "selected_val", tracks.get(position).getSubtitle());
            DefaultTrackSelector.ParametersBuilder builder = trackSelector.buildUponParameters().clearSelectionOverrides(0);
            if (position == 0) {
                selectedQualityKey = "-1";
            } else {
                // Example: tracks 0, 1 and 2, where track 1 repeats track 0's label, give
                // trackIndexes [0, 1, 3]. List position 2 then yields 3 - 1 = 2, the real index in
                // the group.
                int trackIndex = trackIndexes.get(position) - 1;
                if (String.valueOf(trackIndex).equals(selectedQualityKey)) {
                    return;
                }
                // "" marks a manual pick until onTracksChanged records the actual format id. The
                // override applies to group 0 of renderer 0 only.
                selectedQualityKey = "";
                trackSelectionOverride = new DefaultTrackSelector.SelectionOverride(0, trackIndex);
                builder.setSelectionOverride(0, trackGroups, trackSelectionOverride);
            }
            trackSelector.setParameters(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reacts to NetworkMonitor changes only in video mode with a context and view. Losing the
     * network releases the player and shows the error. Regaining it after a loss rebuilds playback
     * without preroll, going through a config reload first if the config was never read.
     */
    private void registerNetworkListener() {
        NetworkMonitor.getInstance(context).setListener((networkType, connected, changed) -> {
            try {
                if (context != null && playerView != null && videoMode) {
                    if (connected) {
                        if (errorText != null) {
                            errorText.setVisibility(View.GONE);
                        }
                        // Only a change from offline to online triggers a rebuild; repeated
                        // connected callbacks just hide the overlay.
                        if (!networkConnected) {
                            networkConnected = true;
                            if (!AppState.configReadingCompleted) {
                                ConfigLoader.reloadConfig(context, channelName, true);
                                ConfigLoader.setLoadListener(() -> {
                                    Log.d(logTag + "PD", "call initPlayerManager -> EvvolinNetworkManager");
                                    if (videoMode && !getChannelConfig(channelName).getEnableWebView()) {
                                        ProgressBar progress = this.loadingProgress;
                                        if (progress != null) {
                                            progress.setVisibility(View.VISIBLE);
                                            loadingVisible = true;
                                        }
                                        releaseInternally();
                                        // Clearing the created flag lets initPlayerManager run its
                                        // full setup again.
                                        playerManagerCreated = false;
                                        if (!AppState.playerReleased) {
                                            initPlayerManager(playerView, context, channelName);
                                        }
                                        hideMidrollLoading();
                                    }
                                    if (!videoMode) {
                                        MediaRouteButton button = castButton;
                                        if (button != null) {
                                            button.setVisibility(View.GONE);
                                        }
                                    }
                                });
                            } else {
                                try {
                                    if (videoMode && getChannelConfig(channelName) != null && !getChannelConfig(channelName).getEnableWebView()) {
                                        Log.d(logTag + "PD", "call initPlayerManager from else.");
                                        if (loadingProgress != null) {
                                            loadingProgress.setVisibility(View.VISIBLE);
                                            loadingVisible = true;
                                        }
                                        releaseInternally();
                                        initCalled = false;
                                        if (getChannelConfig(channelName) != null && !AppState.playerReleased) {
                                            if (getChannelConfig(channelName).getTokenAuthEnabled()) {
                                                // prepareWithAds false, so reconnecting restarts
                                                // content without a preroll.
                                                fetchStreamUrl(context, playerView, channelName, false, false);
                                            } else {
                                                getChannelConfig(channelName).setExtraUrl(getChannelConfig(channelName).getLivetvUrl());
                                                init(context, playerView, channelName, false);
                                            }
                                        }
                                        hideMidrollLoading();
                                    }
                                    if (!videoMode && castButton != null) {
                                        castButton.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    } else {
                        // With networkConnected false, showError uses the network error text and a
                        // tap on the overlay only shows a toast.
                        networkConnected = false;
                        releaseInternally();
                        showError(context, playerView, channelName, "");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Switches to audio-only. It sets videoMode false first, so handlers that check it now treat
     * the manager as audio. It then clears overlays, stops the video player, shows the audio
     * artwork and controls, and leaves fullscreen. reset frees the video player before an
     * AudioPlayerManager takes over. Does nothing when already in audio mode.
     */
    private void playAudioFromVideo(Context context) {
        try {
            if (videoMode) {
                Log.d(logTag, "inside playAudioFromVideo");
                videoMode = false;
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                    loadingVisible = false;
                }
                hideMidrollLoading();
                if (errorText != null) {
                    errorText.setVisibility(View.GONE);
                }
                try {
                    if (playerView != null) {
                        playerView.removeView(adsLabel);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (playerView != null) {
                    playerView.setControllerHideOnTouch(false);
                    customControls.setBackgroundColor(-16777216);
                    fullscreenIcon.setVisibility(View.GONE);
                }
                if (livePlayer != null) {
                    livePlayer.stop(true);
                }
                showAudioThumbnail(context);
                showLiveAudioLabel(context, false);
                // Uses the stored context. Closing takes effect only when fullscreenIcon exists
                // and no web view is in use.
                closeFullscreenDialog(this.context, playerView, playerView.getOverlayFrameLayout());
                if (videoIcon != null) {
                    videoIcon.setVisibility(View.VISIBLE);
                }
                if (audioIcon != null) {
                    audioIcon.setVisibility(View.GONE);
                }
                if (castButton != null) {
                    castButton.setVisibility(View.GONE);
                }
                if (streamQualityIcon != null) {
                    streamQualityIcon.setVisibility(View.GONE);
                }
                // reset runs before the new AudioPlayerManager is built, because reset releases
                // any existing audio player.
                reset();
                if (getListener() != null) {
                    getListener().onVideoModeChanged(false);
                }
                audioPlayerManager = new AudioPlayerManager(context, playerView, channelName, Boolean.FALSE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Plays the next midroll: it clears the started flag and prefetches the next tag. If the
     * current non-VMAP tag is empty, it goes straight back to content. Otherwise it prepares the
     * AdsMediaSource that preFetchMidroll just built, shows the spinner, and hides the controller
     * for non-VMAP. tagIndex is read before preFetchMidroll advances it, so the empty check
     * applies to the tag just fetched.
     */
    private void playMidroll(SimpleExoPlayer player, String channel) {
        Log.d(logTag, "inside playMidroll");
        try {
            if (playbackFlags[0]) {
                playbackFlags[0] = false;
            }
            int tagIndex = midrollTagIndex;
            preFetchMidroll(player, channel);
            if (getChannelConfig(channel) != null && !getChannelConfig(channel).getIsVmap()
                    && ((String) getChannelConfig(channel).getMidrollAdtag().get(tagIndex)).isEmpty()) {
                resumeContent(player, channel);
            } else if (adsMediaSource != null && player != null && playerView != null) {
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadingVisible = true;
                }
                playerView.setShutterBackgroundColor(0);
                player.prepare(adsMediaSource);
                player.setPlayWhenReady(true);
                if (getChannelConfig(channel) != null && !getChannelConfig(channel).getIsVmap()) {
                    playerView.hideController();
                }
            } else {
                hideMidrollLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs after each ad error, LOG event or all-ads-completed. For non-VMAP it counts the ad and
     * plays another until getMaxMidrollAds is reached; with a maximum of 2, the second call
     * resumes content. For VMAP it releases the loader, discards the break and shows the resuming
     * message, without re-preparing content itself.
     */
    private void playNext(SimpleExoPlayer player, String channel) {
        try {
            Log.d(logTag, "inside PlayNext");
            midrollPlayCount++;
            if (getChannelConfig(channel) != null && !getChannelConfig(channel).getIsVmap()) {
                if (midrollPlayCount < getChannelConfig(channel).getMaxMidrollAds().intValue()) {
                    playMidroll(player, channel);
                } else {
                    if (midrollAdsLoader != null) {
                        midrollAdsLoader.release();
                        midrollAdsLoader = null;
                    }
                    showMidrollLoading(playerView, context, getChannelConfig(channel).getMidrollResumingMessage());
                    qualityApplied = false;
                    resumeContent(player, channel);
                }
            } else {
                if (midrollAdsLoader != null) {
                    midrollAdsLoader.release();
                    midrollAdsLoader = null;
                }
                if (midrollAdsManager != null) {
                    midrollAdsManager.discardAdBreak();
                }
                if (getChannelConfig(channel) != null) {
                    showMidrollLoading(playerView, context, getChannelConfig(channel).getMidrollResumingMessage());
                }
                qualityApplied = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one Volley string request to the channel's polling URL and passes the body to
     * handlePollingResponse. Errors are only logged, so the loop keeps polling.
     */
    private void doHttpCallToPollingUrl(SimpleExoPlayer player, String channel, RequestQueue queue) {
        try {
            if (getChannelConfig(channel) != null) {
                queue.add(new StringRequest(0, getChannelConfig(channel).getPollingUrl(), response -> handlePollingResponse(response, player, channel),
                        error -> Log.e(logTag, "Error while reading Polling API url.")));
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "doHttpCallToPollingUrl", e.getLocalizedMessage(), 1L);
            Log.d(logTag, "doHttpCallToPollingUrl: " + e);
        }
    }

    /**
     * Switches back to video. It sets audioToVideoSwitch so init skips the preroll, sets videoMode
     * true, resets audio playback, and clears playerManagerCreated so initPlayerManager runs its
     * full setup. Afterwards it removes the artwork and label views so they are rebuilt on the
     * next audio switch, and restores a 3000 ms controller timeout.
     */
    private void playVideoFromAudio(Context context) {
        try {
            if (!videoMode) {
                Log.d(logTag, "inside playVideoFromAudio");
                audioToVideoSwitch = true;
                videoMode = true;
                reset();
                if (audioIcon != null) {
                    audioIcon.setVisibility(View.VISIBLE);
                }
                if (fullscreenIcon != null) {
                    fullscreenIcon.setVisibility(View.VISIBLE);
                }
                if (videoIcon != null) {
                    videoIcon.setVisibility(View.GONE);
                }
                if (notificationIcon != null) {
                    notificationIcon.setVisibility(View.GONE);
                }
                if (liveAudioLabel != null) {
                    liveAudioLabel.setVisibility(View.GONE);
                }
                playerManagerCreated = false;
                initPlayerManager(playerView, context, channelName);
                if (getListener() != null) {
                    getListener().onVideoModeChanged(true);
                }
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                    loadingVisible = false;
                }
                try {
                    if (playerView != null) {
                        playerView.removeView(notificationIcon);
                    }
                    notificationIcon = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (playerView != null) {
                        playerView.removeView(liveAudioLabel);
                    }
                    liveAudioLabel = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (playerView != null) {
                    playerView.setControllerShowTimeoutMs(3000);
                    playerView.showController();
                }
                liveTvPlayReported = false;
                if (streamQualityIcon != null && getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnableSettings()) {
                    streamQualityIcon.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every config lookup goes through this method. A missing channel or any lookup failure yields
     * null, so callers check for null before each use.
     */
    final AppConfig getChannelConfig(String channel) {
        try {
            return AppState.channels.get(channel);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates a new midroll ads loader and AdsMediaSource. VMAP channels use the VMAP tag over the
     * live content URL. Other channels use the next tag in the midroll list over the blank URL
     * when one is set, otherwise over the content URL. The loader's listeners drive the break:
     * errors and LOG events call playNext, STARTED and COMPLETED update overlays and the listener,
     * CLICKED pauses and TAPPED resumes.
     */
    private void preFetchMidroll(SimpleExoPlayer player, String channel) {
        Log.d(logTag, "inside preFetchMidroll");
        try {
            String adTag;
            if (getChannelConfig(channel) != null && getChannelConfig(channel).getIsVmap()) {
                adTag = getChannelConfig(channel).getVmapAdtag();
            } else if (getChannelConfig(channel) != null) {
                adTag = (String) getChannelConfig(channel).getMidrollAdtag().get(midrollTagIndex);
                // Advances with wrap-around: with three tags, index 2 becomes (2 + 1) % 3 = 0.
                midrollTagIndex = ++midrollTagIndex % getChannelConfig(channel).getMidrollAdtag().size();
            } else {
                adTag = "";
            }
            // The new loader is given the player and requests ads at once against the PlayerView,
            // so the ad is already loading before playMidroll prepares the source.
            if (context != null) {
                (midrollAdsLoader = new ImaAdsLoader(context, Uri.parse(adTag))).setPlayer(player);
                midrollAdsLoader.requestAds(playerView);
            }
            HlsMediaSource source;
            if (getChannelConfig(channel) != null && getChannelConfig(channel).getIsVmap()) {
                source = hlsFactory.createMediaSource(Uri.parse(getChannelConfig(channel).getExtraUrl()));
            } else {
                try {
                    // If building the blank source fails, for example on a null blank URL, the
                    // content URL is used instead.
                    source = !getChannelConfig(channel).getBlankUrl().isEmpty()
                            ? hlsFactory.createMediaSource(Uri.parse(getChannelConfig(channel).getBlankUrl()))
                            : hlsFactory.createMediaSource(Uri.parse(getChannelConfig(channel).getExtraUrl()));
                } catch (Exception e) {
                    e.printStackTrace();
                    source = hlsFactory.createMediaSource(Uri.parse(getChannelConfig(channel).getExtraUrl()));
                }
            }
            // The tag serves as both the ad DataSpec and the ad id, with the new loader and the
            // PlayerView as overlay.
            adsMediaSource = new AdsMediaSource(source, new DataSpec(Uri.parse(adTag)), adTag, new DefaultMediaSourceFactory(dataSourceFactory),
                    midrollAdsLoader, playerView);
            AdsLoader loader = midrollAdsLoader.getAdsLoader();
            // An ad error counts as one played ad through playNext, so a non-VMAP break of failing
            // tags ends after getMaxMidrollAds errors.
            loader.addAdErrorListener(event -> {
                AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "midroll ad request", "", 1L);
                Log.d(logTag, "Midroll Ad Error Event: " + event.getError().getErrorCode());
                playNext(player, channel);
            });
            boolean[] adFinished = {true};
            loader.addAdsLoadedListener(event -> (midrollAdsManager = event.getAdsManager()).addAdEventListener(adEvent -> {
                // AD_PROGRESS events are frequent and are not logged.
                if (!adEvent.getType().toString().contains("AD_PROGRESS")) {
                    Log.d(logTag, "Midroll AdEvent: " + adEvent.getType().toString());
                }
                switch (adEvent.getType()) {
                    case LOG:
                        {
                            AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "midroll ad request", "", 1L);
                            Log.d(logTag, "Midroll log error msg:" + adEvent.getAdData().toString());
                            playNext(player, channel);
                            break;
                        }
                    case STARTED:
                        try {
                            Log.d(logTag, "MIDROLL ADSTARTED");
                            hideMidrollLoading();
                            if (this.loadingProgress != null) {
                                this.loadingProgress.setVisibility(View.GONE);
                                loadingVisible = false;
                            }
                            try {
                                playerView.removeView(adsLabel);
                                adsLabel = null;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (getChannelConfig(channel) != null && !getChannelConfig(channel).getMidrollLoadingMessage().isEmpty()) {
                                playerView.removeView(midrollLabel);
                            }
                            // onPlaybackStopped is sent together with onMidrollStarted, so
                            // listeners see content as stopped while the ad plays.
                            if (getListener() != null) {
                                getListener().onMidrollStarted();
                                getListener().onPlaybackStopped();
                            }
                            adFinished[0] = false;
                            AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "midroll ad request", "", 1L);
                            AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "midroll ad impression", "", 1L);
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case COMPLETED:
                        try {
                            adFinished[0] = true;
                            playbackFlags[0] = false;
                            if (this.loadingProgress != null && getChannelConfig(channel) != null && getChannelConfig(channel).getIsVmap()) {
                                this.loadingProgress.setVisibility(View.GONE);
                                loadingVisible = false;
                            }
                            Log.d(logTag, "Midroll Complete");
                            if (getListener() != null) {
                                getListener().onMidrollCompleted();
                            }
                            // Non-VMAP breaks show the loading message between consecutive ads;
                            // VMAP only hides the spinner.
                            if (getChannelConfig(channel) != null && !getChannelConfig(channel).getIsVmap()) {
                                showMidrollLoading(playerView, context, getChannelConfig(channel).getMidrollLoadingMessage());
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case SKIPPED:
                        try {
                            playbackFlags[0] = false;
                            Log.d(logTag, "MIDROLL SKIPPED");
                            adFinished[0] = true;
                            if (getListener() != null) {
                                getListener().onMidrollSkipped();
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case CONTENT_RESUME_REQUESTED:
                        try {
                            Log.d(logTag, "After midroll CONTENT_RESUME_REQUESTED");
                            if (getListener() != null) {
                                getListener().onPlaybackStarted();
                            }
                            playbackFlags[0] = false;
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case ALL_ADS_COMPLETED:
                        try {
                            Log.d(logTag, "Midroll All ads completed");
                            // All-ads-completed moves on only after init has run, and then counts
                            // toward the maximum like any other ad.
                            if (contentInitialized) {
                                playNext(player, channel);
                            }
                            allAdsCompleted = Boolean.TRUE;
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    // A click pauses the player and blocks PiP until resumePlayer; a later tap
                    // resumes only if the player is paused.
                    case CLICKED:
                        try {
                            Log.d(logTag, "CLICKED");
                            if (player != null) {
                                player.setPlayWhenReady(false);
                            }
                            adClicked = true;
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    case TAPPED:
                        try {
                            if (player != null && !player.getPlayWhenReady()) {
                                player.setPlayWhenReady(true);
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    // When IMA asks for content to pause, the spinner shows until the ad starts.
                    case CONTENT_PAUSE_REQUESTED:
                        {
                            contentPaused = Boolean.TRUE;
                            ProgressBar progress = this.loadingProgress;
                            if (progress != null) {
                                progress.setVisibility(View.VISIBLE);
                                loadingVisible = true;
                            }
                            break;
                        }
                    default:
                        break;
                }
            }));
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "preFetchMidroll", e.getLocalizedMessage(), 1L);
            Log.e(logTag, "" + e.getMessage());
        }
    }

    /**
     * Hooks up the preroll ads loader. It shows the spinner while the ad loads and restarts
     * content without ads on any ad error or LOG event. On CONTENT_RESUME_REQUESTED it records
     * elapsed time in adElapsedMs and marks playback as announced.
     */
    private void setupPrerollAdsListener(SimpleExoPlayer player, Context context, String channel) {
        try {
            Log.d(logTag, "inside prerollAdsListener");
            AdsLoader loader = adsLoader.getAdsLoader();
            livePlayer = player;
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.VISIBLE);
                loadingVisible = true;
            }
            // Any preroll load error falls back to content without ads, and clears qualityApplied
            // so the saved quality is applied again.
            loader.addAdErrorListener(event -> {
                AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "preroll ad request", "", 1L);
                try {
                    qualityApplied = false;
                    Log.d(logTag, "Preroll Ad Error Event: " + event.getError().getErrorCode());
                    resumeAfterPreRollFail(context, channel);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
            boolean[] adFinished = {true};
            loader.addAdsLoadedListener(event -> {
                try {
                    (prerollAdsManager = event.getAdsManager()).addAdEventListener(adEvent -> {
                        Log.d(logTag, "Preroll AdEvent: " + adEvent.getType().toString());
                        switch (adEvent.getType()) {
                            case LOG:
                                try {
                                    qualityApplied = false;
                                    AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "preroll ad request", "", 1L);
                                    Log.d(logTag, "Preroll log error msg:" + adEvent.getAdData().toString());
                                    resumeAfterPreRollFail(context, channel);
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            case STARTED:
                                try {
                                    if (getListener() != null) {
                                        getListener().onPrerollStarted();
                                    }
                                    if (loadingProgress != null) {
                                        loadingProgress.setVisibility(View.GONE);
                                        loadingVisible = false;
                                    }
                                    try {
                                        playerView.removeView(adsLabel);
                                        adsLabel = null;
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // adElapsedMs starts again from 0 when a preroll starts.
                                    adElapsedMs = 0L;
                                    Log.d(logTag, "PREROLL ADSTARTED");
                                    AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "preroll ad request", "", 1L);
                                    AnalyticsTracker.getInstance().trackEvent(channel + " - LIVE", "preroll ad impression", "", 1L);
                                    adFinished[0] = false;
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            case COMPLETED:
                                try {
                                    adFinished[0] = true;
                                    if (getListener() != null) {
                                        getListener().onPrerollCompleted();
                                    }
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            case SKIPPED:
                                try {
                                    adFinished[0] = true;
                                    if (getListener() != null) {
                                        getListener().onPrerollSkipped();
                                    }
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            case CONTENT_RESUME_REQUESTED:
                                try {
                                    // With liveTvPlaying FALSE, the next non-ad READY runs the
                                    // one-time live start, which also sets startPosition.
                                    liveTvPlaying = Boolean.FALSE;
                                    qualityApplied = false;
                                    if (player != null) {
                                        // Time measured up to this point is stored as ad time, so
                                        // getTimePlayerPlayed subtracts it from later
                                        // measurements.
                                        adElapsedMs = getTimePlayerPlayed(player);
                                    }
                                    if (loadingProgress != null) {
                                        loadingProgress.setVisibility(View.VISIBLE);
                                        loadingVisible = true;
                                    }
                                    // Marks playback as announced, so returning to content does
                                    // not trigger a new onPlaybackStarted.
                                    playbackFlags[0] = true;
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            case ALL_ADS_COMPLETED:
                                loadingVisible = false;
                                break;
                            case CLICKED:
                                try {
                                    if (player != null) {
                                        player.setPlayWhenReady(false);
                                    }
                                    adClicked = true;
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            case TAPPED:
                                try {
                                    if (player != null && !player.getPlayWhenReady()) {
                                        player.setPlayWhenReady(true);
                                    }
                                    break;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    break;
                                }
                            default:
                                break;
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Height in pixels from ScreenUtils display metrics; every size ratio in this class multiplies
     * this value.
     */
    private int getScreenHeight(Activity activity) {
        return ScreenUtils.getDisplayMetrics(activity).heightPixels;
    }

    /**
     * Static and synchronized on the class object.
     */
    private static synchronized PlayerEventListener getListener() {
        return listener;
    }

    // The polling API answers "s=ad_s" when a midroll break starts and "s=ad_e" when it ends
    private void handlePollingResponse(String response, SimpleExoPlayer player, String channel) {
        try {
            // A start marker outside a break and outside PiP flags the break, resets the counters,
            // marks live as off, then calls startMidroll. Further start markers during a break are
            // ignored because midrollActive is already true.
            if (!midrollActive && response.trim().equals("s=ad_s") && !pipMode) {
                Log.d(logTag, "Start midroll ads");
                midrollActive = true;
                midrollStarted = true;
                livePlaying = false;
                midrollTagIndex = 0;
                midrollPlayCount = 0;
                startMidroll(player, channel);
            } else if (response.trim().equals("s=ad_e")) {
                midrollActive = false;
                if (!livePlaying) {
                    if (getChannelConfig(channel) != null) {
                        showMidrollLoading(playerView, context, getChannelConfig(channel).getMidrollResumingMessage());
                        midrollPlayCount = getChannelConfig(channel).getMaxMidrollAds();
                    }
                    if (midrollAdsLoader != null) {
                        midrollAdsLoader.release();
                        midrollAdsLoader = null;
                    }
                    Log.d(logTag, "Resuming content");
                    hideMidrollLoading();
                    qualityApplied = false;
                    if (getChannelConfig(channel) != null && getChannelConfig(channel).getIsVmap()) {
                        if (midrollAdsManager != null) {
                            midrollAdsManager.discardAdBreak();
                        }
                    } else {
                        resumeContent(player, channel);
                    }
                    preFetchMidroll(player, channel);
                    livePlaying = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Host layout shown in fullscreen. When it is set, fullscreen uses 86% of the screen height
     * instead of all of it.
     */
    public void setFullscreenLayout(RelativeLayout layout) {
        fullscreenLayout = layout;
    }

    /**
     * Final teardown. It sets the shared released flag first, so rebuild paths that check it stop.
     * It keeps the track parameters, gives up focus and may show the interstitial, then releases
     * the player, polling, cast hooks, media session, audio player and ads loader. Clearing
     * context at the end makes later calls that check context do nothing.
     */
    public void release() {
        Log.d(logTag, "inside release");
        try {
            if (context != null) {
                AppState.playerReleased = Boolean.TRUE;
                initCalled = false;
                saveTrackSelectorParams();
                if (audioManager != null) {
                    audioManager.abandonAudioFocus(audioFocusListener);
                }
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                    loadingVisible = false;
                }
                try {
                    // Web view channels show a loaded interstitial on release regardless of play
                    // time, except in PiP.
                    if (interstitialAd != null && getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnableWebView() && !pipMode) {
                        Log.d(logTag, "mInterstitialAd");
                        interstitialAd.show((Activity) context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (livePlayer != null) {
                    try {
                        // Native playback shows the interstitial only after the configured time.
                        // For example, 60 seconds requires getTimePlayerPlayed of at least 60000
                        // ms.
                        if (interstitialAd != null && !pipMode && getChannelConfig(channelName) != null
                                && getTimePlayerPlayed(livePlayer) >= getChannelConfig(channelName).getVideoplayDurationForInterstitalInSecs().intValue() * 1000) {
                            Log.d(logTag, "inside release getTimePlayerPlayed" + getTimePlayerPlayed(livePlayer));
                            interstitialAd.show((Activity) context);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The player is stopped before the ads loader is released, and the play-time
                    // counters are cleared so a later start measures from zero.
                    livePlayer.stop(true);
                    contentPlayedMs = 0L;
                    adElapsedMs = 0L;
                    if (adsLoader != null) {
                        adsLoader.release();
                    }
                    livePlayer.release();
                    livePlayer = null;
                    trackSelector = null;
                }
                stopPolling();
                if (mediaRouter != null) {
                    mediaRouter.removeCallback(routeCallback);
                }
                if (castContext != null) {
                    castContext.removeCastStateListener(castStateListener);
                }
                if (mediaSession != null) {
                    mediaSession.release();
                }
                if (audioPlayerManager != null) {
                    audioPlayerManager.release();
                    audioPlayerManager = null;
                }
                if (adsLoader != null) {
                    adsLoader.setPlayer(null);
                    adsLoader.release();
                }
                if (context != null) {
                    context = null;
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "release", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    /**
     * Host layout hidden while in fullscreen and shown again on close.
     */
    public void setNormalLayout(RelativeLayout layout) {
        normalLayout = layout;
    }

    /**
     * Reports whether PiP may start. After an ad click the answer is false until resumePlayer. On
     * API 26 and later it asks AppOpsManager about the picture-in-picture op for this uid and
     * package and accepts mode 0. API 24 and 25 allow it, and older versions do not.
     */
    public Boolean isPipSupported(Context context, String packageName) {
        try {
            if (adClicked) {
                return Boolean.FALSE;
            }
            if (Build.VERSION.SDK_INT >= 24) {
                AppOpsManager systemService = (AppOpsManager) context.getSystemService("appops");
                if (Build.VERSION.SDK_INT >= 26) {
                    return systemService.checkOpNoThrow("android:picture_in_picture", android.os.Process.myUid(), packageName)
                            == 0;
                }
                return Boolean.TRUE;
            }
            return Boolean.FALSE;
        } catch (Exception e) {
            e.printStackTrace();
            return Boolean.FALSE;
        }
    }

    /**
     * Resumes video after pausePlayer. Listening is registered again because pause stopped the
     * network monitor, and focus is requested again. If a midroll was active and polling had
     * stopped, polling restarts after only 100 ms to re-read the break state. Otherwise the player
     * seeks to the default position of its window. In audio mode it resumes the audio player.
     */
    public void resumePlayer() {
        try {
            if (videoMode) {
                pausedByUser = false;
                adClicked = false;
                if (livePlayer != null && context != null && playerView != null) {
                    registerNetworkListener();
                    playerView.onResume();
                    livePlayer.setPlayWhenReady(true);
                    requestAudioFocus(context);
                    if (midrollActive && getChannelConfig(channelName) != null && !getChannelConfig(channelName).getDisableMidrollAdtags() && !pollingActive) {
                        startPollingForMidroll(livePlayer, channelName, 100L);
                    } else {
                        livePlayer.seekToDefaultPosition();
                    }
                }
            } else if (audioPlayerManager != null) {
                audioPlayerManager.play();
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "resumePlayer", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    public void setListener(PlayerEventListener eventListener) {
        listener = eventListener;
    }

    /**
     * The rotation path and the direct path do the same thing. Turning on opens fullscreen and
     * uses web view mode 2 (full height); turning off closes it and uses mode 0 (32%).
     */
    public void setFullscreenMode(boolean fullscreenOn, boolean fromRotation) {
        try {
            if (playerView != null && context != null) {
                if (fromRotation) {
                    if (fullscreenOn) {
                        openFullscreenDialog(context, playerView.getOverlayFrameLayout());
                        setWebViewHeight(2);
                    } else {
                        closeFullscreenDialog(context, playerView, playerView.getOverlayFrameLayout());
                        setWebViewHeight(0);
                    }
                } else if (fullscreenOn) {
                    openFullscreenDialog(context, playerView.getOverlayFrameLayout());
                    setWebViewHeight(2);
                } else {
                    closeFullscreenDialog(context, playerView, playerView.getOverlayFrameLayout());
                    setWebViewHeight(0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entering PiP hides the controls, discards a pending preroll break, and cuts short an active
     * midroll by resuming content or discarding a VMAP break, then stops polling. Leaving PiP
     * restarts polling after 15000 ms unless the user paused. The web view fills the window in PiP
     * and goes back to 86% or 32% of the screen height afterwards.
     */
    public void setPlayerInPipMode(Boolean isInPip) {
        try {
            // pipMode is stored before the checks, so startPollingForMidroll and the poll handler
            // see the new value at once.
            boolean inPip = pipMode = isInPip;
            if (context != null && playerView != null) {
                if (livePlayer != null) {
                    if (inPip && getChannelConfig(channelName) != null) {
                        if (videoMode) {
                            playerView.setUseController(false);
                        }
                        hideMidrollLoading();
                        if (prerollAdsManager != null) {
                            prerollAdsManager.discardAdBreak();
                        }
                        if (midrollActive && !livePlaying) {
                            showMidrollLoading(playerView, context, getChannelConfig(channelName).getMidrollResumingMessage());
                            midrollPlayCount = getChannelConfig(channelName).getMaxMidrollAds();
                            if (midrollAdsLoader != null) {
                                midrollAdsLoader.release();
                                midrollAdsLoader = null;
                            }
                            Log.d(logTag, "Resuming content");
                            if (getChannelConfig(channelName).getIsVmap()) {
                                if (midrollAdsManager != null) {
                                    midrollAdsManager.discardAdBreak();
                                }
                            } else {
                                resumeContent(livePlayer, channelName);
                            }
                            midrollActive = false;
                        }
                        stopPolling();
                    } else if (!pipMode) {
                        if (getChannelConfig(channelName) != null && !getChannelConfig(channelName).getDisableMidrollAdtags() && !pollingActive && !pausedByUser) {
                            startPollingForMidroll(livePlayer, channelName, 15000L);
                        }
                        if (videoMode) {
                            playerView.setUseController(true);
                        }
                    }
                }
                // In audio mode the cast button stays hidden.
                if (audioPlayerManager != null && castButton != null && !videoMode) {
                    castButton.setVisibility(View.GONE);
                }
                if (pipMode) {
                    if (webViewParams != null) {
                        webViewParams.height = -1;
                        webViewParams.width = -1;
                    }
                } else if (webViewParams != null) {
                    // Leaving PiP while the web page's video is fullscreen restores 86% height and
                    // the immersive flags; otherwise the 32% layout returns.
                    if (webViewFullscreen) {
                        webViewParams.height = (int) (getScreenHeight((Activity) context) * 0.86);
                        hideSystemUi();
                    } else {
                        webViewParams.height = (int) (getScreenHeight((Activity) context) * 0.32);
                    }
                    webViewParams.width = -2;
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "isPlayerInPipMode", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    /**
     * Shows the quality list as a full-width dialog docked by window gravity. A tap applies the
     * choice and dismisses the dialog, even when the fallback to Auto was needed.
     */
    void showQualityDialog(Context context, ArrayList<TrackItem> tracks) {
        try {
            Dialog dialog = new Dialog(context, StyleIds.DialogThemeBitrate);
            dialog.setContentView(LayoutIds.bit_rate_dialog);
            dialog.setTitle("Title...");
            ListView listView = (ListView) dialog.findViewById(PlayerIds.list_rate);
            listView.setAdapter(new TrackAdapter(context, tracks));
            // If the selection fails, it falls back to Auto.
            listView.setOnItemClickListener((parent, itemView, position, id) -> {
                try {
                    applySelection(position, tracks);
                } catch (Exception e) {
                    e.printStackTrace();
                    applySelection(0, tracks);
                }
                dialog.dismiss();
            });
            dialog.show();
            Window window = dialog.getWindow();
            window.setLayout(-1, -2);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = 80;
            window.setAttributes(attributes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When a session appears in video mode, moves playback to the cast device. It loads the
     * current stream URL as HLS at the local player's position, swaps the controls for the cast
     * play and pause icons, and shows a "Playing on" banner with the device name. The local player
     * is reset, and the fullscreen, audio and quality buttons are hidden. Outside video mode it
     * only hides the cast button.
     */
    @Override
    public void onCastSessionAvailable() {
        try {
            if (videoMode && getChannelConfig(channelName) != null) {
                playerView.setUseController(true);
                playerView.showController();
                boolean[] castClicked = {false};
                if (castButton != null) {
                    castButton.setOnClickListener(clicked -> {
                        AnalyticsTracker.getInstance().trackEvent(channelName + " - LIVE", "cast clicked", "", 1L);
                        castClicked[0] = true;
                    });
                    CastButtonFactory.setUpMediaRouteButton(context, castButton);
                    if (castContext.getCastState() != 1) {
                        castButton.setVisibility(View.VISIBLE);
                    }
                    castContext.removeCastStateListener(castStateListener);
                    castContext.addCastStateListener(castStateListener);
                }
                CastMediaItem.Builder itemBuilder = new CastMediaItem.Builder();
                itemBuilder.setUri(Uri.parse(getChannelConfig(channelName).getExtraUrl()));
                itemBuilder.setTitle(getChannelConfig(channelName).getChromecastTitle());
                itemBuilder.setMimeType("application/x-mpegURL");
                CastMediaItem mediaItem = itemBuilder.build();
                MediaQueueItem[] queueItems = {new MediaQueueItem.Builder(this.castManager.toMediaInfo(mediaItem)).build()};
                // The cast device starts at the local position, or at 0 when there is no local
                // player.
                long position = livePlayer != null ? livePlayer.getCurrentPosition() : 0L;
                castPlayer.loadItems(queueItems, 0, position, 0);
                playPauseLayout.setVisibility(View.GONE);
                pauseCastIcon.setVisibility(View.VISIBLE);
                playCastIcon.setVisibility(View.GONE);
                playCastIcon.setOnClickListener(clicked -> {
                    pauseCastIcon.setVisibility(View.VISIBLE);
                    playCastIcon.setVisibility(View.GONE);
                    castPlayer.setPlayWhenReady(true);
                });
                pauseCastIcon.setOnClickListener(clicked -> {
                    pauseCastIcon.setVisibility(View.GONE);
                    playCastIcon.setVisibility(View.VISIBLE);
                    castPlayer.setPlayWhenReady(false);
                });
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.GONE);
                    loadingVisible = false;
                }
                castStatusText = new TextView(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 72);
                castStatusText.setLayoutParams(params);
                castStatusText.setPadding(4, 4, 4, 4);
                castStatusText.setBackgroundColor(-16777216);
                castStatusText.setTextColor(-1);
                castStatusText.setGravity(17);
                CastSession castSession = castContext.getSessionManager().getCurrentCastSession();
                castStatusText.setText("Playing on " + castSession.getCastDevice().getFriendlyName());
                hideMidrollLoading();
                // reset runs after the cast items are loaded, so the local position is read before
                // the player is released.
                reset();
                playerView.addView(castStatusText);
                if (playerView.isControllerVisible()) {
                    playerView.showController();
                }
                castStatusText.setOnClickListener(clicked -> playerView.showController());
                fullscreenFrame.setVisibility(View.GONE);
                audioIcon.setVisibility(View.GONE);
                streamQualityIcon.setVisibility(View.GONE);
                if (getListener() != null) {
                    getListener().onCastStarted();
                }
                if (castClicked[0]) {
                    AnalyticsTracker.getInstance().trackEvent(channelName + " - LIVE", "cast play", "", 1L);
                    castClicked[0] = false;
                    castPlaying = true;
                }
            } else if (castButton != null) {
                castButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "onCastSessionAvailable", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    /**
     * When the session ends, the local controls come back and playback restarts locally without
     * preroll, paused again if the user had paused. With no context, after release, it only
     * releases the cast player.
     */
    @Override
    public void onCastSessionUnavailable() {
        try {
            if (context != null) {
                if (castPlaying) {
                    AnalyticsTracker.getInstance().trackEvent(channelName + " - LIVE", "cast play end", "", 1L);
                    castPlaying = false;
                }
                playPauseLayout.setVisibility(View.VISIBLE);
                fullscreenFrame.setVisibility(View.VISIBLE);
                if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getAudioOnPlayer()) {
                    audioIcon.setVisibility(View.VISIBLE);
                }
                if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnableSettings()) {
                    streamQualityIcon.setVisibility(View.VISIBLE);
                } else {
                    streamQualityIcon.setVisibility(View.GONE);
                }
                loadingVisible = true;
                if (loadingProgress != null) {
                    loadingProgress.setVisibility(View.VISIBLE);
                    loadingVisible = true;
                }
                // Cleared so init does not return at its guard.
                initCalled = false;
                if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getTokenAuthEnabled()) {
                    fetchStreamUrl(context, playerView, channelName, false, false);
                } else {
                    getChannelConfig(channelName).setExtraUrl(getChannelConfig(channelName).getLivetvUrl());
                    init(context, playerView, channelName, false);
                }
                if (getListener() != null) {
                    getListener().onPlaybackStarted();
                }
                if (pausedByUser) {
                    pausePlayer();
                }
                if (getListener() != null) {
                    getListener().onCastEnded();
                }
                if (castStatusText != null) {
                    castStatusText.setVisibility(View.GONE);
                }
            } else {
                releaseCastPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts only in video mode. It marks the user pause and stops the network monitor and polling,
     * so neither a reconnect nor a poll restarts playback while paused. Audio focus is given up
     * except in PiP.
     */
    public void pausePlayer() {
        try {
            if (videoMode) {
                pausedByUser = true;
                if (livePlayer != null && context != null && playerView != null) {
                    playerView.onPause();
                    livePlayer.setPlayWhenReady(false);
                    NetworkMonitor.getInstance(context).stopListening();
                    stopPolling();
                    if (audioManager != null && !pipMode) {
                        audioManager.abandonAudioFocus(audioFocusListener);
                        audioManager = null;
                    }
                }
            }
        } catch (Exception e) {
            AnalyticsTracker.getInstance().logError(channelName, "pausePlayer", e.getLocalizedMessage(), 1L);
            e.printStackTrace();
        }
    }

    /**
     * true switches to audio-only and false back to video; both use the stored context.
     */
    public void switchPlaybackMode(boolean toAudio) {
        if (toAudio) {
            playAudioFromVideo(context);
        } else {
            playVideoFromAudio(context);
        }
    }

    /**
     * Leaves fullscreen. With configuration orientation 2 it requests portrait and, when a
     * listener exists, restores the host layouts. Then the player and overlay params are reset,
     * the decor view's system UI flags replaced, the action bar shown, the icon changed and the
     * window flag cleared. Nothing happens on the web view path, or before fullscreenIcon exists.
     */
    public void closeFullscreenDialog(Context context, PlayerView view, FrameLayout layout) {
        try {
            if (!webViewReady && fullscreenIcon != null) {
                Log.d(logTag, "inside closeFullscreenDialog");
                Activity activity = (Activity) context;
                if (activity.getResources().getConfiguration().orientation == 2) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (getListener() != null) {
                        getListener().onFullscreenClosed();
                        if (playerView == null) {
                            playerView = view;
                        }
                        if (fullscreenLayout != null) {
                            playerView.setPadding(0, 0, 0, 0);
                            fullscreenLayout.setVisibility(View.GONE);
                        }
                        if (detailsLayout != null) {
                            detailsLayout.setVisibility(View.VISIBLE);
                        }
                        if (normalLayout != null) {
                            normalLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (playerView == null) {
                    playerView = view;
                }
                ScreenUtils.resetLayoutParams(playerView);
                ScreenUtils.resetLayoutParams(layout);
                ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(256);
                if (activity.getActionBar() != null) {
                    activity.getActionBar().show();
                }
                fullscreen = Boolean.FALSE;
                fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(activity, DrawableIds.ic_fullscreen));
                setFullscreen(false, activity);
            }
        } catch (Exception e) {
            Log.e(logTag, "Exception in closeFullscreenDialog with message: " + e.getMessage());
            AnalyticsTracker.getInstance().logError(channelName, "closeFullscreenDialog", e.getLocalizedMessage(), 1L);
            reportException(e);
            e.printStackTrace();
        }
    }

    public void setDetailsLayout(RelativeLayout layout) {
        detailsLayout = layout;
    }

    /**
     * Builds the quality list from renderer 0's track groups: one Auto item per group, then one
     * item per distinct label, with subtitle "<height>p". Labels already listed are skipped, so
     * heights 1080, 720, 720 with equal 720 labels give Auto, 1080p, 720p. With showDialog it
     * opens the dialog; otherwise it applies the saved value. Needs a player whose tracks are
     * already mapped.
     */
    void processQualityTracks(Context context, boolean showDialog) {
        try {
            Log.d(logTag, "inside processQualityTracks");
            (trackIndexes = new ArrayList<>()).clear();
            trackGroups = (mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo()).getTrackGroups(0);
            currentParameters = trackSelector.getParameters();
            trackNameProvider = new DefaultTrackNameProvider(context.getResources());
            ArrayList trackNames = new ArrayList<>();
            ArrayList<TrackItem> tracks = new ArrayList<>();
            for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                TrackGroup group = trackGroups.get(groupIndex);
                TrackItem autoItem = new TrackItem(0, 0, "Auto");
                if ("-1".equals(selectedQualityKey)) {
                    autoItem.setSelected(true);
                } else {
                    autoItem.setSelected(false);
                }
                tracks.add(autoItem);
                trackIndexes.add(Integer.valueOf(0));
                for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                    TrackItem item = new TrackItem(0, trackIndex, trackNameProvider.getTrackName(group.getFormat(trackIndex)));
                    duplicateTrack = false;
                    // The scan also covers the Auto item, so a track whose label equals "Auto" is
                    // skipped as well.
                    for (int i = 0; i < tracks.size(); i++) {
                        if (tracks.get(i).getLabel().equals(item.getLabel())) {
                            duplicateTrack = true;
                        }
                    }
                    if (!duplicateTrack) {
                        trackIndexes.add(Integer.valueOf(trackIndex + 1));
                        if (String.valueOf(trackIndex).equals(selectedQualityKey)) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                        item.setSubtitle(group.getFormat(trackIndex).height + "p");
                        tracks.add(item);
                        trackNames.add(trackNameProvider.getTrackName(group.getFormat(trackIndex)));
                    }
                }
            }
            if (showDialog) {
                showQualityDialog(context, tracks);
            } else {
                String savedQuality = PrefsHelper.getString(context, "selected_val");
                // A saved value containing "no_data_found" changes no selection. Otherwise the
                // first item whose subtitle contains the saved value wins, so a saved "720p" picks
                // the 720p item. Reaching the last item without a match applies Auto.
                if (!savedQuality.contains("no_data_found")) {
                    for (int i = 0; i < tracks.size(); i++) {
                        if (tracks.get(i).getSubtitle() != null && tracks.get(i).getSubtitle().contains(savedQuality)) {
                            applySelection(i, tracks);
                            return;
                        }
                        if (i == tracks.size() - 1) {
                            applySelection(0, tracks);
                            return;
                        }
                    }
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles HTML5 fullscreen requests from the web page. The page's video view is laid over the
     * whole decor view and openFullscreenDialog runs. Hiding restores the saved system UI flags
     * and requested orientation, then calls closeFullscreenDialog.
     */
    private class FullscreenChromeClient extends WebChromeClient {
        private View customView;
        private WebChromeClient.CustomViewCallback customViewCallback;
        private int originalOrientation;
        private int originalSystemUiVisibility;

        FullscreenChromeClient() {}

        private void exitImmersiveMode() {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(256);
            ((Activity) context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        void enterImmersiveMode() {
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(5380);
        }

        /**
         * No poster while no custom view is shown; otherwise a fixed resource id is decoded.
         */
        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(context.getApplicationContext().getResources(), 2130837573);
        }

        /**
         * Removes the view, restores the saved flags and orientation, tells the page the view is
         * hidden, then clears the immersive flags and calls closeFullscreenDialog. The web view is
         * set to 86% of the screen height.
         */
        @Override
        public void onHideCustomView() {
            ((FrameLayout) ((Activity) context).getWindow().getDecorView()).removeView(customView);
            customView = null;
            ((Activity) context).getWindow().getDecorView().setSystemUiVisibility(originalSystemUiVisibility);
            ((Activity) context).setRequestedOrientation(originalOrientation);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            exitImmersiveMode();
            closeFullscreenDialog(context, playerView, playerView.getOverlayFrameLayout());
            RelativeLayout.LayoutParams params = webViewParams;
            params.height = (int) (getScreenHeight((Activity) context) * 0.86);
            webViewFullscreen = false;
        }

        /**
         * A second show request while one view is up hides the current view instead. The decor
         * view is cast to FrameLayout so the page's view can be added at full size, and the
         * original flags and orientation are saved first for onHideCustomView.
         */
        @Override
        public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = view;
            originalSystemUiVisibility = ((Activity) context).getWindow().getDecorView().getSystemUiVisibility();
            originalOrientation = ((Activity) context).getRequestedOrientation();
            customViewCallback = callback;
            ((FrameLayout) ((Activity) context).getWindow().getDecorView())
                    .addView(customView, new FrameLayout.LayoutParams(-1, -1));
            enterImmersiveMode();
            openFullscreenDialog(context, playerView.getOverlayFrameLayout());
            RelativeLayout.LayoutParams params = webViewParams;
            params.height = (int) (getScreenHeight((Activity) context) * 0.32);
            webViewFullscreen = true;
        }
    }

    /**
     * Web view client for the channel page. It hides the spinner when a page finishes and on any
     * navigation attempt.
     */
    class LiveWebViewClient extends WebViewClient {
        PlayerView hostView;

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (loadingProgress != null) {
                loadingProgress.setVisibility(View.GONE);
                loadingVisible = false;
            }
            Log.d(LiveTvPlayerManager.logTag, "inside onPageFinished");
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returns true on every call, so the web view never loads a request by itself. On API 21
         * and later, http and https URLs go to an external VIEW intent and other URLs load only
         * their path. Below API 21 nothing is opened.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (Build.VERSION.SDK_INT >= 21) {
                try {
                    if (loadingProgress != null) {
                        loadingProgress.setVisibility(View.GONE);
                        loadingVisible = false;
                    }
                    // Web links open in an external app, other paths stay in the web view
                    if (request.getUrl().getPath() != null && (request.getUrl().toString().startsWith("http://")
                            || request.getUrl().toString().startsWith("https://"))) {
                        view.getContext()
                                .startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse(request.getUrl().toString())));
                    } else {
                        view.loadUrl(request.getUrl().getPath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return true;
        }

        private LiveWebViewClient(PlayerView view, Context context) {
            hostView = view;
        }
    }
}
