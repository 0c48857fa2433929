/*
 * Keeps, in one process-wide instance, the container that each ad slot of a story was shown in. An
 * ad view is logged as seen only when it is still that container. showAd must be called before
 * trackAdView, or nothing is logged.
 */
package com.weltavia.hindinews.utillity;

import android.view.View;

import com.weltavia.hindinews.activity.BaseActivity;

import java.util.HashMap;

/**
 * The article screens' ad slots: the container each slot of a story was shown in, so its view can
 * be counted when the story is on screen.
 */
public class ListCache {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ListCache instance;

    public final HashMap<String, View> items = new HashMap<>();

    public static ListCache getInstance() {
        if (instance == null) {
            instance = new ListCache();
        }
        return instance;
    }

    public void showAd(String slot, String storyId, View container, BaseActivity activity) {
        // The key joins slot and story id, so showing the same slot for the same story again
        // replaces the earlier container.
        items.put(slot + ":" + storyId, container);
    }

    public void trackAdView(String slot, String storyId, View view, BaseActivity activity) {
        // The comparison is by reference, so only the exact view last registered for this slot and
        // story is counted, and a recycled or different view is ignored.
        if (items.get(slot + ":" + storyId) == view) {
            activity.trackEventWithLog("Ads", "View", slot + ":" + storyId, 0L);
        }
    }
}
