package com.google.android.youtube.player;

/**
 * Stand-in for the YouTube Android Player API (not served): the result of an initialisation.
 */
public enum YouTubeInitializationResult {
    /**
     * Only two results; the player API defines more, such as INTERNAL_ERROR.
     */
    SUCCESS, SERVICE_MISSING
}
