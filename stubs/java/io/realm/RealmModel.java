// Stand-in for Realm Java's io.realm.RealmModel (Realm Java cannot run on the JVM/Robolectric; see Realm.java).
package io.realm;

/** Marker for the classes a Realm stores. */
public interface RealmModel {
}
