/*
 * Shows a vertically scrolling list of video items in a portrait-locked activity and plays
 * whichever item sits at the top as the user scrolls. On create it themes the window by the stored
 * language, takes audio focus and uses the application singleton's shared video list. If the first
 * item has no video URL, it fetches that item's detail JSON in the background before building the
 * adapter. Playback is coordinated through the application's playingHolder and videoPlayer:
 * setPlayingHolder resets or releases the previous holder before recording the new one, and the
 * bind methods then tell the new holder to start. Lifecycle callbacks pause, resume and release
 * the shared player, and the back key first leaves fullscreen before finishing.
 */
package com.weltavia.hindinews.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zee24taas.news.R;
import com.weltavia.hindinews.adapter.VideoDetailAdapter;
import com.weltavia.hindinews.display.LocalizedStrings;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.holder.VideoCardHolder;
import com.weltavia.hindinews.holder.YoutubeVideoPlayItemHolder;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.piStats.PiStatsTracker;
import com.weltavia.hindinews.rating.RatingHelper;
import com.weltavia.hindinews.utillity.ErrorLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.weltavia.hindinews.view.CustomGridLayoutManager;
import com.weltavia.hindinews.view.WeltaViaTextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends YouTubeBaseActivity so that YouTube player views inside the list's holders can be
 * initialised within this activity.
 */
