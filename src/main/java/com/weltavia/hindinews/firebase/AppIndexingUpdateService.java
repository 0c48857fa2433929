/*
 * Builds one note-type document with a fixed name, text and URL and sends it to Firebase App
 * Indexing from queued background work. startIndexingUpdate enqueues the job, and the system then
 * calls onHandleWork on a worker thread, which waits for the index update to finish before the
 * work ends.
 */
package com.weltavia.hindinews.firebase;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.google.firebase.appindexing.builders.IndexableBuilder;
import com.google.firebase.appindexing.builders.Indexables;
import com.google.firebase.appindexing.builders.NoteDigitalDocumentBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class AppIndexingUpdateService extends JobIntentService {
    public static void startIndexingUpdate(Context context) {
        // The job id 42 ties every enqueue to the same job. The Intent carries no extras because
        // onHandleWork reads none.
        JobIntentService.enqueueWork(context, AppIndexingUpdateService.class, 42, new Intent());
    }

    @Override
    protected void onHandleWork(Intent intent) {
        List<Indexable> recentItems = new ArrayList();
            IndexableBuilder<?> addBuilder = Indexables.noteDigitalDocumentBuilder();
            addBuilder.setName("DailyBrief");
            addBuilder = ((NoteDigitalDocumentBuilder) addBuilder).setText("News come from dailybrief.example ");
            addBuilder.setUrl("https://dailybrief.example/");
            recentItems.add(((NoteDigitalDocumentBuilder) addBuilder).build());

        // The list always holds the single document built above, so this check passes.
        if (recentItems.size() > 0) {
            Indexable[] recentArray = (Indexable[]) recentItems.toArray(new Indexable[recentItems.size()]);
            try {
                // Tasks.await blocks the worker thread until the update completes. An
                // ExecutionException or an interrupt ends the work with nothing retried.
                Tasks.await(FirebaseAppIndex.getInstance().update(recentArray));
            } catch (ExecutionException e) {
            } catch (InterruptedException e) {
            }
        }
    }
}
