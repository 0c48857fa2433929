// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.FirebaseUserActions
// (firebase-appindexing is not served), under the real API names. It is a stand-in: it logs the
// user actions it is given and returns completed Tasks; nothing is sent to Google.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUserActions {

    private static final String TAG = "FirebaseUserActions";
    private static FirebaseUserActions instance;

    public static synchronized FirebaseUserActions getInstance() {
        if (instance == null) {
            instance = new FirebaseUserActions();
        }
        return instance;
    }

    public Task<Void> start(Action action) {
        Log.d(TAG, "start " + action);
        return Tasks.forResult(null);
    }

    public Task<Void> end(Action action) {
        Log.d(TAG, "end " + action);
        return Tasks.forResult(null);
    }
}
