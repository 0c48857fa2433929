// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// The generated TaggedTokenRealmProxyInterface (realmGet$/realmSet$ accessors of the fields).
package io.realm;

/**
 * There is no realmSet$tag, though Realm's generated proxy interfaces declare a setter for every
 * field.
 */
public interface TaggedTokenRealmProxyInterface {
    long realmGet$expiresMs();

    void realmSet$expiresMs(long expiresMs);

    String realmGet$tag();

    String realmGet$token();

    void realmSet$token(String token);
}
