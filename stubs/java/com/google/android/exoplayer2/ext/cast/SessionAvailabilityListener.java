// Stand-in for ExoPlayer's cast extension listener (device: no cast session ever becomes available).
package com.google.android.exoplayer2.ext.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
