// Stand-in for the Cast framework's CastButtonFactory (no cast routes: the button is left as it is).
package com.google.android.gms.cast.framework;

import android.content.Context;

import androidx.mediarouter.app.MediaRouteButton;

public final class CastButtonFactory {
    /**
     * The SDK sets up the button's route selector here; this does nothing.
     */
    public static void setUpMediaRouteButton(Context context, MediaRouteButton button) {}
}
