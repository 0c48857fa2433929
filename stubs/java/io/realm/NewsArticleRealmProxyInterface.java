// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// The generated NewsArticleRealmProxyInterface (realmGet$/realmSet$ accessors of the fields).
package io.realm;

public interface NewsArticleRealmProxyInterface {
    long realmGet$updatedMs();      void realmSet$updatedMs(long updatedMs);

    long realmGet$timestampMs();    void realmSet$timestampMs(long timestampMs);

    String realmGet$headline();     void realmSet$headline(String headline);

    String realmGet$subtitle();     void realmSet$subtitle(String subtitle);

    String realmGet$link();         void realmSet$link(String link);

    String realmGet$source();       void realmSet$source(String source);

    String realmGet$category();     void realmSet$category(String category);

    String realmGet$author();       void realmSet$author(String author);

    String realmGet$imageUrl();     void realmSet$imageUrl(String imageUrl);
}
