// Stand-in for Realm Java's io.realm.RealmResults (Realm Java cannot run on the JVM/Robolectric; see
// Realm.java). A snapshot of the matching stored objects, so deleting while iterating is safe.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {

    final List<E> rows;

    RealmResults(List<E> rows) {
        this.rows = rows;
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    /** Deletes every object of these results from the store (inside a transaction); true if there were any. */
    public boolean deleteAllFromRealm() {
        if (rows.isEmpty()) return false;
        for (E row : rows) {
            Realm.remove(row);
        }
        rows.clear();
        return true;
    }
}
