// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.builders.Indexables
// (firebase-appindexing is not served), under the real API names.
package com.google.firebase.appindexing.builders;

public class Indexables {

    public static NoteDigitalDocumentBuilder noteDigitalDocumentBuilder() {
        return new NoteDigitalDocumentBuilder();
    }
}
