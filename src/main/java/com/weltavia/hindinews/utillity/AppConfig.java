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
        Map<String, Object> defaults = new HashMap<>();
        defaults.put("ipl_refresh_seconds", 30L);
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(defaults);
    }

    private static boolean isEnabled(String key) {
        return FirebaseRemoteConfig.getInstance().getBoolean(key);
    }

    public static int getIplRefreshSeconds() {
        return (int) FirebaseRemoteConfig.getInstance().getLong("ipl_refresh_seconds");
    }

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
}
