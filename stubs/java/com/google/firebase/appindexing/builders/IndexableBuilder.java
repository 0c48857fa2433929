// Stand-in for Firebase App Indexing's com.google.firebase.appindexing.builders.IndexableBuilder
// (firebase-appindexing is not served), under the real API names. The Indexable it builds only
// carries its type and properties, for logging by the FirebaseAppIndex stand-in.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Indexable;

import java.util.LinkedHashMap;
import java.util.Map;

public class IndexableBuilder<T extends IndexableBuilder<?>> {

    protected final Map<String, String> properties = new LinkedHashMap<>();
    private final String type;

    protected IndexableBuilder(String type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    protected T put(String key, String value) {
        properties.put(key, value);
        return (T) this;
    }

    public T setName(String name) {
        return put("name", name);
    }

    public T setUrl(String url) {
        return put("url", url);
    }

    public Indexable build() {
        final String text = type + properties;
        return new Indexable() {
            @Override
            public String toString() {
                return text;
            }
        };
    }
}
