// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// Obfuscated name of the generated NewsArticleRealmProxyInterface (getter/setter per field).
package io.realm;

public interface d_2 {
    long x();              void f0(long updatedMs);

    long n();              void r(long timestampMs);

    String k0();           void k(String headline);

    String p0();           void D0(String subtitle);

    String n0();           void C(String link);

    String a0();           void l(String source);

    String J0();           void w(String category);

    String A();            void J(String author);

    String q();            void g0(String imageUrl);
}
