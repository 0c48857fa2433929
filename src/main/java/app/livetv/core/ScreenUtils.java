/*
 * Static helpers for full-screen handling: one reads the display size of an activity's window and
 * one puts a view back to filling its parent.
 */
package app.livetv.core;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and player layout helpers of the player SDK.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Each call fills a new DisplayMetrics from the default display of the activity's window
     * manager, so callers get a fresh object that they own.
     */
    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /** Gives a view back its portrait size after full screen: parent's width and height. */
    public static void resetLayoutParams(View view) {
        // A null view, or a view not yet attached to params, is left as it is. setLayoutParams is
        // what makes the view request a new layout; changing the fields alone would not re-measure
        // it.
        if (view != null && view.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(params);
        }
    }
}
