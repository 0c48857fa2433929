package com.weltavia.hindinews.player.track;

import android.os.Bundle;
import android.os.ResultReceiver;

import com.google.android.exoplayer2.q0;
import com.weltavia.hindinews.player.PlaybackControls;

/**
 * Control dispatcher that dispatches the {@link q0} methods with the
 * associated set of fixed parameters.
 */
public class SeekControlDispatcher implements PlaybackControls.ControlCallback {

  protected final long rewindIncrementMs;
  protected final long fastForwardIncrementMs;
  protected final int repeatToggleModes;

  public SeekControlDispatcher() {
    // Defaults: 5 s rewind, 15 s fast forward, and both repeat modes enabled (bit set 3 = 1 | 2).
    this(5000L, 15000L, 3);
  }

  /**
   * @param rewindIncrementMs The rewind increment in milliseconds. A zero or negative value will
   *     cause the rewind operation to be a no-op.
   * @param fastForwardIncrementMs The fast forward increment in milliseconds. A zero or negative
   *     value will cause the fast forward operation to be a no-op.
   * @param repeatToggleModes A bit set of enabled repeat toggle modes (1 = repeat one,
   *     2 = repeat all).
   */
  public SeekControlDispatcher(long rewindIncrementMs, long fastForwardIncrementMs, int repeatToggleModes) {
    this.rewindIncrementMs = rewindIncrementMs;
    this.fastForwardIncrementMs = fastForwardIncrementMs;
    this.repeatToggleModes = repeatToggleModes;
  }

  @Override
  public void pause(q0 player) {
    player.setPlayWhenReady(false);
  }

  @Override
  public void play(q0 player) {
    player.setPlayWhenReady(true);
  }

  @Override
  public void stop(q0 player) {
    player.stop();
  }

  @Override
  public void rewind(q0 player) {
    // A zero or negative increment turns rewind into a no-op instead of seeking forward.
    if (rewindIncrementMs <= 0) {
      return;
    }
    // The target can go below zero here; seekTo clamps it to the start.
    seekTo(player, player.getCurrentPosition() - rewindIncrementMs);
  }

  @Override
  public void fastForward(q0 player) {
    if (fastForwardIncrementMs <= 0) {
      return;
    }
    seekTo(player, player.getCurrentPosition() + fastForwardIncrementMs);
  }

  @Override
  public void seekTo(q0 player, long positionMs) {
    long durationMs = player.getDuration();
    // -9223372036854775807L marks an unknown duration
    if (durationMs != -9223372036854775807L) {
      // With a known duration, a target past the end is clamped to the end, e.g. position 58 s +
      // 15 s on a 60 s item seeks to 60 s.
      positionMs = Math.min(positionMs, durationMs);
    }
    // Clamped after the duration check, so a negative target always ends at 0 even when the
    // duration is unknown.
    positionMs = Math.max(positionMs, 0);
    player.seekTo(positionMs);
  }

  @Override
  public void setRepeatMode(q0 player, int repeatMode) {
    int currentMode = player.getRepeatMode();
    int newMode = 0;
    switch (repeatMode) {
      case 0:
        newMode = 0;
        break;
      case 1:
        // A mode whose bit is not enabled in repeatToggleModes leaves the current mode unchanged,
        // so it is never switched on.
        newMode = (repeatToggleModes & 1) != 0 ? 1 : currentMode;
        break;
      case 2:
      // Requests for 2 and 3 both map to mode 2 when that bit is enabled.
      case 3:
        newMode = (repeatToggleModes & 2) != 0 ? 2 : currentMode;
        break;
    }
    player.setRepeatMode(newMode);
  }

  @Override
  public void setShuffle(q0 player, int shuffleMode) {
    // Only shuffle modes 1 and 2 turn shuffle on; any other value turns it off.
    player.setShuffleModeEnabled(shuffleMode == 1 || shuffleMode == 2);
  }

  @Override
  public long getEnabledActions(q0 player) {
    // A null player or an empty timeline enables no actions.
    if (player == null || player.getCurrentTimeline().q()) {
      return 0L;
    }
    // stop, pause, play, play/pause, set repeat mode and set shuffle mode
    if (!player.isCurrentWindowSeekable()) {
      return 2359815L;
    }
    // the above plus seek to
    long enabledActions = 2360071L;
    // Replaces instead of OR-ing; the constant is the seekable set with the fast-forward bit
    // added.
    if (fastForwardIncrementMs > 0) {
      // the above plus fast forward
      enabledActions = 2360135L;
    }
    // Rewind is OR-ed on separately, so it can be enabled with or without fast forward.
    if (rewindIncrementMs > 0) {
      // rewind
      enabledActions |= 8L;
    }
    return enabledActions;
  }

  @Override
  public String[] getCustomActions() {
    return null;
  }

  @Override
  public void onCustomAction(
      q0 player, String action, Bundle extras,ResultReceiver bottomResultReceiver) {
    // Do nothing.
  }

}
