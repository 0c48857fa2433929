/*
 * Flags a URL when its lowercase form contains any entry of a fixed host list, and keeps a message
 * describing the last match for getMessage.
 */
package com.cyratra.android.verification.checks.url;

public class UrlBlacklistCheck {

    /**
     * Entries match anywhere as substrings of the lowercased URL, so "notexample.com" or a path
     * containing an entry also counts.
     */
    private static final String[] BLOCKED_HOSTS = {
            "example.com",
            "play.google.com",
            "market://details",
            "blog.sdkvendor.example"
    };

    /**
     * Set only when a match is found; a later call that returns false leaves the previous message
     * in place.
     */
    private String message;


    public boolean isBlacklisted(String url) {
        for (int i = 0; i < BLOCKED_HOSTS.length; i++) {
            if (url.toLowerCase().contains(BLOCKED_HOSTS[i])) {
                // Play Store links get a gentler message, since they may be intended, while every
                // other match is reported as blacklisted.
                if (isPlayStoreUrl(url)) {
                    message = String.format("Google Play page url detected, are you sure you meant to use (%s) as your url?", url);
                } else {
                    message = String.format("Crawling url (%s) is blacklisted.", url);
                }
                return true;
            }
        }
        return false;
    }

    private boolean isPlayStoreUrl(String url) {
        return url.toLowerCase().contains("play.google.com") || url.toLowerCase().contains("market://details");
    }

    public String getMessage() {
        return message;
    }
}
