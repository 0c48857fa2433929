// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// The generated NameValueEntryRealmProxyInterface (realmGet$/realmSet$ accessors of the fields).
package io.realm;

/**
 * There is no realmSet$key, though Realm's generated proxy interfaces declare a setter for every
 * field.
 */
public interface NameValueEntryRealmProxyInterface {
    String realmGet$key();

    String realmGet$value();

    void realmSet$value(String value);
}
