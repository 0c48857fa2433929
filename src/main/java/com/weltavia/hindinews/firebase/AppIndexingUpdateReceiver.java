/*
 * Reacts to the broadcast by handing the work to AppIndexingUpdateService and does nothing else in
 * onReceive.
 */
package com.weltavia.hindinews.firebase;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Starts the index update when App Indexing asks for one (com.google.firebase.appindexing.UPDATE_INDEX).
 */
public class AppIndexingUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppIndexingUpdateService.startIndexingUpdate(context);
    }
}
