/*
 * Stand-in for Firebase Dynamic Links (firebase-dynamic-links). The served library resolves links
 * through Google Play services, which a JVM/Robolectric host does not have: its task never
 * completes there. This one resolves a long dynamic link itself (the deep link is its "link"
 * parameter); any other intent has no dynamic link, as with the real library.
 */
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        // A short link lacks the link parameter and gives null here; the library resolves it
        // online.
        String link = data == null || data.isOpaque() ? null : data.getQueryParameter("link");
        return Tasks.forResult(link == null ? null : new PendingDynamicLinkData(Uri.parse(link)));
    }
}