public class ActivityVideoDetail2 extends YouTubeBaseActivity {
    /**
     * Index that is reset and refreshed when the screen returns to portrait; it is only read in
     * this class, so other code must set it.
     */
    public int selectedIndex;
    /**
     * Created during field initialisation on the main thread, so every runnable posted here runs
     * on the UI thread.
     */
    public Handler handler = new Handler();
    String headerTitle;
    String referMedium;
    String referOrigin;
    int referIndex;
    String campaignId;
    /**
     * Built in setupAdapter; it stays null until the adapter exists, which happens only after a
     * non-empty list is found or the detail fetch completes.
     */
    CustomGridLayoutManager gridManager;
    /**
     * Read back from the list right after gridManager is installed, so both fields refer to the
     * same manager instance.
     */
    CustomGridLayoutManager layoutManager;
    MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Gain restores full volume and starts, permanent loss stops, transient loss pauses, and a
     * duckable loss drops both channels to 0.2 without pausing.
     */
    private AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {

            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    mediaPlayer.setVolume(1.0f, 1.0f);
                    mediaPlayer.start();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    mediaPlayer.stop();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    mediaPlayer.pause();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:

                    mediaPlayer.setVolume(0.2f, 0.2f);
                    break;
            }
        }
    };
    /**
     * Replaced in onCreate by a reference to the application's videoNewsList, so later clear and
     * add calls change that shared list too.
     */
    ArrayList<CommonNewsModel> newsModels;
    BaseActivity baseActivity = new BaseActivity();
    RecyclerView videoList;
    View includedView, headerSeparatorView;
    int currentPosition;
    ImageView topImage;
    private static final CookieManager COOKIE_MANAGER = new CookieManager();
    View overlayView;

    /**
     * On Lollipop and later, picks the status bar colour by the stored CURRENT_LANGUAGE; the
     * literal-first equalsIgnoreCase handles a null value, and any unlisted language falls to the
     * common colour.
     */
    private void applyStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            // draw the system bar backgrounds so the status bar colour applies
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            if ("English".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
                window.setStatusBarColor(getResources().getColor(R.color.common_status_bar_color));
            } else if ("Telugu".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this)) || "Tamil".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))
                    || "Malayalam".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))
                    || "Kannada".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
                window.setStatusBarColor(getResources().getColor(R.color.telgu_tamil_status_bar_color));
            } else if ("Marathi".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
                window.setStatusBarColor(getResources().getColor(R.color.marathi_status_bar_color));
            } else if ("Gujarati".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
                window.setStatusBarColor(getResources().getColor(R.color.gujrati_status_bar_color));
            } else {
                window.setStatusBarColor(getResources().getColor(R.color.common_status_bar_color));
            }
        }
    }

    static {
        COOKIE_MANAGER.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    /**
     * Concatenates lines without separators, so newlines in the body are dropped; on a read error
     * it returns whatever text was collected before the failure, using the platform default
     * charset.
     */
    public static String readStream(InputStream is) {
        StringBuilder sb = new StringBuilder();
        BufferedReader br;
        try {
            br = new BufferedReader(new InputStreamReader(is));
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Expects a top-level object holding "videoDetail"; a null result (failed fetch) or one of
     * length 0 or 1 is ignored, so no adapter is built in that case.
     */
    private void parseVideoDetail(String result) {
        try {
            if (result != null && result.length() > 1) {
                JSONObject jSONObject = (new JSONObject(result)).getJSONObject("videoDetail");
                CommonNewsModel articleModl;
                articleModl = new Gson().fromJson(jSONObject.toString(), CommonNewsModel.class);
                // Because newsModels is the shared application list, this leaves the shared list
                // holding only the fetched item.
                newsModels.clear();
                newsModels.add(articleModl);
                setupAdapter();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the first attached child view, which after a scroll is not necessarily adapter position
     * 0, as the item to play. Any holder that is not a VideoCardHolder is treated as a YouTube
     * holder. Exceptions from an empty list or a mismatched cast are logged, not thrown.
     */
    private void bindVisibleItem() {
        try {
            RecyclerView.ViewHolder holder = videoList.getChildViewHolder(videoList.getChildAt(0));
            setPlayingHolder(holder);
            int position = holder.getAdapterPosition();
            currentPosition = position;
            if (position < newsModels.size()) {
                if (holder instanceof VideoCardHolder) {
                    ((VideoCardHolder) holder).playVideo(((VideoCardHolder) holder), newsModels.get(position), ActivityVideoDetail2.this, position, includedView, gridManager, videoList);
                } else {
                    ((YoutubeVideoPlayItemHolder) holder).startVideo(((YoutubeVideoPlayItemHolder) holder), newsModels.get(position), ActivityVideoDetail2.this, position, includedView, gridManager);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException("ActivityVideoDetail2", e);
        }

    }

    /**
     * Acts only when a holder is currently laid out for the position. Unless force is true, it
     * skips rebinding when that holder is already the playing one. For example, if a scroll
     * settles with item 3 on top while item 3 plays, nothing restarts, but playNextItem passes
     * true to rebind anyway.
     */
    private void bindItemAt(int position, boolean force) {
        try {
            RecyclerView.ViewHolder holder = videoList.findViewHolderForAdapterPosition(position);
            boolean shouldBind = true;
            if (holder != null) {

                // Uses the holder's own adapter position, in case the position passed in and the
                // holder's current binding differ.
                position = holder.getAdapterPosition();
                if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().playingHolder != null) {
                    int lastPosition = WeltaViaApplication.getInstance().playingHolder.getAdapterPosition();
                    if (!force && lastPosition == position) {
                        shouldBind = false;
                    }
                }

                if (shouldBind) {
                    setPlayingHolder(holder);
                    currentPosition = position;
                    if (position < newsModels.size()) {
                        if (holder instanceof VideoCardHolder) {
                            ((VideoCardHolder) holder).playVideo(((VideoCardHolder) holder), newsModels.get(position), ActivityVideoDetail2.this, position, includedView, gridManager, videoList);
                        } else {
                            ((YoutubeVideoPlayItemHolder) holder).startVideo(((YoutubeVideoPlayItemHolder) holder), newsModels.get(position), ActivityVideoDetail2.this, position, includedView, gridManager);
                        }
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException("ActivityVideoDetail2", e);
        }
    }

    /**
     * Must run before setContentView so the layout inflates with the chosen style; Bengali gets
     * its own theme here, while applyStatusBarColor gives it the common colour.
     */
    private void applyTheme() {
        if ("English".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
            setTheme(R.style.commonTheme);
        } else if ("Telugu".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this)) || "Tamil".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))
                || "Malayalam".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))
                || "Kannada".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
            setTheme(R.style.tamilTelguTheme);
        } else if ("Marathi".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
            setTheme(R.style.marathiTheme);
        } else if ("Bengali".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
            setTheme(R.style.bengaliTheme);
        } else if ("Gujarati".equalsIgnoreCase(PreferenceStore.getString("CURRENT_LANGUAGE", this))) {
            setTheme(R.style.gujratiTheme);
        } else {
            setTheme(R.style.commonTheme);
        }
    }

    /**
     * Taken from the "brief" extra; when it equals "brief", setupAdapter marks the first item's
     * story URL as true in preferences.
     */
    String briefType;

    /**
     * Wires the back arrow to performBackAction. The close icon gets a finish listener but is
     * hidden with GONE. A null title leaves the layout's own text, and a non-null one is
     * upper-cased in the default locale.
     */
    private void setupHeader(String item) {

        View view = findViewById(R.id.included);

        TextView headerText = (WeltaViaTextView) view.findViewById(R.id.headerText);
        ImageView leftHeaderIcon = (ImageView) view.findViewById(R.id.leftHeaderIcon);
        leftHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_ruff_arrow));
        leftHeaderIcon.setVisibility(View.VISIBLE);
        leftHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performBackAction(v);
            }
        });

        ImageView rightHeaderIcon = (ImageView) view.findViewById(R.id.rightHeaderIcon);
        rightHeaderIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_close));
        rightHeaderIcon.setVisibility(View.GONE);
        rightHeaderIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (item != null) {
            headerText.setText(item.toUpperCase());
        }
    }

    /**
     * Creates a new manager and adapter on each call, so a call after the detail fetch replaces
     * whatever was installed before.
     */
    private void setupAdapter() {
        gridManager = new CustomGridLayoutManager(ActivityVideoDetail2.this);
        VideoDetailAdapter adapter = new VideoDetailAdapter(newsModels, ActivityVideoDetail2.this, includedView, headerSeparatorView, gridManager, videoList);
        videoList.setHasFixedSize(true);
        videoList.setAdapter(adapter);
        videoList.setLayoutManager(gridManager);
        layoutManager = ((CustomGridLayoutManager) videoList.getLayoutManager());
        // The 200 ms delay gives the list time to lay out its children, since bindVisibleItem
        // reads child 0 and finds nothing before layout.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    bindVisibleItem();
                } catch (Exception e) {
                    ErrorLogger.logException("ActivityVideoDetail2", e);
                }
            }
        }, 200);

        // Guarded separately, so an empty list or a missing story URL cannot stop the adapter
        // setup above.
        try {
            CommonNewsModel articleModel = newsModels.get(0);
            if ("brief".equalsIgnoreCase(briefType)) {
                if (articleModel.getStory_s3_url() != null) {
                    PreferenceStore.setBoolean(articleModel.getStory_s3_url(), true, ActivityVideoDetail2.this);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests permanent focus on the music stream; the result is only logged, and later focus
     * changes reach audioFocusListener.
     */
    private void requestAudioFocus() {
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            int result = am.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                Log.d("ActivityVideoDetail2", "AudioManager.AUDIOFOCUS_REQUEST_GRANTED");
            }
        }
    }

    /**
     * Same holder lookup and same-holder check as bindItemAt, but it only swaps the playing
     * holder, resetting the previous one. It neither starts playback nor updates currentPosition,
     * which lets playNextItem stop the finished item before scrolling.
     */
    private void prepareItemAt(int position, boolean force) {
        try {
            RecyclerView.ViewHolder holder = videoList.findViewHolderForAdapterPosition(position);
            boolean shouldBind = true;
            if (holder != null) {

                position = holder.getAdapterPosition();
                if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().playingHolder != null) {
                    int lastPosition = WeltaViaApplication.getInstance().playingHolder.getAdapterPosition();
                    if (!force && lastPosition == position) {
                        shouldBind = false;
                    }
                }

                if (shouldBind) {
                    setPlayingHolder(holder);
                }
            }
        } catch (Exception e) {
            ErrorLogger.logException("ActivityVideoDetail2", e);
        }
    }


    /**
     * Runs a GET on params[0] with caching off and returns the body only for HTTP 200. Other codes
     * and exceptions yield null, which parseVideoDetail ignores.
     */
    class VideoUrlFetchTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setUseCaches(false);
                connection.connect();
                int code = connection.getResponseCode();
                if (code == 200) {
                    String result = ActivityVideoDetail2.readStream(connection.getInputStream());
                    connection.disconnect();
                    return result;
                }
                connection.disconnect();
                return null;
            } catch (Exception e) {
                Log.e("piStatsScreenTracker=", e.toString());
            }
            return null;
        }

        /**
         * Runs on the UI thread, so parseVideoDetail can touch the list and adapter directly.
         */
        @Override
        protected void onPostExecute(String result) {
            parseVideoDetail(result);
        }
    }

    /**
     * Acts only on a change back to portrait, resetting and refreshing selectedIndex and
     * re-enabling scrolling; only a NullPointerException, such as a missing list or manager, is
     * caught.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                VideoDetailAdapter adapter = (VideoDetailAdapter) videoList.getAdapter();
                if (adapter != null) {
                    adapter.resetItem(selectedIndex);
                    adapter.refreshItem(selectedIndex);
                    gridManager.setScrollEnabled(true);
                }
            } catch (NullPointerException e) {
                ErrorLogger.logNullPointer("ActivityVideoDetail2", e);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme and status bar are applied before the content view so the inflated layout
        // picks them up.
        super.onCreate(savedInstanceState);
        applyTheme();
        applyStatusBarColor();
        setContentView(R.layout.activity_video_detail);

        // Other playback is stopped before audio focus is requested, so the focus listener starts
        // from a quiet state.
        WeltaViaUtils.stopMusicPlayback(this);
        requestAudioFocus();

        if (WeltaViaApplication.getInstance() != null)
            WeltaViaApplication.getInstance().isFullscreen = false;
        applyStatusBarColor();
        Intent intent = getIntent();
        newsModels = new ArrayList<>();
        referMedium = intent.getStringExtra("refferMedium");
        referOrigin = intent.getStringExtra("refferOrigin");
        // Defaults to -1 when the referral index extra is absent; the value is passed as-is to
        // trackPiStats.
        referIndex = intent.getIntExtra("refferIndexing", -1);
        campaignId = intent.getStringExtra("campaignId");
        briefType = getIntent().getStringExtra("brief");
        includedView = findViewById(R.id.included);
        headerSeparatorView = findViewById(R.id.headerSeparator);
        // Keeps the screen on for as long as this window is shown, and the next line locks the
        // activity to portrait.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        Type listType = new TypeToken<ArrayList<CommonNewsModel>>() {
        }.getType();

        // Falls back to the localized video label; the dynamic label replaces it only when dynamic
        // labels are enabled and already loaded.
        headerTitle = LocalizedStrings.getInstance().videoLabel;


        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().useDynamicLabels && WeltaViaApplication.getInstance().dynamicLabels != null) {
            headerTitle = WeltaViaUtils.getVideosLabel();
        }

        setupHeader(headerTitle);


        videoList = findViewById(R.id.videoDetailList);
        topImage = findViewById(R.id.topTrcLayout);

        // Defaults to 0; the scroll listener and playNextItem overwrite it as playback moves.
        currentPosition = getIntent().getIntExtra("position", 0);
        if (WeltaViaApplication.getInstance() != null && WeltaViaApplication.getInstance().videoNewsList != null)
            newsModels = WeltaViaApplication.getInstance().videoNewsList;
        // With a null or empty list no adapter is built. If the first item lacks a video URL, the
        // adapter waits for the fetch of its story S3 URL; otherwise it is built at once.
        if (newsModels != null && newsModels.size() > 0) {
            if (TextUtils.isEmpty(newsModels.get(0).getVideourl())) {
                CommonNewsModel model = newsModels.get(0);
                ActivityVideoDetail2.VideoUrlFetchTask task = new ActivityVideoDetail2.VideoUrlFetchTask();
                task.execute(model.getStory_s3_url());
            } else {
                setupAdapter();
            }
        }

        // Runs on every scroll state change (dragging, settling and idle), not only when scrolling
        // stops.
        videoList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // overlayView is not assigned in this class, so this branch runs only if other
                // code sets it.
                if (overlayView != null) {
                    ImageView trancparentImage = (ImageView) overlayView.findViewById(R.id.transprentImage);
                    if (trancparentImage != null) {
                        trancparentImage.setVisibility(View.VISIBLE);
                    }
                }

                int firstPosition = layoutManager.findFirstVisibleItemPosition();
                RecyclerView.ViewHolder holder = videoList.findViewHolderForLayoutPosition(firstPosition);

                if (holder != null && holder instanceof VideoCardHolder) {
                    VideoCardHolder videoCardHolder = (VideoCardHolder) holder;
                    if (videoCardHolder.transparentImage.getWindowVisibility() == View.VISIBLE) {
                        videoCardHolder.transparentImage.setVisibility(View.GONE);
                    }
                } else if (holder != null && holder instanceof YoutubeVideoPlayItemHolder) {
                    YoutubeVideoPlayItemHolder videoCardHolder = (YoutubeVideoPlayItemHolder) holder;
                    if (videoCardHolder.transparentImage.getWindowVisibility() == View.VISIBLE) {
                        videoCardHolder.transparentImage.setVisibility(View.GONE);
                    }
                }

                // Hides the top image once the last item is visible. For example, with 10 items
                // the last visible index 9 gives a limit of 10, which equals the count, so the
                // image is hidden.
                int lastPostion = gridManager.findLastVisibleItemPosition();


                int limit = lastPostion + 1;
                if (recyclerView.getAdapter() != null && recyclerView.getAdapter().getItemCount() == limit) {
                    topImage.setVisibility(View.GONE);
                } else {
                    topImage.setVisibility(View.VISIBLE);
                }

                // -1 means no item is visible; scrollLocked keeps a programmatic scroll from
                // playNextItem from binding intermediate items.
                if (firstPosition != -1 && !scrollLocked) {
                    currentPosition = firstPosition;
                    bindItemAt(currentPosition, false);
                }
            }
        });

        RatingHelper.checkAndSetActivityRate(this, 1);
    }

    /**
     * Releases the shared player and nulls it, and clears playingHolder so setPlayingHolder never
     * resets a holder from this destroyed list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().videoPlayer != null) {
                {
                    Log.d("ActivityVideo2-New", "going to ondestroy ---- release");
                    WeltaViaApplication.getInstance().videoPlayer.release();
                    WeltaViaApplication.getInstance().videoPlayer = null;
                }

            }
            WeltaViaApplication.getInstance().playingHolder = null;
        }


    }

    /**
     * onPause and onStop both pause the shared player, so a second pause after onPause is
     * harmless.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().videoPlayer != null) {
                Log.d("ActivityVideo2-New", "going to onPause ---- pause");
                WeltaViaApplication.getInstance().videoPlayer.pause();
            }

        }
    }

    /**
     * Restarts the shared player when returning to the foreground, if one still exists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().videoPlayer != null) {
                Log.d("ActivityVideo2-New", "going to play");
                WeltaViaApplication.getInstance().videoPlayer.play(true);
            }

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().videoPlayer != null) {
                Log.d("ActivityVideo2-New", "going to onStart ----pause");
                WeltaViaApplication.getInstance().videoPlayer.pause();
            }

        }
    }

    /**
     * Calls the superclass back handling directly, skipping this class's fullscreen check, then
     * clears the application's video state and plays the slide-out animation.
     */
    public void performBackAction(View view) {
        try {
            ActivityVideoDetail2.super.onBackPressed();
            if (WeltaViaApplication.getInstance() != null) {
                WeltaViaApplication.getInstance().clearVideoState();
                overridePendingTransition(R.anim.slide_in_left,
                        R.anim.slide_out_right);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In fullscreen, the press only leaves fullscreen and keeps the activity open; otherwise it
     * finishes, clears video state and animates out.
     */
    @Override
    public void onBackPressed() {
        try {
            if (WeltaViaApplication.getInstance() != null) {
                if (WeltaViaApplication.getInstance().isFullscreen) {
                    WeltaViaApplication.getInstance().videoPlayer.setFullScreen(false);
                    WeltaViaApplication.getInstance().videoPlayer.exitFullscreen();
                    WeltaViaApplication.getInstance().isFullscreen = false;
                } else {
                    super.onBackPressed();
                    WeltaViaApplication.getInstance().clearVideoState();
                    overridePendingTransition(R.anim.slide_in_left,
                            R.anim.slide_out_right);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only shows a toast; it does not block or retry anything.
     */
    public void checkInternetConnection() {
        if (!WeltaViaUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, "Internet connection not available", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Advances currentPosition first, and prepareItemAt stops the finished item by making the next
     * holder current. After 1 s it locks the scroll listener for another 1 s, smooth-scrolls and
     * force-binds. For example, item 2 ends, position 3 scrolls and plays at 1000 ms, and the
     * listener is ignored until 2000 ms. Past the last item no holder is found, so nothing plays.
     */
    public void playNextItem() {
        prepareItemAt(++currentPosition, true);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLocked = true;
                Handler h = new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scrollLocked = false;
                    }
                }, 1000);
                layoutManager.smoothScrollToPosition(videoList, new RecyclerView.State(), currentPosition);
                bindItemAt(currentPosition, true);
            }
        }, 1000);


    }

    /**
     * Passing the holder that is already playing still resets it before reassigning, which is how
     * a forced rebind restarts the same item.
     */
    public void setPlayingHolder(RecyclerView.ViewHolder holder) {
        if (WeltaViaApplication.getInstance() != null) {
            if (WeltaViaApplication.getInstance().playingHolder != null) {
                if (WeltaViaApplication.getInstance().playingHolder instanceof VideoCardHolder) {
                    ((VideoCardHolder) WeltaViaApplication.getInstance().playingHolder).resetPlayer();
                } else {
                    ((YoutubeVideoPlayItemHolder) WeltaViaApplication.getInstance().playingHolder).releasePlayer();
                }
            }
            WeltaViaApplication.getInstance().playingHolder = holder;
        }
    }

    public void logVideoEvent(String screen, String category) {
        if (baseActivity == null) {
            baseActivity = new BaseActivity();
        }
    }

    /**
     * Builds "Video Detail:" plus the label, combines it with fromPage through buildKey, and sends
     * it through a BaseActivity instance created here rather than a started activity.
     */
    public void logScreenEvent(String label, String fromPage) {
        if (baseActivity == null) {
            baseActivity = new BaseActivity();
        }
        String screenName = "Video Detail:" + label;
        screenName = WeltaViaUtils.buildKey(screenName, fromPage, "");

        baseActivity.trackScreenView(screenName);

    }

    /**
     * Forwards the referral origin, medium, index and campaign read from the launching intent with
     * each placement.
     */
    public void trackPiStats(String placementName) {
        PiStatsTracker.trackScreenOrPush(placementName, referOrigin, referMedium, referIndex, campaignId);
    }

    /**
     * Set only by playNextItem for a one-second window and read by the scroll listener.
     */
    boolean scrollLocked = false;

}
