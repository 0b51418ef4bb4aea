// Stand-in for Realm Java's Realm (Realm's native library can't load on this JVM): one in-memory store per Realm file, shared by all threads.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import java.io.Closeable;
import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Objects are kept as managed instances: an edit made to one inside a write transaction is the stored value.
 * Writes need a transaction, and other threads read only after it ends; a failing transaction is not rolled
 * back. Async transactions run at once.
 */
public class Realm implements Closeable {
    private static Context context;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> stores = new HashMap<>();
    private static final ThreadLocal<Map<String, Realm>> threadRealms = ThreadLocal.withInitial(HashMap::new);

    final Store store;
    private final String path;
    private final Map<String, Realm> owner;
    private int openCount;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(String path, Store store, Map<String, Realm> owner) {
        this.path = path;
        this.store = store;
        this.owner = owner;
    }

    public static synchronized void init(Context context) {
        Context app = context.getApplicationContext();
        Realm.context = app != null ? app : context;
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call Realm.init(Context) and Realm.setDefaultConfiguration() first");
        }
        return getInstance(configuration);
    }

    /** On one thread every call for the same file gives the same instance; it closes when each caller closed it. */
    public static Realm getInstance(RealmConfiguration configuration) {
        String path;
        Store store;
        synchronized (Realm.class) {
            if (context == null) throw new IllegalStateException("Call Realm.init(Context) first");
            path = new File(context.getFilesDir(), configuration.name).getPath();
            store = stores.computeIfAbsent(path, p -> new Store());
        }
        Map<String, Realm> mine = threadRealms.get();
        Realm realm = mine.get(path);
        if (realm == null) {
            realm = new Realm(path, store, mine);
            mine.put(path, realm);
        }
        realm.openCount++;
        return realm;
    }

    public String getPath() {
        return path;
    }

    @Override
    public void close() {
        if (openCount > 0 && --openCount == 0) owner.remove(path, this);
    }

    /**
     * Only the open count is checked in this stub, whereas Realm also throws when an instance is
     * used on a thread other than the one that opened it.
     */
    void checkOpen() {
        if (openCount == 0) throw new IllegalStateException("This Realm instance has already been closed");
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void executeTransaction(Transaction transaction) {
        checkOpen();
        if (store.lock.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        store.lock.lock();
        try {
            transaction.execute(this);
        } finally {
            store.lock.unlock();
            store.commit();
        }
    }

    /** Runs on the calling thread; callers go on after the commit, as they would once the async write is done. */
    public void executeTransactionAsync(Transaction transaction) {
        executeTransaction(transaction);
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        return store.copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        List<E> managed = new ArrayList<>();
        for (E object : objects) managed.add(store.copy(object, done));
        return managed;
    }

    /**
     * An object whose primary key is already stored replaces that row in this stub, whereas
     * Realm's insert throws RealmPrimaryKeyConstraintException for a duplicate key.
     */
    public void insert(Collection<? extends RealmObject> objects) {
        Map<RealmObject, RealmObject> done = new IdentityHashMap<>();
        for (RealmObject object : objects) store.copy(object, done);
    }

    /** The rows of one Realm file: per model class, its managed objects in insertion order. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<>();
        private final Set<RealmResults<?>> watched = Collections.newSetFromMap(new IdentityHashMap<>());
        private long version;
        private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();

        synchronized long version() {
            return version;
        }

        /** Waits for another thread's transaction to end, so readers only see committed rows. */
        List<RealmObject> rows(Class<?> clazz) {
            lock.lock();
            try {
                synchronized (this) {
                    return new ArrayList<>(table(clazz));
                }
            } finally {
                lock.unlock();
            }
        }

        private List<RealmObject> table(Class<?> clazz) {
            return tables.computeIfAbsent(clazz, c -> new ArrayList<>());
        }

        private void checkWrite() {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
            }
        }

        /** Upsert by primary key, deep: linked objects are copied too, lists into new lists. */
        @SuppressWarnings("unchecked")
        synchronized <E extends RealmObject> E copy(E object, Map<RealmObject, RealmObject> done) {
            checkWrite();
            version++;
            return (E) copyObject(object, done);
        }

        private RealmObject copyObject(RealmObject object, Map<RealmObject, RealmObject> done) {
            RealmObject copy = done.get(object);
            if (copy != null) return copy;
            boolean managed = object.store == this && !object.deleted;
            Class<?> clazz = object.getClass();
            Field key = primaryKey(clazz);
            // A class with no @PrimaryKey field always gets a new row in this stub, whereas
            // Realm's copyToRealmOrUpdate throws IllegalArgumentException for such a class.
            copy = managed ? object : key == null ? null : find(clazz, key, read(key, object));
            boolean fresh = copy == null;
            if (fresh) copy = newInstance(clazz);
            done.put(object, copy);
            for (Field field : fields(clazz)) write(field, copy, copyValue(read(field, object), managed, done));
            if (fresh) {
                copy.store = this;
                table(clazz).add(copy);
            }
            return copy;
        }

        @SuppressWarnings("unchecked")
        private Object copyValue(Object value, boolean inPlace, Map<RealmObject, RealmObject> done) {
            if (value instanceof RealmObject) return copyObject((RealmObject) value, done);
            if (!(value instanceof RealmList)) return value;
            RealmList<Object> list = (RealmList<Object>) value;
            RealmList<Object> out = inPlace ? list : new RealmList<>();
            for (int i = 0; i < list.size(); i++) {
                Object element = copyValue(list.get(i), false, done);
                if (inPlace) list.set(i, element); else out.add(element);
            }
            return out;
        }

        private RealmObject find(Class<?> clazz, Field key, Object value) {
            for (RealmObject row : table(clazz)) if (Objects.equals(read(key, row), value)) return row;
            return null;
        }

        synchronized void delete(RealmObject object) {
            checkWrite();
            List<RealmObject> rows = table(object.getClass());
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == object) {
                    rows.remove(i);
                    object.deleted = true;
                    version++;
                    return;
                }
            }
        }

        synchronized void watch(RealmResults<?> results, boolean on) {
            if (on) watched.add(results); else watched.remove(results);
        }

        void commit() {
            List<RealmResults<?>> listened;
            synchronized (this) {
                version++;
                listened = new ArrayList<>(watched);
            }
            for (RealmResults<?> results : listened) results.notifyIfChanged();
        }

        static List<Field> fields(Class<?> clazz) {
            return FIELDS.computeIfAbsent(clazz, c -> {
                List<Field> out = new ArrayList<>();
                for (Class<?> k = c; k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                    for (Field f : k.getDeclaredFields()) {
                        if ((f.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || f.isSynthetic()) continue;
                        f.setAccessible(true);
                        out.add(f);
                    }
                }
                return out;
            });
        }

        static Field field(Class<?> clazz, String name) {
            for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
            throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in " + clazz.getSimpleName());
        }

        private static Field primaryKey(Class<?> clazz) {
            for (Field f : fields(clazz)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
            return null;
        }

        static Object read(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static void write(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        private static RealmObject newInstance(Class<?> clazz) {
            try {
                Constructor<?> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return (RealmObject) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
            }
        }
    }
}
