/*
 * Validates configuration key/value strings. A known ParamKey selects a value check: URI syntax
 * for the host name, a key=value list for the API params, a dotted identifier for the feature
 * name, and true/false for the boolean flags. All pattern checks go through matchesPattern, which
 * rejects empty input before applying a regex.
 */
package com.cyratra.android.verification.checks.format;

import android.text.TextUtils;

import com.cyratra.android.utils.ParamKey;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatValidator {

    /**
     * Matches one or more word-character key=value pairs joined by "&", where either side may be
     * empty. For example, "a=1&b=2" and "=" match, while "a=1&" fails because every "&" must be
     * followed by "=".
     */
    private static final String KEY_VALUE_PATTERN = "^((\\w*)[\\=]{1}(\\w*)){1}(\\&(\\w*)[\\=]{1}(\\w*))*$";
    /**
     * Requires at least two dot-separated segments, each starting with a letter. For example,
     * "com.app" matches, while "app", "1a.b" and "com." fail.
     */
    private static final String FEATURE_PATTERN = "^([A-Za-z]{1}[A-Za-z\\d_]*\\.)+[A-Za-z][A-Za-z\\d_]*$";

    public boolean isKnownKey(String key) {
        return ParamKey.fromKey(key) != ParamKey.UNRECOGNIZABLE;
    }

    private boolean matchesPattern(String regExPattern, String input) {
        if (TextUtils.isEmpty(input)) {
            return false;
        }
        Pattern pattern = Pattern.compile(regExPattern);
        Matcher matcher = pattern.matcher(input);
        // The patterns are anchored with ^ and $, so find() here tests the whole string. Null or
        // empty input returns false before any regex runs.
        return matcher.find();
    }

    private boolean isBooleanValue(String param) {
        if (TextUtils.isEmpty(param)) {
            return false;
        } else {
            // Case-insensitive, so "TRUE" passes, but surrounding spaces, as in " true", fail.
            return param.toLowerCase().equals("false") || param.toLowerCase().equals("true");
        }
    }

    private boolean isApiParams(String input) {
        return matchesPattern(KEY_VALUE_PATTERN, input);
    }

    private boolean isFeatureName(String value) {
        return matchesPattern(FEATURE_PATTERN, value);
    }

    private boolean isValidUri(String validUri) {
        try {
            // Only java.net.URI syntax is checked, so a bare word such as "host" also passes.
            new URI(validUri);
        } catch (URISyntaxException e) {
            return false;
        }

        return true;
    }

    public boolean isValidValue(String key, String value) {
        // Unrecognized keys and keys without a case here fall through to true, so callers must use
        // isKnownKey separately to reject unknown keys.
        switch (ParamKey.fromKey(key)) {
            case HOST_NAME:
                return isValidUri(value);
            case API_PARAMS:
                return isApiParams(value);
            case OVERRIDE_IMAGE_LOAD:
                return isBooleanValue(value);
            case ENABLE_HORIZONTAL_SCROLL_PROP:
                return isBooleanValue(value);
            case ENABLE_RAW_PROP_FULL:
                return isBooleanValue(value);
            case ENABLE_RAW_DATA_PROP:
                return isBooleanValue(value);
            case ALLOW_NON_ORGANIC_OVERRIDE_PROP:
                return isBooleanValue(value);
            case USE_HTTP_PROP:
                return isBooleanValue(value);
            case KEEP_DEPENDENCIES_PROP:
                return isBooleanValue(value);
            case SET_GUEH:
                return isBooleanValue(value);
            case FEATURE_FORCE_CLICK_ON_APP:
                return isFeatureName(value);
            case FORCE_FIXED_HEIGHT:
                return isBooleanValue(value);
            default:
                return true;
        }
    }
}
