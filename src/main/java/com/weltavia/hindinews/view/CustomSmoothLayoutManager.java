/*
 * Overrides smooth scrolling with a slow, constant per-pixel speed. A new LinearSmoothScroller is
 * built for each request, and only its speed calculation is changed.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager whose smoothScrollToPosition moves slowly and evenly, so a ticker scrolled
 * from item to item stays readable (the market ticker of the section listing screen).
 */
public class CustomSmoothLayoutManager extends LinearLayoutManager {

    /** Time to scroll one inch; the default scroller takes 25 ms. */
    private static final float MILLISECONDS_PER_INCH = 3000f;

    public CustomSmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller per call is needed because a smooth scroller targets a single position.
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The time per pixel is 3000 ms divided by the screen's dpi. At 480 dpi that is
                // 6.25 ms per pixel, so a 200px item takes about 1.25 s.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        // startSmoothScroll cancels any scroll still running, so a new target replaces the old
        // one.
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
