package app.livetv.core;

import app.livetv.player.R;

/**
 * Layouts of the live player.
 */
public final class LayoutIds {
    public static final int bit_rate_dialog = R.layout.bit_rate_dialog;

    private LayoutIds() {
    }
}
