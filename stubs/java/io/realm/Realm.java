// Stand-in for Realm Java's io.realm.Realm (2.x-4.x API). Realm Java cannot run on the JVM or under
// Robolectric: it needs the native .so files of realm-android-library, built for Android ABIs, and
// the Gradle realm-transformer and annotation processor, which do not exist for Maven.
//
// What this stand-in does instead:
//  * one process-wide store shared by every Realm instance: an ordered list of objects per model
//    class, guarded by one lock;
//  * each class is persisted as a JSON array (Gson, by field name) in <filesDir>/realm/<class>.json,
//    written when a transaction commits and read back on first use after Realm.init;
//  * executeTransactionAsync runs synchronously on the caller's thread, then calls onSuccess, or
//    onError with what execute threw (the changes of a failed transaction are dropped);
//  * the key of a model is its field marked @io.realm.annotations.PrimaryKey.
package io.realm;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Realm implements Closeable {

    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }

    static final Object LOCK = new Object();
    private static final Gson GSON = new Gson();
    private static final Map<Class<?>, List<Object>> TABLES = new HashMap<>();
    private static final Set<Class<?>> CHANGED = new HashSet<>();
    private static File directory;
    private static RealmConfiguration defaultConfiguration;
    private static boolean inTransaction;

    private boolean closed;

    private Realm() {
    }

    /** Sets where the store lives; what was loaded before is read again from the files on next use. */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        synchronized (LOCK) {
            directory = new File((app != null ? app : context).getFilesDir(), "realm");
            TABLES.clear();
        }
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        // Realm.init also installs a default configuration, so Realm's getDefaultInstance works
        // after init alone; this stub throws here until setDefaultConfiguration has been called as
        // well.
        if (directory == null || defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // A new instance on every call, where Realm hands back one reference-counted instance per
        // thread; every instance here shares the same static store.
        return new Realm();
    }

    /**
     * Returns nothing in this stub, while Realm returns a RealmAsyncTask; nor does this stub
     * refuse callbacks on a thread without a Looper, as Realm does.
     */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess,
                                        Transaction.OnError onError) {
        checkOpen();
        Throwable failure = null;
        synchronized (LOCK) {
            if (inTransaction) {
                throw new IllegalStateException("The Realm is already in a write transaction");
            }
            Map<Class<?>, List<Object>> before = new HashMap<>();
            for (Map.Entry<Class<?>, List<Object>> table : TABLES.entrySet()) {
                before.put(table.getKey(), new ArrayList<>(table.getValue()));
            }
            inTransaction = true;
            try {
                transaction.execute(this);
                for (Class<?> changed : CHANGED) {
                    save(changed);
                }
            } catch (Throwable t) {
                // Tables first loaded during the transaction are dropped and read again from the files.
                TABLES.clear();
                TABLES.putAll(before);
                failure = t;
            } finally {
                inTransaction = false;
                CHANGED.clear();
            }
        }
        if (failure == null) {
            if (onSuccess != null) onSuccess.onSuccess();
        } else if (onError != null) {
            onError.onError(failure);
        } else {
            throw new RuntimeException("Async transaction failed", failure);
        }
    }

    /** Stores a copy, replacing the row with the same primary key; returns the stored copy. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        List<Object> rows = writableTable(object);
        // The copy returned below is the stored instance itself: setting its fields later changes
        // the store outside any transaction and is not written to the file, where a Realm-managed
        // object would throw.
        E copy = copyOf(object);
        Field key = primaryKey(copy.getClass());
        // Realm throws IllegalArgumentException for a class without a @PrimaryKey field; this stub
        // appends the copy instead.
        if (key != null) {
            for (int i = 0; i < rows.size(); i++) {
                if (sameValue(read(key, rows.get(i)), read(key, copy))) {
                    rows.set(i, copy);
                    return copy;
                }
            }
        }
        rows.add(copy);
        return copy;
    }

    /** Stores a copy; a second row with the same primary key is refused. */
    public void insert(RealmModel object) {
        List<Object> rows = writableTable(object);
        RealmModel copy = copyOf(object);
        Field key = primaryKey(copy.getClass());
        if (key != null) {
            for (Object row : rows) {
                if (sameValue(read(key, row), read(key, copy))) {
                    throw new IllegalArgumentException("Primary key value already exists: " + read(key, copy));
                }
            }
        }
        rows.add(copy);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkWritable();
        table(clazz).clear();
        CHANGED.add(clazz);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(clazz);
    }

    @Override
    public void close() {
        // Only where and executeTransactionAsync check this flag; copyToRealmOrUpdate, insert and
        // delete still work on a closed instance, which Realm refuses with IllegalStateException.
        closed = true;
    }

    // ---- store, used by RealmQuery, RealmResults and RealmObject ----

    /** The stored objects of a class, in insertion order (a copy of the list, holding the stored instances). */
    @SuppressWarnings("unchecked")
    static <E> List<E> rows(Class<E> clazz) {
        synchronized (LOCK) {
            return new ArrayList<>((List<E>) table(clazz));
        }
    }

    /** Removes one stored object, found by identity. */
    static void remove(Object object) {
        checkWritable();
        List<Object> rows = table(object.getClass());
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) == object) {
                rows.remove(i);
                CHANGED.add(object.getClass());
                return;
            }
        }
        // Realm refuses an object it does not manage with IllegalArgumentException; this stub
        // gives IllegalStateException for any object not found in the store.
        throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted or never stored?");
    }

    /** Finds a declared field by name in the class or its superclasses. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '"
                + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object row) {
        try {
            return field.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- internals ----

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private static void checkWritable() {
        if (!inTransaction || !Thread.holdsLock(LOCK)) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private List<Object> writableTable(RealmModel object) {
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        checkWritable();
        CHANGED.add(object.getClass());
        return table(object.getClass());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(PrimaryKey.class)) {
                    f.setAccessible(true);
                    return f;
                }
            }
        }
        return null;
    }

    private static boolean sameValue(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    @SuppressWarnings("unchecked")
    private static <E> E copyOf(E object) {
        return (E) GSON.fromJson(GSON.toJsonTree(object, object.getClass()), object.getClass());
    }

    /** Caller holds LOCK. */
    private static List<Object> table(Class<?> clazz) {
        if (directory == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        List<Object> rows = TABLES.get(clazz);
        if (rows == null) {
            rows = load(clazz);
            TABLES.put(clazz, rows);
        }
        return rows;
    }

    private static File file(Class<?> clazz) {
        return new File(directory, clazz.getName() + ".json");
    }

    private static List<Object> load(Class<?> clazz) {
        List<Object> rows = new ArrayList<>();
        File file = file(clazz);
        if (!file.exists()) {
            return rows;
        }
        try (Reader in = new InputStreamReader(new FileInputStream(file), "UTF-8")) {
            for (JsonElement row : GSON.fromJson(in, JsonArray.class)) {
                rows.add(GSON.fromJson(row, clazz));
            }
        } catch (IOException | RuntimeException e) {
            // Unreadable (e.g. written by an older model): start empty, as deleteRealmIfMigrationNeeded would.
            rows.clear();
        }
        return rows;
    }

    private static void save(Class<?> clazz) throws IOException {
        JsonArray rows = new JsonArray();
        for (Object row : table(clazz)) {
            rows.add(GSON.toJsonTree(row, clazz));
        }
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File tmp = new File(directory, clazz.getName() + ".json.tmp");
        try (Writer out = new OutputStreamWriter(new FileOutputStream(tmp), "UTF-8")) {
            GSON.toJson(rows, out);
        }
        if (!tmp.renameTo(file(clazz))) {
            throw new IOException("Cannot write " + file(clazz));
        }
    }
}
