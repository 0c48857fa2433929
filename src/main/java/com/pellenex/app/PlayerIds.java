/*
 * Holds the R ids of the track list row's bitrate text and tick mark as constants.
 */
package com.pellenex.app;

/**
 * View ids of the player SDK's own layouts, as the track list looks them up.
 */
public final class PlayerIds {
    public static final int bitrate = R.id.bitrate;
    public static final int tick = R.id.tick;

    private PlayerIds() {
    }
}
