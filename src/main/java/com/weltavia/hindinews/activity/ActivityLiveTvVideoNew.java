/*
 * Runs the live TV screen: a player area at the top, a pager of more videos, audio and video
 * toggle buttons and a share button. onCreate creates a LiveTvPlayerManager unless the app is
 * blocked. It then sizes the player container to 32% of screen height and wires the listeners.
 * Each onResume resumes playback and requests the live TV JSON; a response with request code 17 is
 * parsed into a LiveTvModel and drawn into the pager. Orientation and picture-in-picture callbacks
 * resize the same container and keep two flags, the static inPictureInPicture and
 * shouldRestorePlayer. onResume, onStop and onBackPressed read those flags to choose between
 * pausing, resuming, entering PiP or releasing the player.
 */
package com.weltavia.hindinews.activity;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;

import app.livetv.model.TrackingConfig;
import app.livetv.network.NetworkMonitor;
import app.livetv.state.AppState;
import app.livetv.core.ScreenUtils;
import app.livetv.core.listener.PlayerEventListener;
import app.livetv.player.LiveTvPlayerManager;
import sdk.player.video.pip.PictureInPictureLauncher;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.evvolin.screen_handler.ScreenListener;
import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.LiveTvPagerAdapter;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.LiveTvModel;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CirclePageIndicator;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ActivityLiveTvVideoNew extends BaseActivity implements View.OnClickListener {
    private static final String TAG = ActivityLiveTvVideoNew.class.getSimpleName() + "PD--";
    // Track whether we're in PiP mode (for updating views)
     private static boolean inPictureInPicture = false;
    // ====================================
    // UI COMPONENTS
    // ====================================
    // Player container (fullscreen host)
    private ConstraintLayout playerContainer;
    Context context;
    View videoPagerView;
    private LinearLayout firstLayout;
    LiveTvPagerAdapter videoAdapter;
    LinearLayout liveVideoAudioLayout;
    LinearLayout liveAudioLayout;
    LinearLayout liveVideoLayout;
    // ====================================
    // PLAYER COMPONENTS
    // ====================================
    private PlayerView playerView;
    /**
     * Stays null when onCreate finds the app blocked, and is set to null again when onStop
     * releases it in PiP; most callers check for null before using it.
     */
    private LiveTvPlayerManager playerController;
    /**
     * Set by the landscape branch of onConfigurationChanged and cleared by the portrait branch.
     * While it is set, back closes the fullscreen dialog instead of leaving the screen.
     */
    private boolean shouldRestorePlayer = false;


    /**
     * Only read by the debug log in loadLiveTvUrl.
     */
    boolean comeForHome = true;
    @Override
    protected void onPause() {
        super.onPause();
        // PiP counts as available only when the manager supports it, the device has the PiP
        // feature and the API level is 24 or higher. In that case playback keeps running if the
        // pause comes from entering PiP. In every other case the player is paused.
        if (playerController != null && playerController.isPipSupported(this, getPackageName())
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(TAG, "onPause+ PIP mode");
            if (!isInPictureInPictureMode()) {
                playerController.pausePlayer();
            }
        }else {
            Log.d(TAG, "onPause+ PIP mode else");
            if (playerController != null) {
                playerController.pausePlayer();
            }
        }
    }

    /**
     * Builds the pager only once, on the first response that holds at least one video. Later calls
     * only notify the existing adapter and do not give it the new liveTvModel.
     */
    private void paintUi(LiveTvModel liveTvModel) {
        AppLogger.debug(TAG, "paintUi: ");
        if (videoAdapter != null) {
            videoAdapter.notifyDataSetChanged();
        } else {
            if (liveTvModel.getVideos() != null && liveTvModel.getVideos().size() > 0) {
                setupVideoPager(liveTvModel, videoPagerView);
            }
        }
    }

    /**
     * Sets the pager to the live TV card height with a six_dp margin on every side. The app-wide
     * pager padding goes on the right, or on the left when lastitem is true.
     */
    private void styleVideoPager(ViewPager pager, boolean lastitem) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.height = (int) getResources().getDimension(R.dimen.pager_card_liveTv_height);
        int marginSize = (int) getResources().getDimension(R.dimen.six_dp);
        layoutParams.setMargins(marginSize, marginSize, marginSize, marginSize);
        int side_padding = WeltaViaApplication.getInstance().pagerPadding;
        if (lastitem) {
            pager.setPadding(side_padding, 0, 0, 0);
        } else {
            pager.setPadding(0, 0, side_padding, 0);
        }
        pager.setBackgroundResource(R.color.gray_light);
        pager.setLayoutParams(layoutParams);
    }

    /**
     * Undoes setFullscreenUi by keeping only LAYOUT_STABLE, so the status and navigation bars show
     * again.
     */
    private void setNormalSystemUi() {
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    // SDK CONFIG
    private TrackingConfig createPlayerConfig() {
        // Builds the tracking config passed to the player manager. The account code falls back to
        // "sampleapp" when there is no package id, and the language falls back to "English" when
        // settings have no language name.
        TrackingConfig appConfig = new TrackingConfig();
        if (!TextUtils.isEmpty(AppConfig.getPackageId())) {
            appConfig.setAccountCode(AppConfig.getPackageId());
        } else {
            appConfig.setAccountCode("sampleapp");
        }
        appConfig.setAppName(getString(R.string.app_name));
        appConfig.setAppVersion("2.3.0");
        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().settings != null &&
                WeltaViaApplication.getInstance().settings.getLanguageName() != null) {
            appConfig.setLanguage(WeltaViaApplication.getInstance().settings.getLanguageName());
        } else {
            appConfig.setLanguage("English");
        }
        appConfig.setUrl("https://portal.example/marathi");
        return appConfig;
    }

    private void findViews() {
        AppLogger.debug(TAG, "findViews: ");
        // The pager area and its first row start hidden. onCreate makes the pager area visible,
        // and setupVideoPager shows the first row only once a video list arrives.
        videoPagerView = findViewById(R.id.videoPagerLayout);
        videoPagerView.setVisibility(View.GONE);
        firstLayout = (LinearLayout) videoPagerView.findViewById(R.id.firstLL);
        firstLayout.setVisibility(View.GONE);

        liveVideoAudioLayout = findViewById(R.id.liveVideoAudioLL);
        liveVideoLayout = findViewById(R.id.liveVideoLL);
        liveAudioLayout = findViewById(R.id.liveAudioLL);
        // Both toggle buttons go to onClick; onVideoModeChanged decides which of the two is
        // visible.
        liveAudioLayout.setOnClickListener(this);
        liveVideoLayout.setOnClickListener(this);

    }

    private void setFullscreenUi() {
        // Hides the status and navigation bars in sticky immersive mode and lays content out
        // behind them; the landscape branch of onConfigurationChanged uses it.
        final int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }


    // ====================================
    // NETWORK REQUESTS
    // ====================================

    public void requestUrl(String url, int requestCode, boolean isLoginRequired) {
        AppLogger.debug(TAG, "mySelectionRequest: requestCode :: " + requestCode + " :: url :: " + url);
        // The live TV branch of onJsonResult matches on the requestCode passed here, which
        // loadLiveTvUrl sets to 17.
        executeRequestWithFlag(url, requestCode, isLoginRequired);
    }

    /**
     * The header text, indicator and header line are set even when the model has no video list. In
     * that case the method returns before showing the first row or creating an adapter.
     */
    public void setupVideoPager(final LiveTvModel liveTvModel, View containerView) {

        final ArrayList<CommonNewsModel> mModels = liveTvModel.getVideos();

        final ViewPager pager = (ViewPager) containerView.findViewById(R.id.videoScrollpager);
        CirclePageIndicator pagerIndicater = (CirclePageIndicator) containerView.findViewById(R.id.pagerIndicater);
        pagerIndicater.setVisibility(View.GONE);
        WeltaViaTextView headerText = (WeltaViaTextView) containerView.findViewById(R.id.headerText);
        ImageView headerLine = (ImageView) containerView.findViewById(R.id.headerLine);
        headerText.setText("MORE VIDEOS");
        headerText.setVisibility(View.VISIBLE);
        headerLine.setVisibility(View.GONE);

        if (mModels == null) {
            return;
        }
        firstLayout.setVisibility(View.VISIBLE);

        videoAdapter = new LiveTvPagerAdapter(ActivityLiveTvVideoNew.this,liveTvModel);

        pager.setAdapter(videoAdapter);
        // Keeps every page created while off screen; with 8 videos all 8 pages stay built instead
        // of ViewPager's default of one page on each side.
        pager.setOffscreenPageLimit(mModels.size());
        styleVideoPager(pager, false);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageSelected(int position) {
                // getChildCount counts the page views currently attached, which matches the video
                // count when all of them are attached, as the offscreen limit allows. For example,
                // with 5 videos, selecting position 4 moves the padding to the left.
                if (position == pager.getChildCount() - 1) {
                    styleVideoPager(pager, true);
                } else {
                    styleVideoPager(pager, false);
                }
            }
        });


    }

    @Override
    public boolean onJsonResult(int requestCode, String url, JSONObject response) {
        // Always returns true, even when parsing throws; a failure is only logged and the pager
        // keeps what it already shows.
        try {
            hideBusyDialog();
            // 17 is the code loadLiveTvUrl sends. For any other code the method only hides the
            // busy dialog.
            if (requestCode == 17 && response != null) {
                AppLogger.debug(TAG, "onResponse: LIVE_TV_REQUEST_CODE :: " + requestCode + " :: url :: " + url);
                LiveTvModel liveTvModel = gson.fromJson(response.toString(), LiveTvModel.class);
                if (liveTvModel != null) {
                    paintUi(liveTvModel);
                }
            }

        } catch (Exception e) {

            AppLogger.error(TAG, "onResponse: ", e);
        }

        return true;
    }

    @Override
    public void onErrorResult(int requestCode, String url, VolleyError error) {
        // Only logs after the base handling; the pager keeps its current content.
        super.onErrorResult(requestCode, url, error);
        AppLogger.error(TAG, "onErrorResponse: ", error);

        AppLogger.debug(TAG, "onErrorResponse: requestCode :: " + requestCode + " :: error.getMessage :: " + error.getMessage());
    }


    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed");
        // Check if player has a fullscreen dialog open (handles back button)
        if (shouldRestorePlayer) {
            playerController.closeFullscreenDialog(this, playerView, playerView.getOverlayFrameLayout());
            shouldRestorePlayer = false;
        }else {
            // Check if we can enter PiP mode
            if (playerController != null && playerController.isPipSupported(this, getPackageName())

                    && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                if (!isActivityRunning(HomeActivity.class)) {
                    openHomeActivity(this, null, false);
                    finish();
                } else {
                    new PictureInPictureLauncher(this);
                }
            } else {
                // Marks the player as released before tearing down, the same way onDestroy does.
                AppState.playerReleased = Boolean.TRUE;
                if (playerController != null) {
                    playerController.release();
                }
                if (Build.VERSION.SDK_INT >= 21) finishAndRemoveTask();
                NetworkMonitor.getInstance(this).stop();
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The audio button passes true and the video button passes false; the button swap that
        // follows arrives through onVideoModeChanged.
        if (v == liveAudioLayout) {
            if (playerController != null) {
                playerController.switchPlaybackMode(true);
            }
        } else if (v == liveVideoLayout) {
            if (playerController != null) {
                playerController.switchPlaybackMode(false);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both branches are skipped while the static PiP flag is set, so a rotation before
        // onResume clears the flag leaves the layout as PiP set it.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !inPictureInPicture) {
            // The API 24 check guards isInPictureInPictureMode, which earlier versions lack; in
            // PiP the container simply fills its parent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) {
                Log.d(TAG, "PIP Mode");
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerContainer.setLayoutParams(params);
            } else {
                // Landscape: player fills the whole screen height
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                // In landscape the container height equals the display height, so a display 1080
                // px tall gives a 1080 px container.
                params.height = context.getResources().getDisplayMetrics().heightPixels;
                playerContainer.setLayoutParams(params);
                playerContainer.setMaxHeight(context.getResources().getDisplayMetrics().heightPixels);
                setFullscreenUi();
                // Lets the next back press return to portrait-size playback instead of leaving the
                // screen.
                shouldRestorePlayer = true;
                if (playerController != null) {
                    playerController.setFullscreenMode(true, false);
                }
            }
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !inPictureInPicture) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
            // The portrait player takes 32% of the screen height: a 2000 px display gives
            // (int)(2000 * 0.32) = 640 px, the same size that onCreate and leaving PiP use.
            params.height = (int)(ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
            playerContainer.setLayoutParams(params);
            playerContainer.setMaxHeight((int)(ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));
            setNormalSystemUi();
            if (playerController != null) {
                playerController.setFullscreenMode(false, false);
            }
            shouldRestorePlayer = false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_tv_video_new);
        context = this;
        String defaultVideoChannelId = getString(R.string.vid_channel_id_english);
        WeltaViaApplication.getInstance().liveTvActivity = this;
        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().settings != null &&
                WeltaViaApplication.getInstance().settings.getLanguageName() != null) {
            // The channel id defaults to the English one and is replaced by the language-specific
            // id when settings carry a language name.
            defaultVideoChannelId = WeltaViaUtils.getVideoChannelId(context, WeltaViaApplication.getInstance().settings.getLanguageName());
        }
        // ====================================
        // 1. INITIALIZE PLAYER VIEW AND CONTROLLER (FIRST - BEFORE OTHER UI)
        // ====================================
        playerView = (PlayerView) findViewById(R.id.vid_player_view);
        if (WeltaViaApplication.getInstance() != null) {
            if (!WeltaViaApplication.getInstance().appBlocked) {
                // When the app is blocked, no manager is created and the task is finished, so
                // playerController stays null and the later null checks skip all player calls.
                playerController = new LiveTvPlayerManager(this, playerView, defaultVideoChannelId, createPlayerConfig());
            } else {
                finishAndRemoveTask();
            }
        }

        // ====================================
        // 2. SETUP PLAYER CONTAINER (AFTER PLAYER)
        // ====================================
        playerContainer = (ConstraintLayout) findViewById(R.id.constraintLayout);


        RelativeLayout.LayoutParams containerParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        // Same 32% portrait height as onConfigurationChanged and the PiP exit path.
        containerParams.height = (int)(ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
        playerContainer.setLayoutParams(containerParams);
        playerContainer.setMaxHeight((int)(ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));
        // ====================================
        // 3. FIND REMAINING VIEWS
        // ====================================
        findViews();
        if (playerController != null) {
            // Starts out of fullscreen mode to match the portrait-sized container set above.
            playerController.setFullscreenMode(false, false);
            playerController.setListener(new PlayerEventListener() {
                @Override public void onPlaybackStarted() {}
                @Override public void onCastStarted() {}
                // true means the player is now in video mode, so the button to switch to audio shows.
                @Override public void onVideoModeChanged(boolean isVideoMode) {
                    if (isVideoMode) {
                        liveAudioLayout.setVisibility(View.VISIBLE);
                        liveVideoLayout.setVisibility(View.GONE);
                    } else {
                        liveAudioLayout.setVisibility(View.GONE);
                        liveVideoLayout.setVisibility(View.VISIBLE);
                    }

                }
                @Override public void onPlayerError(ExoPlaybackException error) {}
                @Override public void onMidrollStarted() {}
                @Override public void onMidrollCompleted() {}
                @Override public void onPrerollStarted() {}
                @Override public void onPrerollCompleted() {}
                @Override public void onPrerollSkipped() {}
                @Override public void onException(Exception e) {}
                @Override public void onPlaybackStopped() {}
            });
        }
        // ====================================
        // 5. SHOW VIDEO PAGER LAYOUT
        // ====================================
        videoPagerView.setVisibility(View.VISIBLE);

        // ====================================
        /// 6. SETUP SHARE LAYOUT
        // ====================================

        LinearLayout shareLayout = findViewById(R.id.liveTv_sharelayout);
        ImageView shareImageView = findViewById(R.id.shareImageView);
        WeltaViaTextView shareTextView = findViewById(R.id.shareTextView);
        // The touch listener acts as a pressed state. ACTION_DOWN highlights the text and icon;
        // up, scroll or cancel restores them and starts the share. Returning true consumes every
        // event, so the layout never gets a normal click.
        shareLayout.setOnTouchListener((view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                shareTextView.setTextColor(context.getResources().getColor(R.color.white));
                shareImageView.setImageResource(R.drawable.share_gray);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                    motionEvent.getAction() == MotionEvent.ACTION_SCROLL ||
                    motionEvent.getAction() == MotionEvent.ACTION_CANCEL
            ) {
                shareTextView.setTextColor(context.getResources().getColor(R.color.white_60_optical));
                shareImageView.setImageResource(R.drawable.share_gray_icon);
                String languageTag = (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().settings != null && WeltaViaApplication.getInstance().settings.getLanguageName() != null)
                        ? WeltaViaApplication.getInstance().settings.getLanguageName()
                        : "";
                // The share runs only when a title exists for the language; an empty language tag
                // is passed when settings have none.
                String title = WeltaViaUtils.getLiveTvTitle(languageTag, context);
                if (!TextUtils.isEmpty(title)) {
                    WeltaViaUtils.shareLiveTv(context, title);
                }
            }
            return true;
        });

    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        // Teardown follows the no-PiP back path: mark the player released, release it, remove the
        // task and stop the network monitor.
        AppState.playerReleased = Boolean.TRUE;

        if (playerController != null) {
            playerController.release();
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }

        NetworkMonitor.getInstance(this).stop();
        super.onDestroy();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInpictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInpictureMode, newConfig);

        // Entering PiP stretches the container to its parent and sets the static flag that
        // onConfigurationChanged, onResume and onStop read. Leaving PiP restores the 32% height
        // but leaves the flag set for onResume to clear.
        if (playerController != null) {
            if (isInPictureInpictureMode) {

                // Change player container height to full screen
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                playerContainer.setLayoutParams(params);

                inPictureInPicture = true;
                playerController.setPlayerInPipMode(true);


            } else {
                playerController.setPlayerInPipMode(false);

                // Restore player container height to default
                RelativeLayout.LayoutParams originalParams = (RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                originalParams.height = (int)(ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
                playerContainer.setLayoutParams(originalParams);
                playerContainer.setMaxHeight((int)(ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));


            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (playerController != null && playerController.isPipSupported(this, getPackageName())
                    && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d(TAG, "onResume+ PIP mode");
                // Coming back from PiP skips resumePlayer once and clears the flag, because
                // onPause did not pause the player when entering PiP.
                if (!inPictureInPicture) {
                    playerController.resumePlayer();
                } else {
                    inPictureInPicture = false;
                }
            } else if (playerController != null) {
                playerController.resumePlayer();
            }
            // Live TV data is requested on every resume, so each return refreshes the pager
            // through onJsonResult.
            loadLiveTvUrl();
            trackScreenView(WeltaViaUtils.buildKey("Live Tv", "", ""));
        } catch (Exception e) {
            // Any failure here, including in the request or the tracking call, is only printed.
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");

        // Runs 1500 ms after onStop. With the screen on and the PiP flag set, the player is
        // released, nulled and the task removed. With the screen off, only video-mode playback is
        // paused, so audio mode keeps playing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "wasScreenOn " + ScreenListener.wasScreenOn);
                if (ScreenListener.wasScreenOn) {
                    if(playerController!=null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && inPictureInPicture) {
                        Log.d(TAG, "onStop isInPIPMode");
                        playerController.release();
                        playerController = null;
                        finishAndRemoveTask();
                    }
                } else {
                    // The screen is off
                    if (playerController != null && LiveTvPlayerManager.videoMode) {
                        playerController.pausePlayer();
                    }
                }
            }
        }, 1500);
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // When the user leaves with PiP available, any landscape fullscreen dialog is closed first
        // and then the activity enters PiP.
        if (playerController != null && playerController.isPipSupported(this, getPackageName())
                && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {

            playerController.closeFullscreenDialog(this, playerView, playerView.getOverlayFrameLayout());
            new PictureInPictureLauncher(this);
        }
    }

    public void loadLiveTvUrl() {
        if (WeltaViaApplication.getInstance() != null) {
            String liveTvUrlRequest = WeltaViaApplication.getInstance().settings.getLiveTVUrl();
            AppLogger.debug(TAG, "liveTvUrlRequest: comeforHome :: " + comeForHome + " :: liveTVUrl :: " + liveTvUrlRequest);
            // Code 17 ties this request to the live TV branch of onJsonResult; nothing is sent
            // when settings have no live TV URL.
            if (liveTvUrlRequest != null) {
                requestUrl(liveTvUrlRequest, 17, true);
            }
        }
    }
}
