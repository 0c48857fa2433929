// Stand-in for Realm Java's io.realm.RealmObject (obfuscated to n0 in this app). Realm Java cannot
// run on the JVM/Robolectric; see Realm.java.
package io.realm;

/**
 * Base class of the stored models. It declares no fields and no other method names, because the
 * models define one- and two-letter methods (a(), b(), n(), x(), ...) that would clash.
 */
public abstract class n0 implements RealmModel {

    /** Removes this stored object; only inside a transaction, and only for an object read from the Realm. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
