// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy, which only generated proxies
// implement; the models test `this instanceof RealmObjectProxy`, which here is always false.
// Realm Java cannot run on the JVM/Robolectric; see io/realm/Realm.java.
package io.realm.internal;

/**
 * Realm's interface also declares realmGet$proxyState, which this stub leaves out.
 */
public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
