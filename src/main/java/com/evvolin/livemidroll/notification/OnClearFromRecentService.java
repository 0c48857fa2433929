/*
 * A started service that removes the live audio notification when the user swipes the app's task
 * away.
 */
package com.evvolin.livemidroll.notification;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Clears the live audio notification when the app's task is swiped away.
 */
public class OnClearFromRecentService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the system kills the service, it is not restarted.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(PlaybackNotification.NOTIFICATION_ID);
        // Stops the service once the notification is gone, since it has nothing else to do.
        stopSelf();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes the service unbindable; it only runs as a started service.
        return null;
    }
}
