package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view.
 */
public class WeltaViaTextView extends AppCompatTextView {

    public WeltaViaTextView(Context context) {
        super(context);
    }

    public WeltaViaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
