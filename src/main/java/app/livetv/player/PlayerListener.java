/*
 * Reacts to playback events from one SimpleExoPlayer for LiveTvPlayerManager, reading and writing
 * the manager's fields directly. The tag looks up this player's channel config, which gates the
 * quality icon and the VMAP paths. Track changes store the chosen format id as the saved quality
 * key. Reaching READY or starting to play hides the loading spinner and reapplies that quality. A
 * VMAP stream that ends after all ads finish hands back to resumeContent.
 */
package app.livetv.player;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

class PlayerListener implements Player.EventListener {

  final LiveTvPlayerManager owner;
  /**
   * Key passed to owner.getChannelConfig; a null config skips every branch that depends on it.
   */
  final String tag;
  /**
   * Handed back to owner.resumeContent when a VMAP ad stream ends.
   */
  final SimpleExoPlayer player;

  PlayerListener(
      LiveTvPlayerManager livePlayerManager, String tag, SimpleExoPlayer player) {
    this.owner = livePlayerManager;
    this.tag = tag;
    this.player = player;
  }

  @Override
  @Deprecated
  public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
  }

  @Override
  public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    // Any failure, such as a null or non-ExoTrackSelection first entry, is printed and swallowed,
    // and selectedQualityKey stays unchanged.
    try {
      // The key is left alone while it equals "-1" or while a midroll is active, so formats chosen
      // during a midroll do not replace the saved key.
      if (!owner.selectedQualityKey.equals("-1") && !owner.midrollActive) {
        owner.selectedQualityKey = ((ExoTrackSelection) trackSelections.get(0)).getSelectedFormat().id;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onRepeatModeChanged(int repeatMode) {
    Player.EventListener.super.onRepeatModeChanged(repeatMode);
  }

  @Override
  public void onIsPlayingChanged(boolean playWhenReady) {
    Log.d(LiveTvPlayerManager.logTag, "inside onPlayerStateChanged " + playWhenReady);
    if (playWhenReady) {
      // The icon is shown and enabled only when the view exists and the channel config enables
      // settings; the saved quality is reapplied in that same case.
      if (owner.streamQualityIcon != null
              && owner.getChannelConfig(tag) != null
              && owner.getChannelConfig(tag).getEnableSettings()) {
        owner.streamQualityIcon.setVisibility(View.VISIBLE);
        owner.streamQualityIcon.setEnabled(true);
        owner.applySavedQuality();
      }

      // loadingVisible is cleared together with the spinner so the manager's flag matches the
      // view.
      if (owner.loadingProgress != null) {
        owner.loadingProgress.setVisibility(View.GONE);
        owner.loadingVisible = false;
      }
    }
  }

  @Override
  public void onPlaybackParametersChanged(PlaybackParameters playBackParameters) {}

  @Override
  public void onPlayerError(ExoPlaybackException error) {
    Log.d(
        LiveTvPlayerManager.logTag,
        "inside startMidroll onPlayerError error.type: "
            + error.type
            + " with message: "
            + error.getMessage());

  }

  @Override
  public void onSeekProcessed() {}

  @Override
  public void onTimelineChanged(Timeline timeline, int reason) {
    Player.EventListener.super.onTimelineChanged(timeline, reason);
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    // The three checks test different playbackState values, so at most one runs per call; any
    // exception is printed and swallowed.
    try {
      Log.d(LiveTvPlayerManager.logTag, "onPlayerStateChanged playbackState: " + playbackState);
         if (playbackState == Player.STATE_READY) {
            owner.hideMidrollLoading();
            owner.applySavedQuality();
          if (owner.loadingProgress != null) {
            owner.loadingProgress.setVisibility(View.GONE);
            owner.loadingVisible = false;
          }
        }
          // During a midroll on a VMAP channel, buffering keeps the spinner hidden.
          if (playbackState == Player.STATE_BUFFERING
                && owner.midrollActive
                && owner.getChannelConfig(tag) != null
                && owner.getChannelConfig(tag).getIsVmap()) {
          if (owner.loadingProgress != null) {
            owner.loadingProgress.setVisibility(View.GONE);
            owner.loadingVisible = false;
          }
        }
          // Content resumes only when all of these hold: the stream ended, the channel uses VMAP,
          // and the manager reports all ads completed and content paused.
          if (playbackState == Player.STATE_ENDED
                && owner.getChannelConfig(tag) != null
                && owner.getChannelConfig(tag).getIsVmap()
                && owner.allAdsCompleted
                && owner.contentPaused) {
            owner.resumeContent(player, tag);
        }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onShuffleModeEnabledChanged(boolean isVisible) {}

  @Override
  public void onLoadingChanged(boolean isVisible) {}

  @Override
  public void onPositionDiscontinuity(int reason) {}

  @Override
  public void onPlaybackSuppressionReasonChanged(int shuffleModeEnabled) {}
}
