// Stand-in for Realm's API: the in-memory database behind one RealmConfiguration.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The rows of each class, found by the @PrimaryKey field where the class has one. A managed object
 * is the stored instance; nested objects are stored as rows of their own class. One write lock
 * serialises writers; change listeners are checked on the main looper after each commit.
 */
final class RealmStore {
    private static final Map<String, RealmStore> stores = new HashMap<>();
    private static final Map<Class<?>, List<Field>> fields = new ConcurrentHashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    // Bumped by every write, so results know when to run their query again.
    volatile long version;
    private final Map<Class<?>, List<RealmObject>> tables = new ConcurrentHashMap<>();
    private final Map<Class<?>, Map<Object, RealmObject>> keys = new HashMap<>();
    private final List<Watch> watched = new CopyOnWriteArrayList<>();
    private final Runnable checkTask = this::check;
    private Handler main;

    /** The listeners on one results, list or object, and what they last saw. */
    static final class Watch {
        final Object owner;
        final List<RealmChangeListener<Object>> listeners = new CopyOnWriteArrayList<>();
        Object lastState;

        Watch(Object owner) {
            this.owner = owner;
        }
    }

    // Keyed by file name, so that a Realm kept in a static from an earlier app start reads the current data.
    static synchronized RealmStore open(String path) {
        return stores.computeIfAbsent(new java.io.File(path).getName(), p -> new RealmStore());
    }

    /** An app start (Realm.init) begins with empty databases and no listeners. */
    static synchronized void resetAll() {
        for (RealmStore s : stores.values()) {
            s.tables.clear();
            s.keys.clear();
            s.watched.clear();
            s.version++;
        }
    }

