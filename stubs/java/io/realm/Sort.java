// Stand-in for Realm Java's io.realm.Sort (Realm Java cannot run on the JVM/Robolectric; see Realm.java).
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
