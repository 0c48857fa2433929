// Stand-in for Realm Java (io.realm, 2.x-4.x API), which cannot run on the JVM/Robolectric:
// it needs native .so files built for Android and the Gradle bytecode transformer. See Realm.java.
// Obfuscated name of the generated LabelEntryRealmProxyInterface (label M/Q, code Z/i0).
package io.realm;

public interface f_2 {
    String M();

    void Q(String label);

    String Z();

    void i0(String code);
}
