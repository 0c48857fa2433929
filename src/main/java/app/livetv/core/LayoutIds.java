/*
 * Holds the R layout ids of the stream-quality dialog and the full-screen live screen as constants
 * for other packages.
 */
package app.livetv.core;

import app.livetv.player.R;

/**
 * Layouts of the live player.
 */
public final class LayoutIds {
    public static final int bit_rate_dialog = R.layout.bit_rate_dialog;
    public static final int activity_live_tvfull_screen = R.layout.activity_live_tvfull_screen;

    private LayoutIds() {
    }
}
