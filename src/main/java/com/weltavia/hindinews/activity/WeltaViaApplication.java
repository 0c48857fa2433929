package com.weltavia.hindinews.activity;

import android.app.Application;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.weltavia.hindinews.display.LocalizedStrings;
import com.weltavia.hindinews.display.PreferenceStore;
import com.weltavia.hindinews.model.CommonNewsModel;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.weltavia.hindinews.model.home.HomeBannerAdsModel;
import com.weltavia.hindinews.realm.RealmController;
import com.weltavia.hindinews.utillity.AppLogger;
import com.weltavia.hindinews.utillity.WeltaViaUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The process-wide application object: the build flavour, the served config and the channel of
 * the current language, and the shared services the screens use.
 */
public class WeltaViaApplication extends Application {

    public enum AppType {WELTAVIA, ZEEBUSINESS, ZEEHINDUSTAN, ZEE24GHANTA, ZEE24TAAS}

    public static AppType appType = AppType.ZEE24TAAS;

    public static boolean openedFromPush;
    public static ArrayList<CommonNewsModel> topNewsList;
    public static int topNewsIndex;

    private static WeltaViaApplication instance;

    /** The served config; null until one was loaded or restored. */
    public ConfigRequest configRequest;
    /** The channel of the current language. */
    public Channels settings;
    public String currentLanguage;
    public boolean useCurrentLanguage;
    public HashMap<String, HomeBannerAdsModel> homeBannerAds;

    public int appIcon;
    public int defaultImageBig;
    public int defaultImageSmall;
    public double playerWidth;
    /** Timeout of the app's own requests, in ms. */
    public int requestTimeout = 15000;

    private RequestQueue requestQueue;
    private FirebaseAnalytics analytics;

    public static WeltaViaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        RealmController.getInstance().initRealm(this);
        RealmController.getInstance().initNotificationRealm(this);
        playerWidth = getResources().getDisplayMetrics().widthPixels;
        String language = PreferenceStore.getString2("CURRENT_LANGUAGE", this);
        WeltaViaUtils.setDefaultIconValue(language);
        setConfigLoaded(true, PreferenceStore.getString2("configJson", this));
    }

    public void saveConfig(String configJson) {
        PreferenceStore.setStringValue("configJson", configJson, this);
    }

    /**
     * Takes a served config (null keeps the one there is) and picks the channel of the stored
     * language.
     */
    public void setConfigLoaded(boolean loaded, String configJson) {
        if (loaded && configJson != null) {
            configRequest = new Gson().fromJson(configJson, ConfigRequest.class);
        }
        setLanguage(PreferenceStore.getString2("CURRENT_LANGUAGE", this));
    }

    public void setLanguage(String languageName) {
        currentLanguage = languageName;
        if (configRequest == null || TextUtils.isEmpty(languageName)) {
            return;
        }
        for (Channels channel : configRequest.getChannels()) {
            if (languageName.equalsIgnoreCase(channel.getLanguageName())) {
                settings = channel;
                homeBannerAds = null;
                LocalizedStrings.clearInstance();
            }
        }
    }

    /** The current channel's home ads, by ad type. */
    public void loadHomeBannerAds() {
        homeBannerAds = new HashMap<>();
        if (settings != null && settings.getHomeAllAds() != null) {
            for (HomeBannerAdsModel ad : settings.getHomeAllAds()) {
                homeBannerAds.put(ad.getAdsType(), ad);
            }
        }
    }

    public <T> void addToRequestQueue(Request<T> request) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(request);
    }

    public FirebaseAnalytics getAnalytics() {
        if (analytics == null) {
            analytics = FirebaseAnalytics.getInstance(this);
        }
        return analytics;
    }

    public void sendEvent(String category, String action, String label, long value) {
        AppLogger.debug("Event", category + " | " + action + " | " + label + " | " + value);
    }
}
