/*
 * Plays one video from the application-wide videoNewsList on a detail screen, shows its title,
 * upload time and thumbnail, and offers favourite, share and comment actions plus a list of the
 * videos. currentPosition indexes that shared list; showVideo fills the views for an item and
 * calls loadVideo, which goes through startPlayback and initPlayer and publishes the player as the
 * application's videoPlayerManager so lifecycle methods can pause, resume or release it. When the
 * item has no video URL, VideoDetailFetchTask downloads its detail JSON and parseVideoDetail
 * replaces the shared list with the parsed item. Back and leave-app events move playback into
 * picture-in-picture where the platform and app-op allow it, and a static flag carries that mode
 * across lifecycle callbacks. When a video ends, the player listener advances currentPosition and
 * shows the next item.
 */
package com.weltavia.hindinews.activity;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.livetv.core.ScreenUtils;
import app.livetv.player.LiveTvPlayerManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.gson.Gson;
import com.zee24taas.news.R;
import com.weltavia.hindinews.Glide.ImageLoader;
import com.weltavia.hindinews.adapter.VideoListAdapter;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.player.ExoPlayerManager;
import com.weltavia.hindinews.player.PlayerEventListener;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppConfig;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.AppUtils;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every method after onCreate assumes bindViews has run, and the player container's layout params
 * must be RelativeLayout.LayoutParams, because each resize in this class casts to that type.
 */
public class ActivityVideoDetailNew extends BaseActivity {
    public ImageView thumbIcon;
    public ImageView playIcon;
    public FrameLayout playerFrame;
    public LinearLayout favLayout;
    public LinearLayout shareLayout;
    public LinearLayout commentLayout;

    public ImageView favIcon;
    public WeltaViaTextView titleView;
    public WeltaViaTextView uploadTimeView;

    /**
     * Per-screen player; startPlayback also stores it as the application's videoPlayerManager, so
     * both references point at the same instance until releasePlayer or onDestroy clears one of
     * them.
     */
    public ExoPlayerManager playerManager;
    PlayerView playerView;

    ProgressBar progressBar;
    ConstraintLayout playerContainer;

