// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.Action (firebase-appindexing
// is not served), under the real API name. Actions are made by builders.Actions.
package com.google.firebase.appindexing;

public interface Action {
}
