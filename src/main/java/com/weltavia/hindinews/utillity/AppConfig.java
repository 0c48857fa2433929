/*
 * Reads app settings from Firebase Remote Config. Each getter asks the library at call time, so a
 * fetched and activated value shows on the next call, with no caching here. A static block
 * registers in-app defaults once, when the class is first used; keys left out of it fall back to
 * the library's own defaults. Whole-number settings are stored as longs and narrowed to int by
 * most getters.
 */
package com.weltavia.hindinews.utillity;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * App settings that come from Remote Config (Splash fetches and activates it), each with its
 * default for when nothing was fetched.
 */
public class AppConfig {

    static {
        // Only these six keys have in-app defaults; for any other key an unfetched boolean reads
        // false, a long 0 and a string "".
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("ipl_refresh_seconds", 30L);
        defaults.put("home_refresh_minutes", 5L);
        defaults.put("refresh_interval_minutes", 5L);
        defaults.put("cache_minutes", 5L);
        // rating_counter defaults to 10, but rating_enabled has no default here, so rating reads
        // as off until a fetched value turns it on.
        defaults.put("rating_counter", 10L);
        // The only flag that defaults to true; every other is-getter reads false until fetched.
        defaults.put("comment_enabled", true);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    private static boolean isEnabled(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static int getHomeRefreshMinutes() {
        // The long is cast to int, so the value must fit in an int to come back unchanged.
        return (int) FirebaseRemoteConfig.getInstance().getLong("home_refresh_minutes");
    }

    public static int getRefreshIntervalMinutes() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("refresh_interval_minutes");
    }

    public static int getCacheMinutes() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("cache_minutes");
    }

    public static boolean isCommentEnabled() {
        return isEnabled("comment_enabled");
    }

    public static boolean isRatingEnabled() {
        return isEnabled("rating_enabled");
    }

    public static int getRatingCounter() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("rating_counter");
    }

    public static boolean isIplEnabled() {
        return isEnabled("ipl_enabled");
    }

    public static boolean isMarqueeEnabled() {
        return isEnabled("marquee_enabled");
    }

    public static String getNseUrl() {
        return FirebaseRemoteConfig.getInstance().getString("nse_url");
    }

    public static String getBseUrl() {
        return FirebaseRemoteConfig.getInstance().getString("bse_url");
    }

    public static boolean isPobEnabled() {
        return isEnabled("pob_enabled");
    }

    /**
     * Kept as a long, unlike the other whole-number settings; 0 until fetched.
     */
    public static long getOpenWrapProfileId() {
        return FirebaseRemoteConfig.getInstance().getLong("openwrap_profile_id");
    }

    public static String getOpenWrapPublisherId() {
        return FirebaseRemoteConfig.getInstance().getString("openwrap_publisher_id");
    }

    public static int getIplRefreshSeconds() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("ipl_refresh_seconds");
    }

    /**
     * The Story and Section flags read one key per language and kind; for example, isHindiS3Story
     * reads "hindi_s3_story" and isHindiS3Section reads "hindi_s3_section".
     */
    public static boolean isEnglishS3Story() {
        return isEnabled("english_s3_story");
    }

    public static boolean isHindiS3Story() {
        return isEnabled("hindi_s3_story");
    }

    public static boolean isTamilS3Story() {
        return isEnabled("tamil_s3_story");
    }

    public static boolean isTeluguS3Story() {
        return isEnabled("telugu_s3_story");
    }

    public static boolean isMalayalamS3Story() {
        return isEnabled("malayalam_s3_story");
    }

    public static boolean isKannadaS3Story() {
        return isEnabled("kannada_s3_story");
    }

    public static boolean isBengaliS3Story() {
        return isEnabled("bengali_s3_story");
    }

    public static boolean isMarathiS3Story() {
        return isEnabled("marathi_s3_story");
    }

    public static boolean isEnglishS3Section() {
        return isEnabled("english_s3_section");
    }

    public static boolean isHindiS3Section() {
        return isEnabled("hindi_s3_section");
    }

    public static boolean isTamilS3Section() {
        return isEnabled("tamil_s3_section");
    }

    public static boolean isTeluguS3Section() {
        return isEnabled("telugu_s3_section");
    }

    public static boolean isMalayalamS3Section() {
        return isEnabled("malayalam_s3_section");
    }

    public static boolean isKannadaS3Section() {
        return isEnabled("kannada_s3_section");
    }

    public static boolean isBengaliS3Section() {
        return isEnabled("bengali_s3_section");
    }

    public static boolean isMarathiS3Section() {
        return isEnabled("marathi_s3_section");
    }

    /** The publisher id the live player reports to its analytics ("" when none is configured). */
    public static String getPackageId() {
        return FirebaseRemoteConfig.getInstance().getString("package_id");
    }

    /**
     * The what's-new dialog's JSON: {"isEnabled": bool, "items": [String]}.
     */
    public static String getAppUpdateConfig() {
        // Returns the raw string: the caller parses it, and it reads "" until fetched.
        return FirebaseRemoteConfig.getInstance().getString("app_update_config");
    }
}
