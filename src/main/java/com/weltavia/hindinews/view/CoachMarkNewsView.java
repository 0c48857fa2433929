/*
 * A full-cover hint frame that hides itself on any tap; show only moves it above its siblings and
 * leaves its visibility as it is.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The article slider's first-swipe hint over the page; a tap hides it.
 */
public class CoachMarkNewsView extends FrameLayout {

    public CoachMarkNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A click anywhere on the frame consumes the tap, so the page underneath does not get it.
        setOnClickListener(v -> setVisibility(GONE));
    }

    public void show() {
        bringToFront();
    }
}
