// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.Indexable (firebase-appindexing
// is not served), under the real API name. Indexables are made by builders.IndexableBuilder.
package com.google.firebase.appindexing;

public interface Indexable {
}
