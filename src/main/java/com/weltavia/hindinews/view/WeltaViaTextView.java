package com.weltavia.hindinews.view;

import android.content.Context;
import android.graphics.Typeface;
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

    /**
     * Sets the text, bold for style 1, regular for 0.
     */
    public void setStyledText(String text, int style) {
        setText(text);
        setTypeface(Typeface.create(getTypeface(), style == 1 ? Typeface.BOLD : Typeface.NORMAL));
    }
}
