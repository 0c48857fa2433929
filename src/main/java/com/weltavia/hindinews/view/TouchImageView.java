/*
 * A pinch zooms the whole view by setting its own scale. Every touch goes first to the scale
 * detector and then to the listener the screen passed to setOnTouchListener. isZoomed lets the
 * screen tell a zoomed image apart from one at its normal size.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms with a pinch (1x to 4x); the screen's touch listener gets every touch too.
 */
public class TouchImageView extends AppCompatImageView {

    private float zoom = 1f;
    private final ScaleGestureDetector scaleDetector;
    private OnTouchListener touchListener;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The running zoom is clamped between 1 and 4; at 3.5 a factor of 1.5 would give
                // 5.25, which is cut to 4.
                zoom = Math.max(1f, Math.min(zoom * detector.getScaleFactor(), 4f));
                // The view itself is scaled around its pivot, which is its centre by default,
                // rather than the drawable inside it.
                setScaleX(zoom);
                setScaleY(zoom);
                return true;
            }
        });
    }

    public boolean isZoomed() {
        return zoom > 1f;
    }

    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        // The listener is kept here and not passed to View, so the framework never calls it; it is
        // called only from onTouchEvent, after the scale detector has seen the event.
        touchListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (touchListener != null) {
            // The listener's return value is ignored, so a listener cannot stop the zoom.
            touchListener.onTouch(this, event);
        }
        // Every touch is claimed, so a pinch's later events keep arriving after the first finger
        // goes down.
        return true;
    }
}
