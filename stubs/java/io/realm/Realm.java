// Stand-in for Realm (native code only, can't run on the JVM): a plain in-memory store per configuration; objects are copied in and out, replaced by primary key, and written only inside a transaction.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm implements Closeable {

    private static final Map<String, Map<Class<?>, List<RealmObject>>> sStores = new HashMap<>();
    private static RealmConfiguration sDefaultConfiguration;

    private final Map<Class<?>, List<RealmObject>> store;
    private Map<Class<?>, List<RealmObject>> snapshot;
    private boolean closed;

    private Realm(Map<Class<?>, List<RealmObject>> store) {
        this.store = store;
    }

    /**
     * The context is ignored here. Realm uses it to find the app's files directory and to load its
     * native library.
     */
    public static synchronized void init(Context context) {
        if (sDefaultConfiguration == null) {
            sDefaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        sDefaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (sDefaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(sDefaultConfiguration);
    }

    public static synchronized Realm getInstance(RealmConfiguration configuration) {
        Map<Class<?>, List<RealmObject>> store = sStores.get(configuration.getRealmFileName());
        if (store == null) {
            store = new HashMap<>();
            sStores.put(configuration.getRealmFileName(), store);
        }
        // Each call wraps the shared store in a new object with its own transaction state, so two
        // instances can hold write transactions on the same data at once. Realm lets only one
        // write transaction per file run at a time and makes other writers wait.
        return new Realm(store);
    }

    public void beginTransaction() {
        checkOpen();
        if (snapshot != null) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        synchronized (store) {
            snapshot = new HashMap<>();
            for (Map.Entry<Class<?>, List<RealmObject>> entry : store.entrySet()) {
                snapshot.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
    }

    public void commitTransaction() {
        checkInTransaction();
        snapshot = null;
    }

    /** 放弃本次事务中增删的对象 */
    public void cancelTransaction() {
        checkInTransaction();
        synchronized (store) {
            // This restores only which objects each list holds. Field values changed during the
            // transaction on objects that stay stored keep their changes, whereas Realm rolls back
            // every change.
            store.clear();
            store.putAll(snapshot);
        }
        snapshot = null;
    }

    public boolean isInTransaction() {
        return snapshot != null;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        synchronized (store) {
            if (primaryKeyField(object.getClass()) != null && indexOfSameKey(object) >= 0) {
                throw new IllegalArgumentException("Primary key value already exists: " + primaryKeyValue(object));
            }
            E copy = copy(object);
            // The returned copy is the stored object itself, so writing its fields changes the
            // store directly, even outside a transaction. Realm's managed objects throw when
            // changed outside one.
            objects(object.getClass()).add(copy);
            return copy;
        }
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (primaryKeyField(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        synchronized (store) {
            E copy = copy(object);
            int index = indexOfSameKey(object);
            if (index >= 0) {
                objects(object.getClass()).set(index, copy);
            } else {
                objects(object.getClass()).add(copy);
            }
            return copy;
        }
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copyToRealmOrUpdate(object));
        }
        return copies;
    }

    public void insertOrUpdate(RealmObject object) {
        if (primaryKeyField(object.getClass()) != null) {
            copyToRealmOrUpdate(object);
        } else {
            copyToRealm(object);
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        synchronized (store) {
            // The query runs over a copy of the list taken now, so later writes never appear in
            // its results, unlike Realm's results, which are live and update.
            return new RealmQuery<>(this, snapshotOf(clazz));
        }
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        synchronized (store) {
            store.remove(clazz);
        }
    }

    public <E extends RealmObject> E copyFromRealm(E object) {
        // This copies any object, stored or not, and only one level deep, so list and object
        // fields keep the same references. Realm throws for an unmanaged object and copies related
        // objects as well.
        return copy(object);
    }

    public <E extends RealmObject> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (snapshot != null) {
            cancelTransaction();
        }
        closed = true;
    }

    void remove(RealmObject object) {
        checkInTransaction();
        synchronized (store) {
            List<RealmObject> list = store.get(object.getClass());
            if (list != null) {
                list.remove(object);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmObject> List<E> snapshotOf(Class<E> clazz) {
        List<RealmObject> list = store.get(clazz);
        return list == null ? new ArrayList<E>() : new ArrayList<>((List<E>) list);
    }

    private List<RealmObject> objects(Class<?> clazz) {
        List<RealmObject> list = store.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            store.put(clazz, list);
        }
        return list;
    }

    private int indexOfSameKey(RealmObject object) {
        Object key = primaryKeyValue(object);
        List<RealmObject> list = objects(object.getClass());
        for (int i = 0; i < list.size(); i++) {
            Object other = primaryKeyValue(list.get(i));
            if (key == null ? other == null : key.equals(other)) {
                return i;
            }
        }
        return -1;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (snapshot == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    static Object fieldValue(Object object, String fieldName) {
        for (Field field : storedFields(object.getClass())) {
            if (field.getName().equals(fieldName)) {
                try {
                    return field.get(object);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist in " + object.getClass().getSimpleName());
    }

    private static Object primaryKeyValue(RealmObject object) {
        return fieldValue(object, primaryKeyField(object.getClass()).getName());
    }

    private static Field primaryKeyField(Class<?> clazz) {
        for (Field field : storedFields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static List<Field> storedFields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    @SuppressWarnings("unchecked")
    private static <E extends RealmObject> E copy(E object) {
        try {
            Constructor<? extends RealmObject> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            E copy = (E) constructor.newInstance();
            for (Field field : storedFields(object.getClass())) {
                field.set(copy, field.get(object));
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A RealmObject needs a constructor without arguments: " + object.getClass(), e);
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
