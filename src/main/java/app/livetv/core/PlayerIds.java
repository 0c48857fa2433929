/*
 * Gathers in one class the R view ids that the live player's controls, its quality dialog and its
 * full-screen screen look up. Code outside the resource package names them through this class.
 * Each constant is copied from R when the class is first loaded. The private constructor keeps the
 * class from being instantiated, since it only carries values.
 */
package app.livetv.core;

import app.livetv.player.R;

/**
 * View ids of the live player's control layout and quality dialog and of its full-screen screen.
 */
public final class PlayerIds {
    public static final int custom_controller = R.id.custom_controller;
    public static final int exo_fullscreen_icon = R.id.exo_fullscreen_icon;
    public static final int playPause = R.id.playPause;
    public static final int play_cast = R.id.play_cast;
    public static final int pause_cast = R.id.pause_cast;
    public static final int exo_cast_icon = R.id.exo_cast_icon;
    public static final int stream_quality_icon = R.id.stream_quality_icon;
    public static final int audio_player_icon = R.id.audio_player_icon;
    public static final int video_player_icon = R.id.video_player_icon;
    public static final int exo_duration = R.id.exo_duration;
    public static final int exo_progress = R.id.exo_progress;
    public static final int exo_position = R.id.exo_position;
    public static final int exo_fullscreen_frameLayout = R.id.exo_fullscreen_frameLayout;
    public static final int list_rate = R.id.list_rate;
    public static final int vid_player_view_fullscreen = R.id.vid_player_view_fullscreen;
    public static final int constraintLayout = R.id.constraintLayout;
    public static final int textViewNetwork = R.id.textViewNetwork;
    public static final int progressBarFullScreen = R.id.progressBarFullScreen;
    public static final int adViewTop = R.id.adViewTop;
    public static final int adViewBottom = R.id.adViewBottom;
    public static final int adViewLandscape = R.id.adViewLandscape;

    private PlayerIds() {
    }
}
