/*
 * Turns the player library's initialization callbacks into handleLoaded and handleError calls that
 * also carry the position given at construction. Subclasses implement both; the provider, player,
 * boolean flag and failure reason are passed through unchanged.
 */
package com.weltavia.hindinews.youtube;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;

public abstract class ThumbnailLoadAdapter
        implements YouTubePlayer.OnInitializedListener {

    /**
     * Fixed at construction; the same value goes to whichever handler runs.
     */
    private int position;

    public ThumbnailLoadAdapter(int position) {
        this.position = position;
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider view, YouTubePlayer loader, boolean b) {
        handleLoaded(position, view, loader, b);
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider eView, YouTubeInitializationResult errReason) {
        handleError(position, eView, errReason);
    }

    /**
     * Called with the stored position when initialization fails
     */
    public abstract void handleError(int position, YouTubePlayer.Provider eView, YouTubeInitializationResult errReason);

    /**
     * Called with the stored position when initialization succeeds
     */
    public abstract void handleLoaded(int position, YouTubePlayer.Provider eView, YouTubePlayer loader, boolean b);
}
