// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// Obfuscated name of the generated KeyValueEntryRealmProxyInterface (key a, value b/c).
package io.realm;

public interface r {
    String a();

    String b();

    void c(String value);
}
