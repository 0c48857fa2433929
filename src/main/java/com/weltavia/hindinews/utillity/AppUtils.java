/*
 * Resolves URLs and settings from shared app state. The config URL and app name come from string
 * resources, the update check and channel list from the saved configRequest, and the current
 * channel's URLs from the application's settings. Each call reads that state afresh, so a newly
 * saved config or a switched channel shows on the next call.
 */
package com.weltavia.hindinews.utillity;

import com.google.android.exoplayer2.util.Util;
import com.weltavia.hindinews.activity.WeltaViaApplication;
import com.weltavia.hindinews.model.config.Android;
import com.weltavia.hindinews.model.config.Channels;
import com.weltavia.hindinews.model.config.ConfigRequest;
import com.weltavia.hindinews.model.config.ZeeTaboolaModel;
import com.zee24taas.news.R;

/**
 * Where the app's server data comes from: the config URL is the app's one server setting (the
 * string resource config_url); every other URL comes from the served config.
 */
public class AppUtils {

    /**
     * The user agent of the app's video requests.
     */
    public static String getUserAgent() {
        WeltaViaApplication app = WeltaViaApplication.getInstance();
        // ExoPlayer's getUserAgent joins the app name with the app version, the Android release
        // and the library version.
        return Util.getUserAgent(app, app.getString(R.string.app_name));
    }

    public static String getConfigUrl() {
        return WeltaViaApplication.getInstance().getString(R.string.config_url);
    }

    /**
     * The last-modified check of the saved config; null until a config was saved.
     */
    public static String getUpdateCheckUrl() {
        ConfigRequest config = WeltaViaApplication.getInstance().configRequest;
        // A missing config or a config without its last-updated entry gives null; callers get no
        // URL to check then.
        if (config == null || config.getLastUpdatedUrl() == null) {
            return null;
        }
        return config.getLastUpdatedUrl().getURl();
    }

    public static Android getAndroidConfig() {
        ConfigRequest config = WeltaViaApplication.getInstance().configRequest;
        // Null both before a config is saved and when the saved one lacks its config section.
        if (config == null || config.getConfig() == null) {
            return null;
        }
        return config.getConfig().getAndroid();
    }

    public static String getHomeUrl() {
        return WeltaViaApplication.getInstance().settings.getHomeUrl();
    }

    /**
     * A shared flag that starts false; nothing here reads or sets it.
     */
    public static boolean marketDataEnabled;

    public static String getSearchUrl() {
        return WeltaViaApplication.getInstance().settings.getSearchUrl();
    }

    public static String getContactUsUrl() {
        return WeltaViaApplication.getInstance().settings.getContactUsUrl();
    }

    public static String getTermsOfUseUrl() {
        return WeltaViaApplication.getInstance().settings.getTermsOfUseUrl();
    }

    public static String getPrivacyPolicyUrl() {
        return WeltaViaApplication.getInstance().settings.getPrivacyPolicyUrl();
    }

    /**
     * The JSON of a story by its id, in the given language's channel.
     */
    public static String getStoryS3Url(String languageName, String newsId) {
        // Needs a saved config, since configRequest is read without a null test.
        for (Channels channel : WeltaViaApplication.getInstance().configRequest.getChannels()) {
            // Case is ignored, so "hindi" matches a channel named "Hindi". The first match wins,
            // and with no match the method returns null.
            if (channel.getLanguageName().equalsIgnoreCase(languageName)) {
                return channel.getFullPostsUrl() + newsId;
            }
        }
        return null;
    }

    /**
     * The JSON of a story or photo gallery by its id, in the current channel.
     */
    public static String getStoryUrl(String newsId) {
        // Uses the current channel's settings, whereas getStoryS3Url looks up the channel by
        // language.
        return WeltaViaApplication.getInstance().settings.getFullPostsUrl() + newsId;
    }

    /**
     * The base of a tag's story list; the tag's name follows.
     */
    public static String getTagBaseUrl() {
        return WeltaViaApplication.getInstance().settings.getTopic_post_url();
    }

    public static boolean isLiveTvEnabled() {
        return WeltaViaApplication.getInstance().settings.isIs_livetv();
    }

    public static ZeeTaboolaModel getTaboolaConfig() {
        return WeltaViaApplication.getInstance().settings.getZeeTaboolaAds();
    }

    /**
     * The menu's sections of the current channel.
     */
    public static String getSectionListUrl() {
        return WeltaViaApplication.getInstance().settings.getSectionNewUrl();
    }

    /**
     * A story id as it stands in a link, without query or fragment.
     */
    public static String sanitizeId(String id) {
        // Cuts at the first ? or #: "12345?ref=home" gives "12345" and "67#top" gives "67". An id
        // that starts with ? gives an empty string, and a null id throws NullPointerException.
        return id.split("[?#]")[0].trim();
    }
}
