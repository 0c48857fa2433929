/*
 * Locks vertical scrolling of a linear list through a flag that every scroll check consults.
 */
package com.weltavia.hindinews.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical list layout of the video lists whose scrolling can be locked (while a row plays in
 * fullscreen).
 */
public class CustomGridLayoutManager extends LinearLayoutManager {

    /**
     * Scrolling is unlocked by default until a screen calls setScrollEnabled(false).
     */
    private boolean scrollEnabled = true;

    public CustomGridLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * Unlocks scrolling again.
     */
    public void resetScrollState() {
        scrollEnabled = true;
    }

    @Override
    public boolean canScrollVertically() {
        // The flag is combined with the parent's answer, so it can only take scrolling away, never
        // add it.
        return scrollEnabled && super.canScrollVertically();
    }
}
