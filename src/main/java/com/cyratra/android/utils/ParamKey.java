/*
 * Maps the string keys of extra properties onto enum constants.
 */
package com.cyratra.android.utils;

/**
 * The extra-property keys the widget knows (FormatValidator checks their values).
 */
public enum ParamKey {
    /**
     * A null key can never be matched, so this constant is only returned as the fallback.
     */
    UNRECOGNIZABLE(null),
    HOST_NAME("hostName"),
    API_PARAMS("apiParams"),
    OVERRIDE_IMAGE_LOAD("overrideImageLoad"),
    ENABLE_HORIZONTAL_SCROLL_PROP("enableHorizontalScroll"),
    ENABLE_RAW_PROP_FULL("enableFullRawData"),
    ENABLE_RAW_DATA_PROP("enableRawData"),
    ALLOW_NON_ORGANIC_OVERRIDE_PROP("allowNonOrganicOverride"),
    USE_HTTP_PROP("useHttp"),
    KEEP_DEPENDENCIES_PROP("keepDependencies"),
    SET_GUEH("setGueh"),
    FEATURE_FORCE_CLICK_ON_APP("featureForceClickOnApp"),
    FORCE_FIXED_HEIGHT("forceFixedHeight"),
    // set by the app's TaboolaLoader
    USE_ONLINE_TEMPLATE("useOnlineTemplate");

    private final String key;

    ParamKey(String key) {
        this.key = key;
    }

    /**
     * Linear search, case-sensitive. Example: "useHttp" gives USE_HTTP_PROP, while "usehttp", null
     * or an unknown key gives UNRECOGNIZABLE.
     */
    public static ParamKey fromKey(String key) {
        for (ParamKey paramKey : values()) {
            if (paramKey.key != null && paramKey.key.equals(key)) {
                return paramKey;
            }
        }
        return UNRECOGNIZABLE;
    }
}
