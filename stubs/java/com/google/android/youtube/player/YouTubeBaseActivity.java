package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the YouTube Android Player API (not served by any registry): the base activity of
 * screens that hold YouTubePlayerViews.
 */
public class YouTubeBaseActivity extends Activity {
}