    /**
     * Static, so the flag outlives any single instance: set true when the system reports entering
     * picture-in-picture and cleared only in onResume's picture-in-picture branch; while true,
     * onConfigurationChanged leaves the container alone and onStop's delayed check may close the
     * task.
     */
    private static boolean inPictureInPicture = false;
    private WeltaViaTextView favTextView;
    private WeltaViaTextView shareTextView;
    private WeltaViaTextView commentTextView;
    String logTag = ActivityVideoDetailNew.class.getName();
    public ImageView shareIcon;
    public ImageView commentIcon;
    RecyclerView videoList;
    VideoListAdapter adapter;
    /**
     * Index into the shared videoNewsList of the item on screen; starts at 0, moves through playAt
     * and the STATE_ENDED handler, and can end up one past the last index after the final video
     * ends.
     */
    public int currentPosition = 0;
    /**
     * Only audioFocusListener acts on this player; video playback itself runs through
     * playerManager.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();

    @Override
    public void onBackPressed() {


        // Three cases, checked in order: a pending release of the shared player is carried out and
        // the screen stays open; otherwise, with a player and picture-in-picture available, the
        // video moves to a floating window; otherwise the screen closes normally and playback is
        // torn down.
        try {
            if (WeltaViaApplication.getInstance() != null) {
                if (WeltaViaApplication.getInstance().playerReleasePending) {
                    WeltaViaApplication.getInstance().videoPlayerManager.setPlayWhenReady(false);
                    WeltaViaApplication.getInstance().videoPlayerManager.release();
                    WeltaViaApplication.getInstance().playerReleasePending = false;
                } else if (playerManager != null && isPipSupported(this, getPackageName()) && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    // When HomeActivity is not running, back opens it and finishes this screen
                    // instead of entering picture-in-picture, so no floating player starts in that
                    // case.
                    if (!isActivityRunning(HomeActivity.class)) {
                        openHomeActivity(ActivityVideoDetailNew.this, null, false);
                        finish();
                    } else {
                        // API 26 and up take a params object (defaults here); API 24 and 25 use
                        // the parameterless call; below 24 this branch is never reached because
                        // isPipSupported returns false there.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
                        }else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
                            enterPictureInPictureMode();
                        }
                    }
                } else {
                    // super finishes the activity, but finishing is asynchronous, so the state
                    // clearing and player release after it still run on this instance.
                    super.onBackPressed();
                    WeltaViaApplication.getInstance().clearVideoState();
                    releasePlayer();
                    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Resizes the player container on rotation unless the static picture-in-picture flag is
        // set. In landscape the container fills its parent when the system already reports
        // picture-in-picture, otherwise it takes the full display height in pixels.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !inPictureInPicture) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInPictureInPictureMode()) {
                Log.d(logTag, "PIP Mode");
                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.height = android.widget.RelativeLayout.LayoutParams.MATCH_PARENT;
                playerContainer.setLayoutParams(params);
            } else {
                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.height = getResources().getDisplayMetrics().heightPixels;
                playerContainer.setLayoutParams(params);
                playerContainer.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
            }

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && !inPictureInPicture) {

            android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
            // Portrait height is 32 percent of the display height, truncated by the int cast: a
            // 2000 px screen gives 640, a 1920 px screen gives 614 (from 614.4). The same formula
            // is used in onCreate, onNewIntent, exitFullScreen and when leaving
            // picture-in-picture.
            params.height = (int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
            playerContainer.setLayoutParams(params);
            playerContainer.setMaxHeight((int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));
            // setSystemUiVisibility replaces all flags on the decor view, so this leaves
            // LAYOUT_STABLE as the only system UI flag.
            enableStableLayout();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail_new);
        // Music is stopped and audio focus requested before any video is loaded further down.
        WeltaViaUtils.stopMusicPlayback(this);
        requestAudioFocus();
        // Registers this instance on the application object; onDestroy clears the reference again.
        WeltaViaApplication.getInstance().videoDetailActivity = this;
        // Must come before every view access below, including the container resize.
        bindViews();

        CommonNewsModel model = null;

        if (null != WeltaViaApplication.getInstance() && null != WeltaViaApplication.getInstance().videoNewsList
                && WeltaViaApplication.getInstance().videoNewsList.size() > 0) {

            // currentPosition is still 0 here, so a non-empty list always yields its first item.
            model = WeltaViaApplication.getInstance().videoNewsList.get(currentPosition);

        }

        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        params.height = (int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
        playerContainer.setLayoutParams(params);
        playerContainer.setMaxHeight((int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));

        // An item with a non-empty video URL is shown and played straight from the shared list,
        // and the list view is built from that same list.
        if (null != model && model.getVideourl() != null && !TextUtils.isEmpty(model.getVideourl())) {
            showVideo(model);
            loadVideo(model);
            if (null != WeltaViaApplication.getInstance().videoNewsList && WeltaViaApplication.getInstance().videoNewsList.size() > 0) {
                setupVideoList(WeltaViaApplication.getInstance().videoNewsList);
            }

        } else if (null != model) {
            // Reached when the item at currentPosition has no video URL; with an empty or null
            // list there is no item to fetch.
            new VideoDetailFetchTask().execute(model.getUrl());
        }
    }

    /**
     * Downloads the detail JSON for one item's URL off the main thread and hands the text to
     * parseVideoDetail on the main thread. Returns null for any status other than 200 and for any
     * exception, including a null or malformed URL.
     */
    class VideoDetailFetchTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                // Firebase Performance wraps the connection to record the request's network
                // metrics; the result is still used as a plain HttpURLConnection.
                HttpURLConnection conn = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                // Disabling caches asks for a fresh response rather than a cached copy.
                conn.setUseCaches(false);
                conn.connect();
                int responseCode = conn.getResponseCode();
                if (responseCode == 200) {
                    // Success!
                    InputStream in = conn.getInputStream();
                    // readStream drops line breaks between lines; JSON text stays parseable
                    // without them.
                    String jsonString = readStream(in);
                    conn.disconnect();
                    return jsonString;
                } else {
                    // No success.
                    conn.disconnect();
                    return null;
                }

            } catch (Exception e) {
                Log.e("piStatsScreenTracker=", e.toString());
                return null;
            }
        }

        @Override
        protected void onPostExecute(String jsonString) {
            // Runs on the main thread, so parseVideoDetail may touch views directly.
            parseVideoDetail(jsonString);
        }
    }

    /**
     * Expects an object with a videoDetail member, maps it with Gson to CommonNewsModel, replaces
     * the whole shared list with that one item and shows, plays and lists it. Null or
     * one-character input is ignored; a missing videoDetail key throws JSONException, which is
     * only printed, leaving the screen as it was.
     */
    private void parseVideoDetail(String jsonString) {
        JSONObject jsonObject = null;
        try {
            if (null != jsonString && jsonString.length() > 1) {
                jsonObject = new JSONObject(jsonString);
                jsonObject = jsonObject.getJSONObject("videoDetail");
                Gson gson = new Gson();
                CommonNewsModel model = gson.fromJson(jsonObject.toString(), CommonNewsModel.class);
                // Clearing first makes the fetched item index 0 of the shared list.
                WeltaViaApplication.getInstance().videoNewsList.clear();
                WeltaViaApplication.getInstance().videoNewsList.add(model);
                showVideo(model);
                loadVideo(model);
                setupVideoList(WeltaViaApplication.getInstance().videoNewsList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy");
        // Stops and drops this screen's player before the screen unregisters itself from the
        // application object.
        if (playerManager != null) {
            playerManager.stop();
            playerManager = null;
        }
        WeltaViaApplication.getInstance().videoDetailActivity = null;
        // finishAndRemoveTask also removes the task that picture-in-picture may have left as a
        // separate entry in recents; only where this screen is that task's root, so a home
        // screen beneath it stays.
        if (isTaskRoot() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAndRemoveTask();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Unlike onCreate, currentPosition is not reset here, so a new intent reloads whatever
        // item the screen had reached, with the bound check made against that index.
        super.onNewIntent(intent);
        Log.i(logTag, "inside onNewIntent:: ");


        CommonNewsModel model = null;

        if (null != WeltaViaApplication.getInstance() && null != WeltaViaApplication.getInstance().videoNewsList
                && WeltaViaApplication.getInstance().videoNewsList.size() > currentPosition) {

            model = WeltaViaApplication.getInstance().videoNewsList.get(currentPosition);

        }

        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        params.height = (int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
        playerContainer.setLayoutParams(params);
        playerContainer.setMaxHeight((int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));

        if (null != model && model.getVideourl() != null && !TextUtils.isEmpty(model.getVideourl())) {
            showVideo(model);
            loadVideo(model);
            if (null != WeltaViaApplication.getInstance().videoNewsList && WeltaViaApplication.getInstance().videoNewsList.size() > 0) {
                setupVideoList(WeltaViaApplication.getInstance().videoNewsList);
            }

        } else if (null != model) {
            // When the list is shorter than currentPosition + 1 (the last video ended), model
            // stays null and the screen keeps what it shows.
            new VideoDetailFetchTask().execute(model.getUrl());
        }


    }

    @Override
    protected void onPause() {
        super.onPause();
        // With picture-in-picture usable, the pause is skipped while the window is in
        // picture-in-picture, because onPause also runs on entering that mode and the floating
        // video should keep playing. In every other case the shared player is paused.
        if (playerManager != null && isPipSupported(this, getPackageName()) && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Log.d(logTag, "onPause+ PIP mode");
            if (!isInPictureInPictureMode()) {
                playerManager.pause();
            }
        } else {
            Log.d(logTag, "onPause+ PIP mode else");
            if (null != WeltaViaApplication.getInstance() && WeltaViaApplication.getInstance().videoPlayerManager != null) {
                Log.d("ActivityVideo2-New", "going to onPause ---- pause");
                WeltaViaApplication.getInstance().videoPlayerManager.pause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // In the picture-in-picture-capable case, coming back from picture-in-picture only
            // clears the static flag, since playback was never paused; any other resume restarts
            // playback. Without that capability the shared player is resumed instead.
            if (playerManager != null && isPipSupported(this, getPackageName())
                    && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Log.d(logTag, "onResume+ PIP mode");

                    if (!inPictureInPicture)
                        playerManager.play(true);
                    else
                        inPictureInPicture = false;


            } else if (WeltaViaApplication.getInstance() != null && null != WeltaViaApplication.getInstance().videoPlayerManager) {
                Log.d("ActivityVideo2-New", "going to play");
                WeltaViaApplication.getInstance().videoPlayerManager.play(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Paused at once; after startPlayback this is the same instance as playerManager.
        if (null != WeltaViaApplication.getInstance() && WeltaViaApplication.getInstance().videoPlayerManager != null) {
            Log.d("ActivityVideo2-New", "going to onStart ----pause");
            WeltaViaApplication.getInstance().videoPlayerManager.pause();
        }

        // Shortly after stopping, close the picture-in-picture player if the screen is on, else pause it
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The runnable may run after onDestroy within the 500 ms, in which case
                // playerManager is already null and the null checks below skip the player calls.
                Log.d(logTag, "wasScreenOn " + com.evvolin.screen_handler.ScreenListener.wasScreenOn);

                if (com.evvolin.screen_handler.ScreenListener.wasScreenOn) {

                    // A stop with the screen on while the static flag says picture-in-picture is
                    // handled as the floating window being closed: the player is stopped, dropped
                    // from this screen and the task removed from recents.
                    if (playerManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && inPictureInPicture) {

                        Log.d(logTag, "onStop isInPIPMode");

                        playerManager.stop();

                        playerManager = null;

                        finishAndRemoveTask();

                    }

                } else {

                    // With the screen off, the player is paused only while
                    // LiveTvPlayerManager.videoMode is set.
                    if (playerManager != null && LiveTvPlayerManager.videoMode) {

                        playerManager.pause();

                    }
                }
            }
        }, 500);

    }

    /**
     * Reads the whole stream as text using the platform default charset, appending lines without
     * separators. On a read error it prints the trace and returns what was read so far, which may
     * be an empty string.
     */
    public static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            String read;

            while ((read = br.readLine()) != null) {
                sb.append(read);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns false below API 24 and on any exception, true on API 24 and 25 without further
     * checks, and on API 26 and up true only when the picture-in-picture app-op for this uid and
     * package is MODE_ALLOWED, which follows the per-app setting the user can switch off. It never
     * returns null, so callers can unbox it inside && chains.
     */
    public Boolean isPipSupported(Context context, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                boolean isPipSupported;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    isPipSupported = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, android.os.Process.myUid(),
                            packageName) == AppOpsManager.MODE_ALLOWED;
                } else {
                    isPipSupported = true;
                }
                return isPipSupported;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up every view once; all later methods use these fields without finding them again. The
     * comment label and icon are shown or hidden according to AppConfig.isCommentEnabled.
     */
    private void bindViews() {
        titleView = (WeltaViaTextView) findViewById(R.id.newsTitle);
        uploadTimeView = (WeltaViaTextView) findViewById(R.id.updateVideoTimeTV);
        playerFrame = (FrameLayout) findViewById(R.id.playerFrameLayout);
        playerView = (PlayerView) findViewById(R.id.player_view);
        favLayout = (LinearLayout) findViewById(R.id.favLayout);
        shareLayout = (LinearLayout) findViewById(R.id.sharelayout);
        commentLayout = (LinearLayout) findViewById(R.id.commentLayout);

        playIcon = (ImageView) findViewById(R.id.playIcon);
        thumbIcon = (ImageView) findViewById(R.id.thumbIcon);
        favIcon = (ImageView) findViewById(R.id.favIcon);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        favTextView = (WeltaViaTextView) findViewById(R.id.favTextView);
        shareTextView = (WeltaViaTextView) findViewById(R.id.shareTextView);
        commentTextView = (WeltaViaTextView) findViewById(R.id.commentTextView);
        commentIcon = (ImageView) findViewById(R.id.commentsImageView);
        if (AppConfig.isCommentEnabled()) {
            commentTextView.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
        } else {
            commentTextView.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }
        shareIcon = (ImageView) findViewById(R.id.shareImageView);
        playerContainer = (ConstraintLayout) findViewById(R.id.constraintLayout);
        videoList = (RecyclerView) findViewById(R.id.videoListRecycleView);
        // Tapping the thumbnail forwards to the play icon; showVideo installs the same forwarding
        // listener again for each item.
        thumbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playIcon.performClick();
            }
        });

    }

    /**
     * Installs touch listeners for favourite, share and comment on the given model; showVideo
     * calls this for each item, replacing the listeners, so they act on the model shown last. Each
     * listener brightens its label on ACTION_DOWN and returns true so the view keeps receiving the
     * gesture, then restores the dimmed colour and performs its action on ACTION_UP, ACTION_SCROLL
     * or ACTION_CANCEL alike.
     */
    private void setupActionButtons(final Activity activity, final CommonNewsModel model) {

        favLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                try {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        favTextView.setTextColor(activity.getResources().getColor(R.color.white));

                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_CANCEL) {

                        favTextView.setTextColor(activity.getResources().getColor(R.color.white_60_optical));

                        // The preference key is the news id and its value says whether the item is
                        // a favourite. Adding writes the flag, then the database copy; removing
                        // deletes the Realm entry, then clears the flag. The flag must be written
                        // before updateFavIcon, which reads it back to pick the icon.
                        if (!PreferenceStore.getBoolean(model.getId(), activity)) {
                            PreferenceStore.setBoolean(model.getId(), true, activity);
                            WeltaViaUtils.saveNewsToDb(model);
                            updateFavIcon(model, activity);

                            WeltaViaUtils.showFavouriteAddedToast(activity);
                        } else {
                            WeltaViaUtils.showFavouriteRemovedToast(activity);
                            RealmController.getInstance().removeFavoriteByNewsId(model.getId());


                            PreferenceStore.setBoolean(model.getId(), false, activity);
                            updateFavIcon(model, activity);

                        }
                    }

                } catch (NullPointerException ex) {
                    AppLogger.logError(logTag, "onTouch: NullPointerException :: ", ex);
                } catch (Exception ex) {
                    AppLogger.logError(logTag, "onTouch: Exception :: ", ex);
                }
                return true;
            }
        });

        shareLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    shareTextView.setTextColor(activity.getResources().getColor(R.color.white));
                    shareIcon.setImageResource(R.drawable.share_gray);

                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    shareTextView.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                    shareIcon.setImageResource(R.drawable.share_gray_icon);

                    // The analytics share event below is logged on every release, including when
                    // the website URL is empty and no share is started.
                    if (!TextUtils.isEmpty(model.getWebsiteurl()))
                        WeltaViaUtils.shareNews(activity, model.getWebsiteurl(), model.getTitle());


                    Bundle bundle = new Bundle();
                    bundle.putString("content", model.getId());
                    bundle.putString("content_type", "Video");

                    WeltaViaApplication.getInstance().getAnalytics().logEvent("share", bundle);


                }
                return true;
            }
        });

        commentLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {


                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    commentTextView.setTextColor(activity.getResources().getColor(R.color.white));
                    commentIcon.setImageResource(R.drawable.comment);

                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_SCROLL || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    commentTextView.setTextColor(activity.getResources().getColor(R.color.white_60_optical));
                    commentIcon.setImageResource(R.drawable.comment_gray_icon);

                    new BaseActivity().openFacebookComments(activity, model.getWebsiteurl(), "Video Detail");
                }
                return true;
            }
        });
    }



    /**
     * Creates the manager only once per screen and reuses it afterwards, switches autoplay off so
     * playback begins only when startPlayback sets playWhenReady, and replaces the event listener
     * on every call. The listener drives the progress bar, maps orientation callbacks to
     * full-screen changes and advances through the shared list when a video ends.
     */
    private void initPlayer(final Activity activity) {
        Log.i(logTag, "setExoPlayerManagerInstance: ");

        if (playerManager == null) {
            playerManager = new ExoPlayerManager(activity);
        }
        playerManager.setAutoPlay(false);
        playerManager.setPlayerEventListener(new PlayerEventListener() {
            @Override
            public void onLoadingChanged(boolean isLoading) {
                Log.i(logTag, "onLoadingChanged: isLoading :: " + isLoading);

                // The spinner shows only while the player reports buffering and loading together;
                // any other combination hides it.
                if (null != playerManager && playerManager.getPlaybackState() == Player.STATE_BUFFERING && isLoading) {
                    WeltaViaUtils.isNetworkAvailable(activity.getApplicationContext());
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                Log.e(logTag, "onPlayerError: ", error);
                WeltaViaUtils.isNetworkAvailable(activity.getApplicationContext());
            }

            @Override
            public void onError(Exception e) {
                Log.e(logTag, "onError: ", e);
            }

            @Override
            public void onPortrait() {
                Log.i(logTag, "onPortrait: ");
                exitFullScreen();
            }

            @Override
            public void onLandScape() {
                Log.i(logTag, "onLandScape: ");
                enterFullScreen();
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case ExoPlayer.STATE_IDLE:
                        Log.i(logTag, "onPlayerStateChanged: Player.STATE_IDLE :: 1");
                        progressBar.setVisibility(View.GONE);
                        break;
                    case ExoPlayer.STATE_BUFFERING:
                        // The network check only decides whether a log line is written; the
                        // spinner is shown either way.
                        if (!WeltaViaUtils.isNetworkAvailable(activity.getApplicationContext())) {
                            Log.i(logTag, "onPlayerStateChanged: Player.STATE_BUFFERING :: 2");
                        }
                        progressBar.setVisibility(View.VISIBLE);
                        break;
                    case ExoPlayer.STATE_READY:
                        Log.i(logTag, "onPlayerStateChanged: Player.STATE_READY :: 3");

                        progressBar.setVisibility(View.GONE);
                        break;
                    case ExoPlayer.STATE_ENDED:
                        Log.i(logTag, "onPlayerStateChanged: Player.STATE_ENDED :: 4");


                        // Rebinds the finished row, steps to the next index and, if that index
                        // exists, rebinds it and shows the item, which starts its playback through
                        // showVideo. Example: with 3 items, ending index 1 moves to 2 and plays
                        // it; ending index 2 sets currentPosition to 3, which fails the size
                        // check, so nothing further plays.
                        refreshAdapterItem(currentPosition);
                        currentPosition++;

                        if (null != WeltaViaApplication.getInstance().videoNewsList && WeltaViaApplication.getInstance().videoNewsList.size() > currentPosition) {
                            refreshAdapterItem(currentPosition);
                            CommonNewsModel model = WeltaViaApplication.getInstance().videoNewsList.get(currentPosition);
                            if (null != model) {
                                showVideo(model);
                            }
                        }
                        break;
                }
            }
        });
    }

    /**
     * Picks the filled or the outline icon from the preference flag stored under the item id, so
     * the icon matches what the favourite handler last wrote.
     */
    private void updateFavIcon(CommonNewsModel model, Context activity) {
        if (PreferenceStore.getBoolean(model.getId(), activity)) {
            favIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.fav_fill));
        } else {
            favIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.favourite));
        }
    }

    /**
     * Builds a new adapter on each call and attaches it with a vertical LinearLayoutManager;
     * setHasFixedSize(true) tells the RecyclerView that its own size does not depend on the
     * adapter's contents.
     */
    private void setupVideoList(ArrayList<CommonNewsModel> list) {
        adapter = new VideoListAdapter(list, this);
        videoList.setHasFixedSize(true);
        videoList.setAdapter(adapter);
        videoList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Drives the mediaPlayer field from audio focus changes: full volume and start on gain, stop
     * on lasting loss, pause on transient loss, and volume 0.2 while ducking. playerManager is not
     * touched here.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    // resume playback
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.start();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS:
                    // Lost focus for an unbounded amount of time.
                    // Stop playback
                    mediaPlayer.stop();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    // Lost focus for a short time. pause
                    mediaPlayer.pause();
                    break;

                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    // Lost focus for a short time, but it's ok to keep playing
                    // at an attenuated level
                    mediaPlayer.setVolume(0.2f, 0.2f);
                    break;
            }
        }
    };


    private void enableStableLayout() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /**
     * Requests lasting focus on the music stream with audioFocusListener as the callback; the
     * result is only logged, so playback goes ahead even when focus is not granted.
     */
    private void requestAudioFocus() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            int result = audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d(logTag, "AudioManager.AUDIOFOCUS_REQUEST_GRANTED");
            }
        }
    }

    /**
     * The null check is needed because the adapter exists only after setupVideoList;
     * notifyItemChanged rebinds just that one row.
     */
    private void refreshAdapterItem(int position) {
        if (null != adapter) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Fills every view for one item and wires its controls; it also calls loadVideo, so showing an
     * item starts its playback. The thumbnail is reset to the default image first, so the previous
     * item's picture does not stay visible while the new one loads.
     */
    private void showVideo(CommonNewsModel model) {
        WeltaViaUtils.setDefaultImage(thumbIcon, false);
        updateFavIcon(model, ActivityVideoDetailNew.this);
        // nullToEmpty keeps Html.fromHtml from receiving a null title; the title is rendered as
        // HTML.
        titleView.setText(Html.fromHtml(WeltaViaUtils.nullToEmpty(model.getTitle())));
        uploadTimeView.setText("Uploaded on " + WeltaViaUtils.formatDate(model.getTimestamp()));
        ImageLoader.loadImageSafely(ActivityVideoDetailNew.this, model.getThumbnail_url(), thumbIcon);
        playIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Play does nothing for an item without a video URL; otherwise the thumbnail gives
                // way to the player view and playback starts.
                if (model.getVideourl() != null) {
                    thumbIcon.setVisibility(View.GONE);
                    playerView.setVisibility(View.VISIBLE);
                    loadVideo(model);
                }
            }
        });
        thumbIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playIcon.performClick();
            }
        });
        loadVideo(model);
        setupActionButtons(ActivityVideoDetailNew.this, model);
    }

    /**
     * Stops any current playback, refreshes the listener through initPlayer (which reuses the same
     * manager), prepares the stream into playerFrame and playerView, then sets playWhenReady
     * because autoplay was switched off. Publishing the manager on the application lets onPause,
     * onStop, onBackPressed and releasePlayer reach it.
     */
    private void startPlayback(CommonNewsModel model, Activity activity, boolean reloadStream) {
        String url = model.getVideourl();
        String userAgent = AppUtils.getUserAgent();
        if (playerManager != null) {
            playerManager.stop();
        }
        initPlayer(activity);
        if (null != playerManager) {

            playerManager.preparePlayer(activity, model, url, userAgent, playerFrame, playerView, null, reloadStream, true, true, null);

            playerManager.setPlayWhenReady(true);
            if (null != WeltaViaApplication.getInstance()) {
                WeltaViaApplication.getInstance().videoPlayerManager = playerManager;
            }
        }
    }

    /**
     * Switches to the item at position; the current position is ignored so tapping the item
     * already playing does not restart it. The old row is rebound before currentPosition changes
     * and the new row after, so both redraw. An out-of-range position throws inside the try before
     * anything changes, leaving the screen as it was.
     */
    public void playAt(int position) {

        if (currentPosition == position) {
            return;
        }

        try {

            CommonNewsModel model = WeltaViaApplication.getInstance().videoNewsList.get(position);
            if (null != model) {
                refreshAdapterItem(currentPosition);
                currentPosition = position;
                showVideo(model);

                refreshAdapterItem(currentPosition);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the action rows, title and list, stretches the container to the full display height
     * and sets FLAG_FULLSCREEN to hide the status bar; exitFullScreen undoes each of these steps.
     */
    public void enterFullScreen() {
        favLayout.setVisibility(View.GONE);
        shareLayout.setVisibility(View.GONE);
        commentLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        videoList.setVisibility(View.GONE);
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        params.height = getResources().getDisplayMetrics().heightPixels;
        playerContainer.setLayoutParams(params);
        playerContainer.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

    }

    /**
     * Clears the full-screen flag first, then restores the hidden views and the 32 percent
     * container height.
     */
    public void exitFullScreen() {

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        shareLayout.setVisibility(View.VISIBLE);
        commentLayout.setVisibility(View.VISIBLE);
        favLayout.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        videoList.setVisibility(View.VISIBLE);
        android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
        params.height = (int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
        playerContainer.setLayoutParams(params);
        playerContainer.setMaxHeight((int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));
    }

    /**
     * The connectivity check only shows a toast, and loading continues offline. Nothing plays when
     * the item has no video URL or the views are not yet bound; otherwise the frame and player
     * view are made visible and playback starts with a stream reload.
     */
    public void loadVideo(CommonNewsModel model) {
        checkInternet();
        if (null != titleView) {
            titleView.setTextColor(Color.WHITE);
        }
        if (model.getVideourl() != null && playerFrame != null) {
            Uri.parse(model.getVideourl());
            playerFrame.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.VISIBLE);
            startPlayback(model, ActivityVideoDetailNew.this, true);
        }
    }

    /**
     * Returns the screen to its thumbnail state and stops the application-wide player, clearing
     * that reference; the title is dimmed to gray_dark, the reverse of the white that loadVideo
     * sets.
     */
    public void releasePlayer() {
        if (playerFrame != null) {
            playerFrame.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
        }
        if (thumbIcon != null) {
            thumbIcon.setVisibility(View.VISIBLE);
        }
        if (playIcon != null) {
            playIcon.setVisibility(View.VISIBLE);
        }

        if (WeltaViaApplication.getInstance() != null && null != WeltaViaApplication.getInstance().videoPlayerManager) {
            WeltaViaApplication.getInstance().videoPlayerManager.stop();
            WeltaViaApplication.getInstance().videoPlayerManager = null;
        }
        if (null != titleView) {
            titleView.setTextColor(getResources().getColor(R.color.gray_dark));
        }

    }

    public void checkInternet() {
        if (!WeltaViaUtils.isNetworkAvailable(this))
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
    }

    /**
     * Acts only when this screen has a player. Entering picture-in-picture makes the container
     * fill its parent and sets the static flag; leaving restores the 32 percent height but leaves
     * the flag for onResume to clear. ConstraintLayout.LayoutParams.MATCH_PARENT is the same
     * inherited constant as the RelativeLayout one.
     */
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);

        if (null != playerManager) {

            if (isInPictureInPictureMode) {
                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                playerContainer.setLayoutParams(params);
                inPictureInPicture = true;

            } else {

                android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) playerContainer.getLayoutParams();
                params.height = (int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32);
                playerContainer.setLayoutParams(params);
                playerContainer.setMaxHeight((int) (ScreenUtils.getDisplayMetrics(this).heightPixels * 0.32));

            }
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        try {
            if (WeltaViaApplication.getInstance() != null) {
                // This mirrors onBackPressed, but the user is leaving the app: picture-in-picture
                // starts whether or not home is running, and there is no fallback to finish or
                // release the player.
                if (WeltaViaApplication.getInstance().playerReleasePending) {
                    // With a release pending, leaving the app only releases the shared player and
                    // does not enter picture-in-picture.
                    WeltaViaApplication.getInstance().videoPlayerManager.setPlayWhenReady(false);
                    WeltaViaApplication.getInstance().videoPlayerManager.release();
                    WeltaViaApplication.getInstance().playerReleasePending = false;
                } else if (playerManager != null && isPipSupported(this, getPackageName()) && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        enterPictureInPictureMode(new PictureInPictureParams.Builder().build());
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        enterPictureInPictureMode();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