    List<RealmObject> rows(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>());
    }

    /**
     * Stores a copy of an unmanaged object, or updates in place the row with its primary key;
     * nested objects and lists go the same way. A managed object only has its nested values stored.
     */
    RealmObject upsert(RealmObject object, Map<Object, RealmObject> done) {
        if (object == null) {
            return null;
        }
        if (done.containsKey(object)) {
            return done.get(object);
        }
        writeLock.lock();
        try {
            Class<?> clazz = object.getClass();
            Field primaryKey = primaryKey(clazz);
            Map<Object, RealmObject> byKey = keys.computeIfAbsent(clazz, c -> new HashMap<>());
            RealmObject row = object.store == this ? object
                    : primaryKey == null ? null : byKey.get(get(primaryKey, object));
            if (row == null) {
                row = (RealmObject) newInstance(clazz);
                row.store = this;
                rows(clazz).add(row);
                if (primaryKey != null) {
                    byKey.put(get(primaryKey, object), row);
                }
            }
            done.put(object, row);
            for (Field field : fields(clazz)) {
                Object value = get(field, object);
                if (value instanceof RealmObject) {
                    value = upsert((RealmObject) value, done);
                } else if (RealmList.class.isAssignableFrom(field.getType())) {
                    value = storedList(row, field, (RealmList<?>) value, done);
                } else if (value instanceof Date) {
                    value = new Date(((Date) value).getTime());
                }
                set(field, row, value);
            }
            version++;
            return row;
        } finally {
            writeLock.unlock();
        }
    }

    @SuppressWarnings("unchecked")
    private RealmList<Object> storedList(RealmObject row, Field field, RealmList<?> source, Map<Object, RealmObject> done) {
        List<Object> items = new ArrayList<>();
        if (source != null) {
            for (Object item : source) {
                items.add(item instanceof RealmObject ? upsert((RealmObject) item, done) : item);
            }
        }
        RealmList<Object> list = (RealmList<Object>) get(field, row);
        if (list == null || list.store != this) {
            list = new RealmList<>();
            list.store = this;
        }
        list.replaceWith(items);
        return list;
    }

    /** Deletes the rows and takes them out of every stored list that holds them. */
    void delete(Collection<?> objects) {
        writeLock.lock();
        try {
            Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
            for (Object object : objects) {
                RealmObject row = (RealmObject) object;
                if (row.store == this && !row.deleted) {
                    gone.add(row);
                    row.deleted = true;
                    Field primaryKey = primaryKey(row.getClass());
                    if (primaryKey != null) {
                        keys.get(row.getClass()).remove(get(primaryKey, row), row);
                    }
                }
            }
            for (Map.Entry<Class<?>, List<RealmObject>> table : tables.entrySet()) {
                table.getValue().removeIf(gone::contains);
                for (Field field : fields(table.getKey())) {
                    if (RealmList.class.isAssignableFrom(field.getType())) {
                        for (RealmObject row : table.getValue()) {
                            RealmList<?> list = (RealmList<?>) get(field, row);
                            if (list != null) {
                                list.removeIf(gone::contains);
                            }
                        }
                    }
                }
            }
            version++;
        } finally {
            writeLock.unlock();
        }
    }

    /** A deep unmanaged copy; objects met twice are copied once. */
    static Object detach(Object value, Map<Object, Object> done) {
        // Unmanaged and deleted objects are copied too; Realm's copyFromRealm throws for them.
        if (value instanceof RealmObject) {
            Object copy = done.get(value);
            if (copy == null) {
                copy = newInstance(value.getClass());
                done.put(value, copy);
                for (Field field : fields(value.getClass())) {
                    set(field, copy, detach(get(field, value), done));
                }
            }
            return copy;
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object item : (RealmList<?>) value) {
                copy.add(detach(item, done));
            }
            return copy;
        }
        if (value instanceof Date) {
            return new Date(((Date) value).getTime());
        }
        return value;
    }

    // ---- change listeners, all called on the main looper

    Watch addListener(Watch watch, Object owner, RealmChangeListener<?> listener, boolean loaded) {
        if (watch == null) {
            watch = new Watch(owner);
            if (loaded) {
                watch.lastState = state(owner);
            }
            watched.add(watch);
        }
        @SuppressWarnings("unchecked")
        RealmChangeListener<Object> any = (RealmChangeListener<Object>) listener;
        watch.listeners.add(any);
        return watch;
    }

    void removeWatch(Watch watch) {
        watched.remove(watch);
    }

    void committed() {
        version++;
        // One queued check covers any number of writes; a check dropped with the looper's queue is posted again.
        if (main == null || main.getLooper() != Looper.getMainLooper()) main = new Handler(Looper.getMainLooper());
        if (!watched.isEmpty() && !main.hasCallbacks(checkTask)) {
            // Listeners always run on the main looper, whatever thread added them; Realm uses the
            // looper of that thread.
            main.post(checkTask);
        }
    }

    /** Calls only the listeners whose results, list or object now hold something else. */
    private void check() {
        for (Watch watch : watched) {
            if (!(watch.owner instanceof RealmResults) || ((RealmResults<?>) watch.owner).loaded) {
                deliver(watch, false);
            }
        }
    }

    void deliver(Watch watch, boolean always) {
        Object state = state(watch.owner);
        if (always || !state.equals(watch.lastState)) {
            watch.lastState = state;
            for (RealmChangeListener<Object> listener : watch.listeners) {
                listener.onChange(watch.owner);
            }
        }
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private Object state(Object owner) {
        writeLock.lock();
        try {
            return snapshot(owner instanceof RealmResults ? ((RealmResults<?>) owner).rows() : owner, new IdentityHashMap<>());
        } finally {
            writeLock.unlock();
        }
    }

    /** Which objects, and every value they hold, deep; compared with equals. */
    private static Object snapshot(Object value, Map<Object, Object> path) {
        if (value instanceof RealmObject) {
            RealmObject object = (RealmObject) value;
            List<Object> state = new ArrayList<>();
            state.add(System.identityHashCode(object));
            state.add(object.isValid());
            if (path.put(object, object) == null) {
                for (Field field : fields(object.getClass())) {
                    state.add(snapshot(get(field, object), path));
                }
                path.remove(object);
            }
            return state;
        }
        if (value instanceof List) {
            List<Object> state = new ArrayList<>();
            for (Object item : (List<?>) value) {
                state.add(snapshot(item, path));
            }
            return state;
        }
        return value instanceof Date ? (Object) ((Date) value).getTime() : value;
    }

    // ---- reflection on the stored classes

    /** The instance fields of a stored class and its superclasses, without RealmObject's own. */
    static List<Field> fields(Class<?> clazz) {
        return fields.computeIfAbsent(clazz, c -> {
            List<Field> found = new ArrayList<>();
            for (Class<?> type = c; type != RealmObject.class && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    // Only static and transient fields are left out. @Ignore is not looked at, so
                    // such fields are stored, copied and compared, unlike in Realm.
                    if ((field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0) {
                        field.setAccessible(true);
                        found.add(field);
                    }
                }
            }
            return found;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist in " + clazz.getSimpleName());
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }
}
