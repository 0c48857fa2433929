// Stand-in for Realm Java's io.realm.RealmObject. Realm Java cannot run on the JVM/Robolectric;
// see Realm.java.
package io.realm;

/**
 * Base class of the stored models. It declares no fields and, of RealmObject's methods, only the
 * one the app calls.
 */
public abstract class RealmObject implements RealmModel {

    /** Removes this stored object; only inside a transaction, and only for an object read from the Realm. */
    public final void deleteFromRealm() {
        Realm.remove(this);
    }
}
