/*
 * Builds and posts the live audio notification in its constructor. It shows the title and a
 * Playing or Paused line, with Play/Pause and Stop actions that broadcast the names from AppState.
 * Every post uses one fixed id, so a new instance replaces the notification already shown.
 */
package com.evvolin.livemidroll.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.livetv.player.R;
import app.livetv.state.AppState;

/**
 * Posts the live audio notification: the channel title with a play/pause and a stop action, each
 * broadcasting "LiveTV_Audio" with its action name in "action_name_vid_zee".
 */
public class PlaybackNotification {
    public static final String CHANNEL_ID = "live_audio";
    public static final int NOTIFICATION_ID = 4201;

    public PlaybackNotification(Context context, NotificationManager manager, String title, boolean playing) {
        // Channels exist only from Android O on. Creating the same channel id again has no effect,
        // so every post can make this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Live audio", NotificationManager.IMPORTANCE_LOW));
        }
        // While playing, the notification is ongoing and cannot be swiped away; when paused it
        // can. setOnlyAlertOnce keeps updates silent after the first post.
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_audio_only)
                .setContentTitle(title)
                .setContentText(playing ? "Live Audio" : "Paused")
                .setOnlyAlertOnce(true)
                .setOngoing(playing)
                .addAction(0, playing ? "Pause" : "Play", action(context, AppState.playPauseAction, 1))
                .addAction(0, "Stop", action(context, AppState.stopAction, 2))
                .build();
        // The fixed id makes repeated posts update one notification, and OnClearFromRecentService
        // cancels it by the same id.
        manager.notify(NOTIFICATION_ID, notification);
    }

    private static PendingIntent action(Context context, String name, int requestCode) {
        // setPackage keeps the broadcast within this app.
        Intent intent = new Intent("LiveTV_Audio").setPackage(context.getPackageName()).putExtra("action_name_vid_zee", name);
        // The two request codes keep the actions as separate PendingIntents, because the intents
        // differ only in extras. FLAG_UPDATE_CURRENT puts the newest extras into an existing one.
        return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
