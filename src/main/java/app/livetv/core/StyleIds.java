/*
 * Holds the R style id of the bitrate dialog's theme as a constant for other packages.
 */
package app.livetv.core;

import app.livetv.player.R;

/**
 * Styles of the live player.
 */
public final class StyleIds {
    public static final int DialogThemeBitrate = R.style.DialogThemeBitrate;

    private StyleIds() {
    }
}
