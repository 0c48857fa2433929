/*
 * Holds app-wide state for the single process. onCreate sets the singleton, starts Firebase and
 * the Realm stores, derives image and pager sizes from the screen width, and restores the stored
 * config and language. A config arrives as JSON through onCreate or setConfigJson and is parsed
 * into configRequest. setLanguage then picks the matching channel into settings and drops the
 * cached home ads and localized strings, so they are rebuilt for that channel. Screens read and
 * write the public fields directly and send requests through the shared Volley queue, which is
 * made on first use.
 */
package com.weltavia.hindinews.activity;

import android.app.Application;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.gson.Gson;
import com.weltavia.hindinews.display.LocalizedStrings;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.model.newsdetailmodel.GalleryImages;
import com.weltavia.hindinews.clevertap.LabelEntry;
import com.weltavia.hindinews.clevertap.PushData;
import com.weltavia.hindinews.player.ExoPlayerManager;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;
import com.zee24taas.news.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * The process-wide application object: the build flavour, the served config and the channel of
 * the current language, and the shared services the screens use.
 */
public class WeltaViaApplication extends Application {

    public enum AppType {WELTAVIA, ZEEBUSINESS, ZEEHINDUSTAN, ZEE24GHANTA, ZEE24TAAS}

    public static AppType appType = AppType.ZEE24TAAS;

    public static boolean openedFromPush;
    /** How the last push was sent (its modeOfPush). */
    public String modeOfPush;
    /** Small icon of the app's notifications. */
    public int notificationIconRes = R.drawable.zee_trans_logo_small;
    public static ArrayList<CommonNewsModel> topNewsList;
    /** The stories an opened article swipes through; the count of those without an id. */
    public static ArrayList<CommonNewsModel> newsList;
    public static int nullIdCount;
    public static int topNewsIndex;

    /**
     * Set at the start of onCreate, so getInstance returns null only before the application object
     * has been created.
     */
    private static WeltaViaApplication instance;

    /** The served config; null until one was loaded or restored. */
    public ConfigRequest configRequest;
    /** The channel of the current language. */
    public Channels settings;
    /**
     * Set by setLanguage to the name it is given, even when no config is loaded or no channel
     * matches that name.
     */
    public String currentLanguage;
    public boolean useCurrentLanguage;
    public boolean isMenuOpened;
    public boolean isDeepLinkNews;
    public boolean searchActive;
    public String deepLinkLanguageName;
    public boolean themeChanged;
    /** Article text sizes (sp) the user can pick; the info pages' text size (px). */
    public int smallTextSize = 14;
    public int mediumTextSize = 16;
    public int largeTextSize = 18;
    public int fontSize = 16;
    public HashMap<String, HomeBannerAdsModel> homeBannerAds;
    /** The images of the open photo gallery, for its full-screen view. */
    public ArrayList<GalleryImages> photoGalleryImages;
    /** Set by the push that opened the app. */
    public PushData pushData;
    /** The story whose image is shown full screen. */
    public CommonNewsModel selectedNews;

    public int appIcon;
    public int defaultImageBig;
    public int defaultImageSmall;
    /** Image shown while a picture loads, and when it cannot be loaded. */
    public int defaultPlaceholder = R.drawable.icon_others_light_loader;
    public int fallbackPlaceholder = R.drawable.default_image_english_small;
    public double playerWidth;
    public int screenWidth;
    public int screenHeight;
    /** 0 = phone. */
    public int deviceType;
    public int defaultImageHeight;
    /** Side padding of the card pagers, so the next card shows; height and padding of the sliders. */
    public int pagerPadding;
    public int viewPagerPadding;
    public int viewPagerHeight;
    /** The format of the served timestamps, for the "time ago" labels. */
    public SimpleDateFormat timeAgoConfig = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public Typeface headingTypeface = Typeface.DEFAULT_BOLD;
    public Typeface headlineTypeface = Typeface.DEFAULT_BOLD;
    public Typeface typeface = Typeface.DEFAULT;
    public Typeface textTypeface = Typeface.DEFAULT;
    public Typeface adTitleTypeface = Typeface.DEFAULT_BOLD;
    public Typeface adHeadlineTypeface = Typeface.DEFAULT_BOLD;
    /** Timeout of the app's own requests, in ms. */
    public int requestTimeout = 15000;

    /** The open live TV screen; set when the app is blocked, live TV does not start. */
    public android.app.Activity liveTvActivity;
    public boolean appBlocked;

    private RequestQueue requestQueue;
    private FirebaseAnalytics analytics;

    /** The video list that the video detail screens play (set by the opener of a video). */
    public ArrayList<CommonNewsModel> videoNewsList;
    /** The video playing now in a list row (video tab, card list): pausing and releasing reach it here. */
    public ExoPlayerManager videoPlayer;
    /** The video playing on the video detail screen. */
    public ExoPlayerManager videoPlayerManager;
    public YouTubePlayer activeYouTubePlayer;
    /** The row playing on the video detail card list, and on the video section list. */
    public RecyclerView.ViewHolder playingHolder;
    public RecyclerView.ViewHolder currentViewHolder;
    public android.app.Activity videoDetailActivity;
    public boolean isFullscreen;
    public boolean playerReleasePending;
    /** Labels sent by the server in place of the built-in ones (none are sent). */
    public boolean useDynamicLabels;
    public HashMap<String, String> dynamicLabels;

