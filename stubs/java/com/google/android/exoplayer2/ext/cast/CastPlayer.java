// Stand-in for ExoPlayer's CastPlayer (device: no cast device is ever found, so it never plays).
package com.google.android.exoplayer2.ext.cast;

import com.google.android.exoplayer2.Player;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.framework.CastContext;

public class CastPlayer {
    private boolean playWhenReady;

    public CastPlayer(CastContext castContext) {}

    public void addListener(Player.EventListener listener) {}

    public void setSessionAvailabilityListener(SessionAvailabilityListener listener) {}

    public void loadItems(MediaQueueItem[] items, int startIndex, long positionMs, int repeatMode) {}

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /**
     * This is always 0 in this stub; ExoPlayer's CastPlayer gives the remote playback position.
     */
    public long getCurrentPosition() {
        return 0L;
    }

    public int getCurrentWindowIndex() {
        return 0;
    }

    public void release() {}
}
