// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.builders
// .NoteDigitalDocumentBuilder (firebase-appindexing is not served), under the real API names.
package com.google.firebase.appindexing.builders;

public class NoteDigitalDocumentBuilder extends IndexableBuilder<NoteDigitalDocumentBuilder> {

    NoteDigitalDocumentBuilder() {
        super("NoteDigitalDocument");
    }

    public NoteDigitalDocumentBuilder setText(String text) {
        return put("text", text);
    }
}