    public static WeltaViaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before every other step, so code run from the following initialisation calls
        // can already reach the application through getInstance.
        instance = this;
        FirebaseApp.initializeApp(this);
        RealmController.getInstance().initRealm(this);
        RealmController.getInstance().initNotificationRealm(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        playerWidth = screenWidth;
        // A 16:9 height at full width: a 1080 px wide screen gives 1080 * 9 / 16 = 607, since
        // integer division drops the .5.
        defaultImageHeight = screenWidth * 9 / 16;
        // A fifth of the width for both pagers: a 1080 px screen gives 216.
        pagerPadding = viewPagerPadding = screenWidth / 5;
        // A 16:9 card in the width left after the padding, plus 56 dp converted to pixels. At 1080
        // px and density 3 this is (1080 - 216) * 9 / 16 + 168 = 486 + 168 = 654.
        viewPagerHeight = (screenWidth - viewPagerPadding) * 9 / 16 + (int) (56 * metrics.density);
        String language = PreferenceStore.getString("CURRENT_LANGUAGE", this);
        WeltaViaUtils.setDefaultIconValue(language);
        // Restores the config written by saveConfig when one is stored, then picks the channel of
        // the stored language through setLanguage.
        setConfigLoaded(true, PreferenceStore.getString("configJson", this));
    }

    public void saveConfig(String configJson) {
        // Kept twice: in preferences, which onCreate reads back at start, and as a LabelEntry row
        // in Realm.
        PreferenceStore.setStringValue("configJson", configJson, this);
        LabelEntry configEntry = new LabelEntry();
        configEntry.setCode(configJson);
        RealmController.getInstance().setConfigData(configEntry);
    }

    /**
     * A newer config served while the app runs: kept for the next start and used now.
     */
    public void setConfigJson(String configJson) {
        // Stored before it is applied, so the next start begins from this same config.
        saveConfig(configJson);
        setConfigLoaded(true, configJson);
    }

    /**
     * Takes a served config (null keeps the one there is) and picks the channel of the stored
     * language.
     */
    public void setConfigLoaded(boolean loaded, String configJson) {
        // When loaded is false or the JSON is null, the current configRequest is kept and only the
        // language is applied again.
        if (loaded && configJson != null) {
            // Each call parses afresh, so the earlier ConfigRequest is replaced as a whole, not
            // merged.
            configRequest = new Gson().fromJson(configJson, ConfigRequest.class);
        }
        setLanguage(PreferenceStore.getString("CURRENT_LANGUAGE", this));
    }

    public void setLanguage(String languageName) {
        currentLanguage = languageName;
        // Without a config or a language name there is no channel to pick, so settings keeps its
        // earlier value.
        if (configRequest == null || TextUtils.isEmpty(languageName)) {
            return;
        }
        // Matching ignores case, and the loop does not stop at a match. With two channels of the
        // same language the last one wins. With no match, settings, homeBannerAds and the
        // localized strings stay as they were.
        for (Channels channel : configRequest.getChannels()) {
            if (languageName.equalsIgnoreCase(channel.getLanguageName())) {
                settings = channel;
                // The cached ads belonged to the old channel; loadHomeBannerAds has to be called
                // again to fill them for this one.
                homeBannerAds = null;
                LocalizedStrings.clearInstance();
            }
        }
    }

    /** The current channel's home ads, by ad type. */
    public void loadHomeBannerAds() {
        // A new map on each call, so ads of an earlier channel never remain; with no channel or no
        // ads the map stays empty rather than null.
        homeBannerAds = new HashMap<>();
        if (settings != null && settings.getHomeAllAds() != null) {
            for (HomeBannerAdsModel ad : settings.getHomeAllAds()) {
                // Keyed by ad type, so when two ads share a type only the later one is kept.
                homeBannerAds.put(ad.getAdsType(), ad);
            }
        }
    }

    public <T> void addToRequestQueue(Request<T> request) {
        // Created on the first request and reused for every later one.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    public FirebaseAnalytics getAnalytics() {
        // Fetched on first use and cached in the field after that.
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        return analytics;
    }

    public void onPushNotificationReceived() {
        // Counts a received push through sendEvent, which only writes a debug log line.
        sendEvent("Notification", "received", "", 0);
    }

    /**
     * A video screen is left: no row plays there any more.
     */
    public void clearVideoState() {
        // Only these two fields are reset; the players and the other video fields keep their
        // values.
        playingHolder = null;
        isFullscreen = false;
    }

    public void sendEvent(String category, String action, String label, long value) {
        // The event is only passed to the debug log, joined as "category | action | label |
        // value", e.g. "Notification | received |  | 0".
        AppLogger.debug("Event", category + " | " + action + " | " + label + " | " + value);
    }
}
