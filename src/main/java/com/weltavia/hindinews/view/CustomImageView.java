/*
 * An image view that sends every touch through a swappable GestureDetector and claims the whole
 * touch stream for itself.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image whose touches go to tapDetector, so a screen can set its tap listeners on it.
 */
public class CustomImageView extends AppCompatImageView {

    public GestureDetector tapDetector;

    public CustomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default listener reacts to nothing, so taps do nothing until a screen assigns its
        // own detector to this public field.
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        tapDetector.onTouchEvent(event);
        // Returning true claims the gesture, so the detector sees every event after the DOWN,
        // which a tap or double-tap needs.
        return true;
    }
}
