/*
 * Plays one live TV channel in an ExoPlayer PlayerView with up to three AdMob banners (top, bottom
 * and landscape), and passes player and lifecycle events to the callback held by
 * PlayerCallbackManager. onCreate reads the channel name from the intent and calls initPlayer
 * either at once, when AppState says the configuration is read, or from ConfigLoader's load
 * listener; until then NetworkMonitor shows or hides an offline message. initPlayer builds the
 * player manager, attaches each banner whose per-channel AppConfig flag and unit id are set, and
 * wires the event listener. Orientation changes switch the manager between portrait and fullscreen
 * layouts and swap which banners are visible, while back press and the user-leave hint may start
 * picture-in-picture, during which banners are detached and later reattached. The player manager
 * and inPipMode are static, so they outlive a single activity instance; back press, onStop and
 * onDestroy release the manager and set it to null on some of their paths.
 */
package com.evvolin.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.livetv.state.AppState;
import app.livetv.core.LayoutIds;
import app.livetv.core.PlayerIds;
import app.livetv.core.ScreenUtils;
import app.livetv.core.listener.PlayerEventListener;
import livetv.sdk.player.callbacks.PlayerCallbackManager;
import app.livetv.player.LiveTvPlayerManager;
import app.livetv.player.ConfigLoader;
import com.pellenex.model.AppConfig;
import app.livetv.model.TrackingConfig;
import app.livetv.network.NetworkMonitor;
import sdk.player.video.pip.PictureInPictureLauncher;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.evvolin.screen_handler.ScreenListener;

public class LiveTVFullScreenActivity extends AppCompatActivity {

    /**
     * Log tag built from the class name plus a fixed suffix.
     */
    private static final String TAG = LiveTVFullScreenActivity.class.getSimpleName() + "PD--";
    private ConstraintLayout constraintLayout;
    /**
     * Static, so it is shared by every instance of this activity; if it is still non-null when a
     * new instance runs initPlayer, that instance keeps the existing manager instead of building
     * one for its own playerView.
     */
    private static LiveTvPlayerManager playerHelper = null;
    private String channelName = null;
    /**
     * Set true at the start of initPlayer; the network listener shows the offline message only
     * while this is false.
     */
    private boolean initialized;
    /**
     * Static flag set when picture-in-picture is entered; it is cleared in onCreate and in
     * onResume, not when PiP is left, and it gates the orientation handling and the delayed onStop
     * check.
     */
    private static boolean inPipMode = false;
    /**
     * True while the screen is in landscape fullscreen, so that the next back press first leaves
     * fullscreen instead of finishing the activity.
     */
    private boolean pipPending = false;
    /**
     * The three banner views are created in onCreate, but each gets an ad unit id and a parent
     * container only when initPlayer finds that banner configured.
     */
    private AdView topAdView;
    private AdView bottomAdView;
    private AdView landscapeAdView;
    /**
     * Containers from the layout that hold the banners; their visibility is switched on
     * orientation changes.
     */
    private RelativeLayout bottomAdContainer;
    private RelativeLayout topAdContainer;
    private RelativeLayout landscapeAdContainer;
    private PlayerView playerView;
    private TextView networkText;

