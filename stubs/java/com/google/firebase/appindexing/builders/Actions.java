// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.builders.Actions
// (firebase-appindexing is not served), under the real API names. The Action it makes only carries
// its type, name and url, for logging by the FirebaseUserActions stand-in.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public class Actions {

    public static Action newView(final String name, final String url) {
        return new Action() {
            @Override
            public String toString() {
                return "ViewAction{name=" + name + ", url=" + url + "}";
            }
        };
    }
}
