/*
 * A shared static slot for the other player, so the live player can find it and release it.
 */
package app.livetv.player;

import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The SDK's other (on-demand) player, released before the live player starts so only one plays.
 */
public class SecondaryPlayerManager {
    public static SimpleExoPlayer player;
}
