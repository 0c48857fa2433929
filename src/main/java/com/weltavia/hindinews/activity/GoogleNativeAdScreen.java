/*
 * Bare activity whose onCreate only calls the platform base and sets no layout.
 */
package com.weltavia.hindinews.activity;

import android.app.Activity;
import android.os.Bundle;

public class GoogleNativeAdScreen extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        }
}
