/*
 * An abstract control overlay for the ad video player. Subclasses draw progress and mute state and
 * react to start, pause and resume.
 */
package app.video.controls;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The controls layer of the ad video player: told of progress, mute state and the player's
 * lifecycle.
 */
public abstract class VideoControls extends FrameLayout {
    public VideoControls(Context context) {
        super(context);
    }

    public abstract void updateProgress(int progress);

    public abstract void onStart();

    /**
     * Gives the controls the player they report user actions to.
     */
    public abstract void setVideoPlayerEvents(VideoPlayer player);

    public abstract void onPause();

    public abstract void onMuteStateChanged(boolean muted);

    public abstract void onResume();
}
