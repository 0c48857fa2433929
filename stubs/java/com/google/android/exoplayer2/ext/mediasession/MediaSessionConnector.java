// Stand-in for ExoPlayer's media-session extension (its 2.14.2 artifact is not served): it keeps the player
// it is given; the media session itself (androidx.media) is real.
package com.google.android.exoplayer2.ext.mediasession;

import android.support.v4.media.session.MediaSessionCompat;

import com.google.android.exoplayer2.Player;

public class MediaSessionConnector {
    public final MediaSessionCompat mediaSession;
    private Player player;

    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
    }

    /**
     * Unlike ExoPlayer's connector, there is no main-looper check and no session update.
     */
    public void setPlayer(Player player) {
        this.player = player;
    }
}
