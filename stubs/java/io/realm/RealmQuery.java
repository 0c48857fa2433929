// Stand-in for Realm Java's io.realm.RealmQuery (Realm Java cannot run on the JVM/Robolectric; see
// Realm.java). Conditions read the model's fields by name, as Realm does; an unknown field or one of
// the wrong type throws IllegalArgumentException, as in Realm.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {

    private interface Condition {
        boolean matches(Object row);
    }

    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /** Exact (case-sensitive) match of a String field. */
    public RealmQuery<E> equalTo(String fieldName, final String value) {
        final Field field = typedField(fieldName, String.class);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object v = Realm.read(field, row);
                return value == null ? v == null : value.equals(v);
            }
        });
        return this;
    }

    /** A number field below the value; a null value never matches. */
    public RealmQuery<E> lessThan(String fieldName, final long value) {
        // Any number field passes and its value is cut to a long, so 2.9 compares as 2; Realm
        // accepts only an integer field for this overload.
        final Field field = typedField(fieldName, Number.class);
        conditions.add(new Condition() {
            @Override
            public boolean matches(Object row) {
                Object v = Realm.read(field, row);
                return v != null && ((Number) v).longValue() < value;
            }
        });
        return this;
    }

    public RealmResults<E> findAll() {
        List<E> found = new ArrayList<>();
        for (E row : Realm.rows(clazz)) {
            if (matchesAll(row)) found.add(row);
        }
        return new RealmResults<>(found);
    }

    /** Runs at once: the stand-in has no background queries. */
    public RealmResults<E> findAllAsync() {
        // Realm refuses async queries on a thread without a Looper; this stub runs on any thread.
        return findAll();
    }

    /** Sorted by a field; nulls come first in ascending order; rows with equal values keep their order. */
    public RealmResults<E> findAllSorted(String fieldName, final Sort sortOrder) {
        final Field field = typedField(fieldName, Comparable.class);
        RealmResults<E> results = findAll();
        Collections.sort(results.rows, new Comparator<E>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(E a, E b) {
                Comparable x = (Comparable) Realm.read(field, a);
                Comparable y = (Comparable) Realm.read(field, b);
                int c = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -c : c;
            }
        });
        return results;
    }

    private boolean matchesAll(Object row) {
        for (Condition condition : conditions) {
            if (!condition.matches(row)) return false;
        }
        return true;
    }

    /** The field, which must hold the given type (primitive numbers count as Number and Comparable). */
    private Field typedField(String fieldName, Class<?> type) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> t = field.getType();
        boolean number = t == long.class || t == int.class || t == short.class || t == byte.class
                || t == double.class || t == float.class || Number.class.isAssignableFrom(t);
        boolean ok = type.isAssignableFrom(t)
                || (number && (type == Number.class || type == Comparable.class))
                || (t == boolean.class && type == Comparable.class);
        if (!ok) {
            throw new IllegalArgumentException("Field '" + fieldName + "': type mismatch. Was "
                    + t.getSimpleName() + ", expected " + type.getSimpleName() + ".");
        }
        return field;
    }
}
