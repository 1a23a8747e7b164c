/*
 * Stand-in for Realm's Android database (io.realm), which runs only on Android's native runtime and
 * cannot be loaded on a JVM. An in-memory store, one per configuration name: objects stored are the
 * "managed" instances that queries hand back; fields are read by reflection on the model classes.
 */
package io.realm;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.locks.ReentrantLock;

import io.realm.annotations.PrimaryKey;

public final class Realm implements java.io.Closeable {

    public interface Transaction {
        void execute(Realm realm);
    }

    private static final Object DEFAULT_MODULE = new Object();
    private static final Map<String, Store> stores = new HashMap<>();
    private static final ExecutorService asyncWriter = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "realm-async-transaction");
        t.setDaemon(true);
        return t;
    });
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (stores) {
            Store s = stores.get(configuration.name);
            if (s == null) stores.put(configuration.name, s = new Store());
            store = s;
        }
    }

    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Object getDefaultModule() {
        return DEFAULT_MODULE;
    }

    /**
     * Builds a new instance on every call, unlike Realm, which hands back a cached,
     * reference-counted instance for each thread; instances with the same configuration name still
     * share one store.
     */
    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) { configuration = defaultConfiguration; }
        if (configuration == null) throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        // The store is in memory and starts empty, so there is never an older schema to migrate.
        return new Realm(configuration);
    }

    public void close() {
        closed = true;
        store.listened.removeIf(r -> r.realm == this);
    }

    public boolean isClosed() {
        return closed;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /**
     * There is no nesting check, and the lock is reentrant, so a second call on the same thread
     * does not fail, unlike Realm, which throws IllegalStateException when a write transaction is
     * already open.
     */
    public void beginTransaction() {
        store.writeLock.lock();
    }

    public void commitTransaction() {
        store.writeLock.unlock();
        // Like Realm, results with change listeners are re-evaluated on their own thread's looper.
        List<RealmResults<?>> listened;
        synchronized (store.listened) { listened = new ArrayList<>(store.listened); }
        for (RealmResults<?> r : listened) r.handler.post(r::refresh);
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Realm cancels the transaction on such a failure and discards its changes; here only
            // the lock is released.
            store.writeLock.unlock(); // the changes already made in memory are not rolled back
            throw e;
        }
        commitTransaction();
    }

    /**
     * Returns nothing and takes no callbacks, unlike Realm, which returns a RealmAsyncTask. One
     * daemon thread is shared by all stores, so async writes run one at a time in submission
     * order.
     */
    public void executeTransactionAsync(Transaction transaction) {
        asyncWriter.execute(() -> {
            Realm realm = new Realm(configuration);
            realm.executeTransaction(transaction);
            realm.close();
        });
    }

    /**
     * There is no check for an open write transaction, unlike Realm, which throws
     * IllegalStateException when insert, insertOrUpdate or delete is called outside one.
     */
    public void insert(RealmModel object) {
        store.manage(object, false, new IdentityHashMap<>());
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel o : new ArrayList<>(objects)) insert(o);
    }

    public void insertOrUpdate(RealmModel object) {
        store.manage(object, true, new IdentityHashMap<>());
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel o : new ArrayList<>(objects)) insertOrUpdate(o);
    }

    /** A detached deep copy: nested objects and lists are copied too. */
    public <E extends RealmModel> E copyFromRealm(E object) {
        // Objects that are not stored are copied as well, unlike Realm, which throws
        // IllegalArgumentException for them.
        synchronized (store) {
            return copy(object, new IdentityHashMap<>());
        }
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        synchronized (store) {
            Map<Object, Object> done = new IdentityHashMap<>();
            for (E o : objects) copies.add(copy(o, done));
        }
        return copies;
    }

    public void delete(Class<? extends RealmModel> clazz) {
        synchronized (store) {
            store.remove(new ArrayList<>(store.table(clazz)));
        }
    }

    public void deleteAll() {
        synchronized (store) {
            List<Object> all = new ArrayList<>();
            for (List<Object> t : store.tables.values()) all.addAll(t);
            store.remove(all);
        }
    }

    // ---- the store and the reflection it works by ----

    static final class Store {
        final Map<Class<?>, List<Object>> tables = new HashMap<>();
        final ReentrantLock writeLock = new ReentrantLock(true);
        /** Results with change listeners, each one by itself: two queries with the same rows are still two. */
        final Set<RealmResults<?>> listened = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

        synchronized List<Object> table(Class<?> clazz) {
            List<Object> t = tables.get(clazz);
            if (t == null) tables.put(clazz, t = new ArrayList<>());
            return t;
        }

        /** Stores object (and the objects it links to) and returns the stored instance. */
        @SuppressWarnings("unchecked")
        synchronized <E> E manage(E src, boolean update, Map<Object, Object> done) {
            Object known = done.get(src);
            if (known != null) return (E) known;
            boolean managed = src instanceof RealmObject && ((RealmObject) src).store == this;
            Object target = src;
            if (!managed) {
                List<Object> table = table(src.getClass());
                Field pk = primaryKey(src.getClass());
                target = null;
                if (pk != null) {
                    Object key = get(pk, src);
                    for (Object row : table) if (same(get(pk, row), key)) target = row;
                    // Realm throws RealmPrimaryKeyConstraintException for a duplicate key here,
                    // not IllegalArgumentException.
                    if (target != null && !update) throw new IllegalArgumentException("Primary key value already exists: " + key);
                }
                if (target == null) {
                    target = newInstance(src.getClass());
                    table.add(target);
                    if (target instanceof RealmObject) ((RealmObject) target).store = this;
                }
            }
            done.put(src, target);
            for (Field f : fields(src.getClass())) {
                Object v = get(f, src);
                if (!managed && v instanceof RealmList) {
                    RealmList<Object> l = new RealmList<>();
                    l.addAll((RealmList<?>) v);
                    v = l;
                }
                set(f, target, link(v, update, done));
            }
            return (E) target;
        }

        @SuppressWarnings("unchecked")
        private Object link(Object v, boolean update, Map<Object, Object> done) {
            if (v instanceof RealmModel) return manage(v, update, done);
            if (v instanceof RealmList) {
                RealmList<Object> l = (RealmList<Object>) v;
                for (int i = 0; i < l.size(); i++) l.set(i, link(l.get(i), update, done));
            }
            return v;
        }

        /** Deletes rows; as in Realm, links to them are cleared and they are removed from lists. */
        synchronized void remove(Collection<?> rows) {
            Set<Object> dead = Collections.newSetFromMap(new IdentityHashMap<>());
            dead.addAll(rows);
            for (Object o : dead) {
                table(o.getClass()).removeIf(dead::contains);
                if (o instanceof RealmObject) ((RealmObject) o).store = null;
            }
            for (List<Object> t : tables.values())
                for (Object row : t)
                    for (Field f : fields(row.getClass())) {
                        Object v = get(f, row);
                        if (v instanceof RealmList) ((RealmList<?>) v).removeIf(dead::contains);
                        else if (v != null && dead.contains(v)) set(f, row, null);
                    }
        }
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E src, Map<Object, Object> done) {
        Object known = done.get(src);
        if (known != null) return (E) known;
        Object c = newInstance(src.getClass());
        done.put(src, c);
        for (Field f : fields(src.getClass())) {
            Object v = get(f, src);
            if (v instanceof RealmModel) v = copy(v, done);
            else if (v instanceof RealmList) {
                RealmList<Object> l = new RealmList<>();
                for (Object e : (RealmList<?>) v) l.add(e instanceof RealmModel ? copy(e, done) : e);
                v = l;
            }
            set(f, c, v);
        }
        return (E) c;
    }

    private static final Map<Class<?>, List<Field>> fieldCache = new ConcurrentHashMap<>();

    /** The persisted fields: every non-static, non-transient field below RealmObject. */
    static List<Field> fields(Class<?> clazz) {
        return fieldCache.computeIfAbsent(clazz, c -> {
            List<Field> list = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass())
                for (Field f : k.getDeclaredFields())
                    if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) == 0 && !f.isSynthetic()) {
                        f.setAccessible(true);
                        list.add(f);
                    }
            return list;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    static Object get(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <E> E newInstance(Class<E> clazz) {
        try {
            java.lang.reflect.Constructor<E> c = clazz.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Realm model " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    /** Equality as Realm queries see it: numbers by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        return a.equals(b);
    }

    /** Ordering for sort and max: nulls first, numbers by value, strings ignoring case first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof String && b instanceof String) {
            int c = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return c != 0 ? c : ((String) a).compareTo((String) b);
        }
        return ((Comparable) a).compareTo(b);
    }
}
