/*
 * An AppCompat text view with helpers that set the text, the weight and optionally the colours and
 * sp size in one call, each helper building on the simpler one.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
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
        // Deriving from the current typeface keeps the family and changes only the weight; any
        // style value other than 1 gives normal weight.
        setTypeface(Typeface.create(getTypeface(), style == 1 ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Sets the text in the given colours ("#RRGGBB"), bold for style 1, regular for 0.
     */
    public void setStyledText(String text, String color, String backgroundColor, int style) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and it
        // does so before the text is changed.
        setTextColor(Color.parseColor(color));
        setBackgroundColor(Color.parseColor(backgroundColor));
        setStyledText(text, style);
    }

    public void setStyledTextWithSize(String text, String color, String backgroundColor, int sizeSp, int style) {
        // The size is set in sp, so it follows the user's font-scale setting.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        setStyledText(text, color, backgroundColor, style);
    }
}