    private ProgressBar progressBar;
    /**
     * Host callback from PlayerCallbackManager; it may be null, so every forward checks it first.
     */
    private PlayerCallbackManager.Callback listener;
    /**
     * Package name passed in the intent, used by onUserLeaveHint when it asks the manager whether
     * PiP is supported.
     */
    private String packageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate");
        // The static flag may still be set from an earlier instance, so it is reset before
        // anything reads it.
        inPipMode = false;
        pipPending = false;
        initialized = false;
        // The callback is fetched before super.onCreate so the host hears onActivityCreated before
        // the layout is inflated.
        listener = PlayerCallbackManager.getInstance().getCallback();
        if (listener != null)
            listener.onActivityCreated();
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_live_tvfull_screen);
        playerView = findViewById(PlayerIds.vid_player_view_fullscreen);
        constraintLayout = findViewById(PlayerIds.constraintLayout);
        networkText = findViewById(PlayerIds.textViewNetwork);
        // Hides the offline text on any connected event, and shows it on a disconnect only while
        // the player is not yet initialized; initPlayer stops the monitor, so later changes no
        // longer reach this listener.
        NetworkMonitor.getInstance(this).setListener(new NetworkMonitor.Listener() {
            @Override
            public void onNetworkChanged(int connectionType, boolean isConnected, boolean isFast) {
                if (isConnected) {
                    networkText.setVisibility(View.GONE);
                }
                if (!initialized && !isConnected) {
                    networkText.setVisibility(View.VISIBLE);
                }
            }
        });
        progressBar = findViewById(PlayerIds.progressBarFullScreen);
        // Tints the spinner grey by multiplying the drawable's colours.
        progressBar.getIndeterminateDrawable().setColorFilter(0xff808080, PorterDuff.Mode.MULTIPLY);
        if (progressBar != null) progressBar.setVisibility(View.GONE);
        Intent intent = getIntent();
        // The channel name is the key used for every AppState.channels lookup in getChannelConfig.
        channelName = intent.getStringExtra("channelName");
        packageName = intent.getStringExtra("packageName");
        Log.d(TAG, "channelName: " + channelName);
        topAdView = new AdView(this);
        bottomAdView = new AdView(this);
        landscapeAdView = new AdView(this);
        bottomAdContainer = findViewById(PlayerIds.adViewBottom);
        topAdContainer = findViewById(PlayerIds.adViewTop);
        landscapeAdContainer = findViewById(PlayerIds.adViewLandscape);
        // Cleared here and set back to true by each teardown path, so other code reading AppState
        // can tell whether this player was released.
        AppState.playerReleased = false;
        // When the configuration has not been read, the spinner stays visible until the load
        // listener fires and initPlayer hides it.
        if (!AppState.configReadingCompleted) {
            if (progressBar != null) progressBar.setVisibility(View.VISIBLE);
            // The player is set up once the channel configuration has been fetched
            ConfigLoader.loadConfig(this, channelName, true);
            ConfigLoader.setLoadListener(() -> {
                initPlayer();
            });
        } else {
            initPlayer();
        }


    }

    /**
     * Marks the player initialized, stops network monitoring, creates the manager if none exists,
     * and hides the spinner. For each banner whose display flag is true and whose AdMob id is
     * non-null and non-empty, it sets the unit id, adds the view to its container, loads an ad and
     * gives the container to the manager. Any exception is printed and swallowed, so a failure
     * part way leaves the activity running with whatever was set up so far.
     */
    private void initPlayer() {
        try {
            initialized = true;
            // The offline message only matters before the player exists, so monitoring ends here.
            NetworkMonitor.getInstance(this).stop();
            networkText.setVisibility(View.GONE);
            // Fixed tracking metadata handed to the manager's constructor along with the view and
            // channel.
            TrackingConfig appInfo = new TrackingConfig();
            appInfo.setAccountCode("publisherdev");
            appInfo.setAppName("DemoChannel");
            appInfo.setAppVersion("1.0.0");
            appInfo.setLanguage("English");
            appInfo.setUrl("https://www.demo-channel.example");
            if (playerHelper == null) {
                playerHelper = new LiveTvPlayerManager(this, playerView, channelName, appInfo);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }

            // Each getChannelConfig call is a fresh map lookup; a null result skips MobileAds
            // setup and every banner.
            if (getChannelConfig(channelName) != null) {
                MobileAds.initialize(this);
                if (getChannelConfig(channelName).getLivetvTopBannerDisplay()
                        && getChannelConfig(channelName).getLivetvTopBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvTopBannerIdAdmob().isEmpty()) {
                    topAdView.setAdUnitId(getChannelConfig(channelName).getLivetvTopBannerIdAdmob());
                    topAdContainer.addView(topAdView);
                    loadTopAd();
                    // The top container is given to the manager as its details layout; the bottom
                    // one becomes the normal layout and the landscape one the fullscreen layout.
                    playerHelper.setDetailsLayout(topAdContainer);

                }
                if (getChannelConfig(channelName).getLivetvBottomBannerDisplay()
                        && getChannelConfig(channelName).getLivetvBottomBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomBannerIdAdmob().isEmpty()) {
                    bottomAdView.setAdUnitId(getChannelConfig(channelName).getLivetvBottomBannerIdAdmob());
                    bottomAdContainer.addView(bottomAdView);
                    loadBottomAd();
                    playerHelper.setNormalLayout(bottomAdContainer);
                }

                if (getChannelConfig(channelName).getLivetvBottomLandscapeBannerDisplay()
                        && getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob().isEmpty()) {
                    landscapeAdView.setAdUnitId(getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob());
                    landscapeAdContainer.addView(landscapeAdView);
                    loadLandscapeAd();
                    // The landscape banner is loaded now but kept hidden until
                    // onConfigurationChanged sees landscape.
                    landscapeAdContainer.setVisibility(View.GONE);
                    playerHelper.setFullscreenLayout(landscapeAdContainer);
                }
            }
            // Maps manager events onto the host callback: buffering changes go to
            // onBufferingChanged, fullscreen closed and opened go to onPortrait and onLandscape,
            // and playback stopped goes to onPlaybackPaused.
            playerHelper.setListener(new PlayerEventListener() {
                @Override
                public void onLoadingChanged(boolean isBuffering) {
                    if (listener != null)
                        listener.onBufferingChanged(isBuffering);
                }

                @Override
                public void onPlayerError(ExoPlaybackException player) {
                    if (listener != null)
                        listener.onPlayerReady(player);
                }

                @Override
                public void onException(Exception error) {
                    if (listener != null)
                        listener.onPlayerError(error);
                }

                @Override
                public void onFullscreenClosed() {
                    Log.d(TAG, "onPortrait");
                    if (listener != null)
                        listener.onPortrait();
                }

                @Override
                public void onFullscreenOpened() {
                    Log.d(TAG, "onLandScape");
                    if (listener != null)
                        listener.onLandscape();
                }

                @Override
                public void onPlaybackStarted() {
                    if (listener != null)
                        listener.onPlaybackStarted();
                }

                @Override
                public void onPlaybackStopped() {
                    if (listener != null)
                        listener.onPlaybackPaused();
                }

                // Preroll events are received but not passed on.
                @Override
                public void onPrerollStarted() {

                }

                @Override
                public void onPrerollCompleted() {

                }

                @Override
                public void onPrerollSkipped() {

                }

            });
        } catch (Exception e) {
            // Errors are only printed; initialized stays true and the spinner may remain visible
            // if the exception came before it was hidden.
            e.printStackTrace();
        }
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, so a swipe shows them only
     * briefly; the layout flags let content draw behind the bars. Used when the screen turns to
     * landscape.
     */
    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |

                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * The ad size must be set before loadAd; it is recomputed from the current screen width on
     * each call.
     */
    private void loadTopAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        topAdView.setAdSize(adSize);
        topAdView.loadAd(adRequest);
    }


    /**
     * Same steps as loadTopAd, for the bottom banner.
     */
    private void loadBottomAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        bottomAdView.setAdSize(adSize);
        bottomAdView.loadAd(adRequest);
    }


    /**
     * Same steps for the landscape banner; its size comes from the orientation current at load
     * time, which is portrait if initPlayer ran in portrait.
     */
    private void loadLandscapeAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        AdSize adSize = createAdSize();
        landscapeAdView.setAdSize(adSize);
        landscapeAdView.loadAd(adRequest);
    }

    /**
     * Converts the display width from pixels to dp and asks AdMob for an anchored adaptive banner
     * of that width in the current orientation.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        int adWidthPixels = outMetrics.widthPixels;

        // Screen width in dp
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Looks the channel up in AppState.channels; any exception is printed and null is returned,
     * and callers treat null as no ads and no PiP.
     */
    private AppConfig getChannelConfig(String channelName) {
        AppConfig appConfig = null;
        try {
            appConfig = AppState.channels.get(channelName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appConfig;
    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // In landscape fullscreen, the first back press closes the manager's fullscreen dialog and
        // returns without finishing; if the manager is null, the press falls through to the normal
        // handling.
        if (pipPending) {

            if (playerHelper != null) {
                playerHelper.closeFullscreenDialog(this, playerView, playerView.getOverlayFrameLayout());
                pipPending = false;
                return;
            }

        }
        // PiP is tried only when a manager exists, the configuration is read and the channel
        // enables PiP; it then also needs the manager to report support for this package and the
        // device to have the PiP feature, and in that case the activity stays alive.
        if (playerHelper != null && AppState.configReadingCompleted && getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnablePip()) {
            if (playerHelper.isPipSupported(this, getPackageName()) && (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))) {
                new PictureInPictureLauncher(LiveTVFullScreenActivity.this);
            } else {
                // Without PiP support, the screen is torn down: banners disabled and detached, the
                // release flag set, the manager released and cleared, the task removed on API 21
                // and up, and monitoring stopped before the default back handling.
                topAdView.setEnabled(false);
                bottomAdView.setEnabled(false);
                landscapeAdView.setEnabled(false);
                bottomAdContainer.removeAllViews();
                topAdContainer.removeAllViews();
                landscapeAdContainer.removeAllViews();
                AppState.playerReleased = true;
                if (playerHelper != null) {
                    playerHelper.release();
                    playerHelper = null;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    finishAndRemoveTask();
                }
                NetworkMonitor.getInstance(this).stop();
                super.onBackPressed();
            }
        } else {
            // Same teardown as the branch above, taken when PiP is not enabled or the
            // configuration is not available.
            topAdView.setEnabled(false);
            bottomAdView.setEnabled(false);
            landscapeAdView.setEnabled(false);
            bottomAdContainer.removeAllViews();
            topAdContainer.removeAllViews();
            landscapeAdContainer.removeAllViews();
            AppState.playerReleased = true;
            if (playerHelper != null) {
                playerHelper.release();
                playerHelper = null;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                finishAndRemoveTask();
            }
            NetworkMonitor.getInstance(this).stop();
            super.onBackPressed();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // On API 24 and up with PiP support, a resume while inPipMode is set only clears the flag
        // and does not call resumePlayer; any other resume restarts playback.
        if (playerHelper != null && playerHelper.isPipSupported(this, "com.example.exoplayerdemo") && (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(TAG, "onResume+ PIP mode");
            if (!inPipMode) {
                playerHelper.resumePlayer();


            } else {
                inPipMode = false;
            }

        } else {
            if (playerHelper != null) {
                playerHelper.resumePlayer();
            }

        }

        // The host is told about the resume after the player has been handled.
        if (listener != null)
            listener.onActivityResumed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Waits 1500 ms before reading ScreenListener.wasScreenOn. With the screen on and
        // inPipMode set on API 24 and up, the player is released and the task finished. With the
        // screen off, playback is paused, and only while LiveTvPlayerManager.videoMode is true.
        // The runnable may run after this instance is gone, so it relies only on static state and
        // null checks.
        new Handler().postDelayed(() -> {
            Log.d(TAG, "wasScreenOn " + ScreenListener.wasScreenOn);
            if (ScreenListener.wasScreenOn) {
                if (playerHelper != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        if (inPipMode) {
                            Log.d(TAG, "onStop isInPIPMode");
                            playerHelper.release();
                            playerHelper = null;
                            finishAndRemoveTask();
                        }
                    }
                }
            } else {
                if (playerHelper != null && LiveTvPlayerManager.videoMode) {
                    playerHelper.pausePlayer();
                }
            }
        }, 1500);

    }


    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Runs when the user leaves the app, for example with Home; it uses the same PiP
        // conditions as back press but checks support with the package name from the intent.
        if (playerHelper != null && AppState.configReadingCompleted && getChannelConfig(channelName) != null && getChannelConfig(channelName).getEnablePip()) {
            if (playerHelper.isPipSupported(this, packageName) && (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE))) {
                // The fullscreen dialog is closed before the PiP launcher is built.
                playerHelper.closeFullscreenDialog(this, playerView, playerView.getOverlayFrameLayout());
                new PictureInPictureLauncher(LiveTVFullScreenActivity.this);
            }
        }

    }

    @Override
    public void onDestroy() {
        // The host hears onActivityDestroyed before teardown starts.
        Log.d(TAG, "onDestroy");
        if (listener != null)
            listener.onActivityDestroyed();
        // Repeats the back-press teardown; if back press already ran it, removeAllViews on empty
        // containers changes nothing and release is skipped because the manager is null.
        topAdView.setEnabled(false);
        bottomAdView.setEnabled(false);
        landscapeAdView.setEnabled(false);
        bottomAdContainer.removeAllViews();
        topAdContainer.removeAllViews();
        landscapeAdContainer.removeAllViews();
        AppState.playerReleased = true;
        if (playerHelper != null) {
            playerHelper.release();
            playerHelper = null;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
        NetworkMonitor.getInstance(this).stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // On API 24 and up with PiP support, playback is paused only when the activity is not in
        // picture-in-picture, so video keeps playing in the PiP window; in every other case it is
        // always paused.
        if (playerHelper != null && playerHelper.isPipSupported(this, "com.example.exoplayerdemo") && (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(TAG, "onPause+ PIP mode");
            if (!isInPictureInPictureMode()) {
                playerHelper.pausePlayer();
            }

        } else {
            Log.d(TAG, "onPause+ PIP mode else");
            if (playerHelper != null) {
                playerHelper.pausePlayer();
            }

        }

        // The host is told about the pause after the player is paused.
        if (listener != null)
            listener.onActivityPaused();


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape handling is skipped while inPipMode is set, and also when the system already
        // reports PiP, since the PiP window's size change also arrives here.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !inPipMode) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) {

                Log.d(TAG, "PIP Mode");

            } else {
                // The height cap is applied only when the channel shows a landscape banner, which
                // leaves room below the player for it.
                if (getChannelConfig(channelName) != null) {
                    if (getChannelConfig(channelName).getLivetvBottomLandscapeBannerDisplay()) {
                        // Limit the player area to 86% of the screen height
                        ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) constraintLayout.getLayoutParams();
                        // For example, a display 1080 px high gives 1080 times 0.86 = 928.8,
                        // truncated to 928 px.
                        mLayoutParams.height = (int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.86);
                        constraintLayout.setLayoutParams(mLayoutParams);
                        constraintLayout.setMaxHeight((int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.86));
                    }
                }
                // Fullscreen layout: hides the system bars, switches the manager to fullscreen and
                // arms pipPending for the next back press.
                hideSystemUi();
                if (playerHelper != null)
                    playerHelper.setFullscreenMode(true, true);

                pipPending = true;
                if (landscapeAdContainer != null) {
                    // The landscape banner is shown only when it is configured with a non-empty
                    // id; top and bottom banners are always hidden in landscape.
                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvBottomLandscapeBannerDisplay()
                            && getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob().isEmpty()) {
                        playerHelper.setFullscreenLayout(landscapeAdContainer);
                        landscapeAdContainer.setVisibility(View.VISIBLE);
                    } else {
                        landscapeAdContainer.setVisibility(View.GONE);
                    }
                }
                if (bottomAdContainer != null) {
                    bottomAdContainer.setVisibility(View.GONE);
                }
                if (topAdContainer != null) {
                    topAdContainer.setVisibility(View.GONE);
                }
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !inPipMode) {
            // Portrait restores the system bars, leaves fullscreen and disarms pipPending.
            showSystemUi();
            if (playerHelper != null)
                playerHelper.setFullscreenMode(false, true);

            pipPending = false;
            if (landscapeAdContainer != null) {
                landscapeAdContainer.setVisibility(View.GONE);
            }
            // Top and bottom banners are shown again only when configured; otherwise their
            // visibility is left as it was.
            if (bottomAdContainer != null) {
                if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvBottomBannerDisplay()
                        && getChannelConfig(channelName).getLivetvBottomBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomBannerIdAdmob().isEmpty()) {
                    bottomAdContainer.setVisibility(View.VISIBLE);
                }


            }
            if (topAdContainer != null) {
                if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvTopBannerDisplay()
                        && getChannelConfig(channelName).getLivetvTopBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvTopBannerIdAdmob().isEmpty()) {
                    topAdContainer.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPIPMode, Configuration newConfig) {
        // Entering PiP sets inPipMode, disables and detaches each configured banner, then tells
        // the manager. Leaving PiP reattaches and re-enables them and tells the manager, but does
        // not clear inPipMode; onResume does that. Nothing happens if the manager is null, and any
        // exception is printed.
        super.onPictureInPictureModeChanged(isInPIPMode, newConfig);
        try {
            if (playerHelper != null) {
                if (isInPIPMode) {
                    Log.d(TAG, "isInPIPMode " + isInPIPMode);
                    inPipMode = true;
                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvTopBannerDisplay()
                            && getChannelConfig(channelName).getLivetvTopBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvTopBannerIdAdmob().isEmpty()) {
                        try {
                            topAdView.setEnabled(false);
                            // Only banners that initPlayer attached are detached, using the same
                            // configuration test.
                            topAdContainer.removeView(topAdView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvBottomBannerDisplay()
                            && getChannelConfig(channelName).getLivetvBottomBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomBannerIdAdmob().isEmpty()) {
                        try {
                            bottomAdView.setEnabled(false);
                            bottomAdContainer.removeView(bottomAdView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvBottomLandscapeBannerDisplay()
                            && getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob().isEmpty()) {
                        try {
                            landscapeAdView.setEnabled(false);
                            landscapeAdContainer.removeView(landscapeAdView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    playerHelper.setPlayerInPipMode(true);
                } else {
                    Log.d(TAG, "isInPIPMode " + isInPIPMode);
                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvTopBannerDisplay()
                            && getChannelConfig(channelName).getLivetvTopBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvTopBannerIdAdmob().isEmpty()) {
                        try {
                            // addView throws if the view still has a parent, so the fallback
                            // removes it and adds it again.
                            topAdContainer.addView(topAdView);
                        } catch (Exception e) {
                            e.printStackTrace();
                            topAdContainer.removeView(topAdView);
                            topAdContainer.addView(topAdView);
                        }
                        topAdView.setEnabled(true);
                    }
                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvBottomBannerDisplay()
                            && getChannelConfig(channelName).getLivetvBottomBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomBannerIdAdmob().isEmpty()) {
                        try {
                            // Same reattach-with-fallback steps for the bottom banner.
                            bottomAdContainer.addView(bottomAdView);
                        } catch (Exception e) {
                            e.printStackTrace();
                            bottomAdContainer.removeView(bottomAdView);
                            bottomAdContainer.addView(bottomAdView);
                        }
                        bottomAdView.setEnabled(true);
                    }
                    if (getChannelConfig(channelName) != null && getChannelConfig(channelName).getLivetvBottomLandscapeBannerDisplay()
                            && getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob() != null && !getChannelConfig(channelName).getLivetvBottomLandscapeBannerIdAdmob().isEmpty()) {
                        try {
                            // Same reattach-with-fallback steps for the landscape banner; its
                            // container's visibility is not changed here.
                            landscapeAdContainer.addView(landscapeAdView);
                        } catch (Exception e) {
                            e.printStackTrace();
                            landscapeAdContainer.removeView(landscapeAdView);
                            landscapeAdContainer.addView(landscapeAdView);
                        }
                        landscapeAdView.setEnabled(true);
                    }
                    playerHelper.setPlayerInPipMode(false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the fullscreen and immersive flags set by hideSystemUi, keeping only the
     * stable-layout flag.
     */
    private void showSystemUi() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

}
