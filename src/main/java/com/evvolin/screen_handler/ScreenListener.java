/*
 * Tracks whether the screen is on, in a static flag set from screen broadcasts.
 */
package com.evvolin.screen_handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Records whether the screen is on (wasScreenOn), from the screen on/off broadcasts.
 */
public class ScreenListener extends BroadcastReceiver {
    public static boolean wasScreenOn = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions leave the flag unchanged.
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            wasScreenOn = false;
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            wasScreenOn = true;
        }
    }
}
