package com.weltavia.hindinews.firebase;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import c.c.b.d.k.l;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Job-backed service that pushes one fixed indexable entry each time work is handled.
 */
public class AppIndexingUpdateService extends JobIntentService {
    public static void startIndexingUpdate(Context context) {
        // Job id 42 must stay the same for every enqueue of this class; JobIntentService rejects a
        // different id for the same service.
        JobIntentService.enqueueWork(context, AppIndexingUpdateService.class, 42, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        List<com.google.firebase.m.i_2> recentItems = new ArrayList();
            com.google.firebase.m.j.c_2 addBuilder = com.google.firebase.m.j.d_2.a();
            addBuilder.c("DailyBrief");
            addBuilder = ((com.google.firebase.m.j.b_2) addBuilder).g("News come from dailybrief.example ");
            addBuilder.d("https://dailybrief.example/");
            recentItems.add(((com.google.firebase.m.j.b_2) addBuilder).a());

        // Always true here since one item is added just above; the guard matters only if items
        // become conditional.
        if (recentItems.size() > 0) {
            com.google.firebase.m.i_2[] recentArray = (com.google.firebase.m.i_2[]) recentItems.toArray(new com.google.firebase.m.i_2[recentItems.size()]);
            try {
                // Blocks this worker thread until the update task finishes; failures and
                // interruption are swallowed, so a failed update is not retried.
                l.a(com.google.firebase.m.c_2.a().b(recentArray));
            } catch (ExecutionException e) {
            } catch (InterruptedException e) {
            }
        }
    }
}
