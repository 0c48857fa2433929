/*
 * Holds one process-wide PlayerCallbackManager that carries the host's callback for the SDK's
 * full-screen live TV screen, with an interface for lifecycle, buffering, orientation and playback
 * events.
 */
package livetv.sdk.player.callbacks;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * Holds the host's callback for the SDK's full-screen live TV screen (an embedding host hands it
 * in; this app has none, so getCallback() answers null).
 */
public class PlayerCallbackManager {
    /**
     * The instance is created lazily by getInstance.
     */
    private static PlayerCallbackManager instance;
    private Callback callback;

    /**
     * Callers must check getCallback for null before calling any of these methods.
     */
    public interface Callback {
        void onActivityCreated();
        void onActivityResumed();
        void onActivityPaused();
        void onActivityDestroyed();
        void onBufferingChanged(boolean isBuffering);
        void onPlayerReady(ExoPlaybackException player);
        void onPlayerError(Exception error);
        void onPortrait();
        void onLandscape();
        void onPlaybackStarted();
        void onPlaybackPaused();
    }

    /**
     * synchronized ensures that concurrent first calls create only one instance.
     */
    public static synchronized PlayerCallbackManager getInstance() {
        if (instance == null) {
            instance = new PlayerCallbackManager();
        }
        return instance;
    }

    public Callback getCallback() {
        return callback;
    }
}
