// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy (obfuscated to m in this app), which
// only generated proxies implement; the models test `this instanceof m`, which here is always false.
// Realm Java cannot run on the JVM/Robolectric; see io/realm/Realm.java.
package io.realm.internal;

public interface m {
    /** realm$injectObjectContext() */
    void V();
}
