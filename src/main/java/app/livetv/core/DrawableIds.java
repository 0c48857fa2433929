/*
 * Copies the full-screen enter and exit icon ids out of R into constants that other packages can
 * use.
 */
package app.livetv.core;

import app.livetv.player.R;

/**
 * Drawables of the live player.
 */
public final class DrawableIds {
    public static final int ic_fullscreen = R.drawable.ic_fullscreen;
    public static final int ic_fullscreen_exit = R.drawable.ic_fullscreen_exit;

    private DrawableIds() {
    }
}
