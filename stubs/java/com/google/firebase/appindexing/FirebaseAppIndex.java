// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.FirebaseAppIndex
// (firebase-appindexing is not served), under the real API names. It is a stand-in: it logs the
// entries it is given and returns a completed Task; nothing is sent to Google.
package com.google.firebase.appindexing;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Arrays;

public class FirebaseAppIndex {

    private static FirebaseAppIndex instance;

    public static synchronized FirebaseAppIndex getInstance() {
        if (instance == null) {
            instance = new FirebaseAppIndex();
        }
        return instance;
    }

    public Task<Void> update(Indexable... indexables) {
        Log.d("FirebaseAppIndex", "update " + Arrays.toString(indexables));
        return Tasks.forResult(null);
    }
}
