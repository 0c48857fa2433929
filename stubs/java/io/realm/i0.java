// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// Obfuscated name of the generated TokenExpiryRealmProxyInterface (expiresMs K/U, tag a/h, token b/c).
package io.realm;

public interface i0 {
    long K();

    void U(long expiresMs);

    String a();

    void h(String tag);

    String b();

    void c(String token);
}
