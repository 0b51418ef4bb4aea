// Stand-in for Realm Java's RealmResults (Realm's native library can't load on this JVM): a live query result over the in-memory store.
package io.realm;

import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Re-runs its query after each write, so it always shows the stored rows. Change listeners are called, on the
 * looper of the thread that added them, after a commit that changed the rows' field values.
 */
public class RealmResults<E> extends java.util.AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    private List<E> rows;
    private long version = -1;
    private final Map<RealmChangeListener<RealmResults<E>>, Looper> listeners = new LinkedHashMap<>();
    private List<Object> seen;

    RealmResults(Realm realm, RealmQuery<E> query) {
        this.realm = realm;
        this.query = query;
    }

    private List<E> rows() {
        long now = realm.store.version();
        synchronized (this) {
            if (now == version) return rows;
        }
        List<E> fresh = query.run();
        synchronized (this) {
            rows = fresh;
            version = now;
        }
        return fresh;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    /** Iterates over the rows as they are now, so deleting inside the loop is safe. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        List<E> now = rows();
        if (now.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return now.get(0);
    }

    public boolean deleteAllFromRealm() {
        List<E> now = rows();
        for (E row : now) realm.store.delete((RealmObject) row);
        return !now.isEmpty();
    }

    public boolean deleteLastFromRealm() {
        List<E> now = rows();
        if (now.isEmpty()) return false;
        realm.store.delete((RealmObject) now.get(now.size() - 1));
        return true;
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        List<Object> now = state();
        synchronized (this) {
            if (listeners.isEmpty()) seen = now;
            listeners.put(listener, Looper.myLooper());
        }
        realm.store.watch(this, true);
    }

    public void removeAllChangeListeners() {
        synchronized (this) {
            listeners.clear();
        }
        realm.store.watch(this, false);
    }

    void notifyIfChanged() {
        Map<RealmChangeListener<RealmResults<E>>, Looper> targets;
        List<Object> now = state();
        synchronized (this) {
            if (now.equals(seen)) return;
            seen = now;
            targets = new LinkedHashMap<>(listeners);
        }
        for (Map.Entry<RealmChangeListener<RealmResults<E>>, Looper> target : targets.entrySet()) {
            RealmChangeListener<RealmResults<E>> listener = target.getKey();
            Runnable call = () -> {
                boolean registered;
                synchronized (this) {
                    registered = listeners.containsKey(listener);
                }
                if (registered) listener.onChange(this);
            };
            if (target.getValue() == null) call.run(); else new Handler(target.getValue()).post(call);
        }
    }

    /** The rows' field values, in order: a row added, removed or written (the app listens to one setting's row). */
    private List<Object> state() {
        List<Object> state = new ArrayList<>();
        for (E row : rows()) {
            for (Field field : Realm.Store.fields(row.getClass())) state.add(Realm.Store.read(field, row));
        }
        return state;
    }
}
