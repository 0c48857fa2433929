/*
 * A started service whose only job is to keep a ScreenListener registered while it runs.
 */
package com.evvolin.screen_handler;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * Keeps a ScreenListener registered for the screen on/off broadcasts while the player runs.
 */
public class UpdateServices extends Service {
    private ScreenListener screenListener;

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen on and off broadcasts reach only receivers registered at runtime, so a service
        // holds the registration.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        screenListener = new ScreenListener();
        registerReceiver(screenListener, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY: the system restarts the service after killing it, and onCreate then
        // registers the listener again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receiver that onCreate registered, so it is not leaked.
        unregisterReceiver(screenListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
