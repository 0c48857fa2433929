/*
 * Contract for turning an ExoPlayer Format into a track-list label.
 */
package app.ui.track;

import com.google.android.exoplayer2.Format;

public interface TrackNameProvider {
    String getTrackName(Format format);
}
