/*
 * A plain AppCompatButton with the layout-inflation constructor only, so it can be created from
 * XML.
 */
package com.weltavia.hindinews.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * The app's button.
 */
public class WeltaViaButton extends AppCompatButton {

    public WeltaViaButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
