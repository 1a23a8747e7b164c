/*
 * Stand-in for Realm's Android database (io.realm), which cannot run on a JVM: the rows of a query
 * over the in-memory store, as a read-only list. With change listeners it is re-evaluated after each
 * committed transaction, on the looper of the thread that added them, and the listeners are called
 * when its rows or their field values changed (and once after an async query's first load).
 */
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    final Realm realm;
    Handler handler;
    private final RealmQuery<E> query;
    private final List<RealmChangeListener<RealmResults<E>>> listeners = new CopyOnWriteArrayList<>();
    private volatile List<E> rows;
    private List<List<Object>> snapshot;
    private boolean firstLoadPending;

    RealmResults(RealmQuery<E> query, boolean async) {
        this.realm = query.realm;
        this.query = query;
        this.firstLoadPending = async;
        rows = query.run();
        snapshot = snapshot(rows);
    }

    @Override
    public E get(int index) {
        return rows.get(index);
    }

    @Override
    public int size() {
        return rows.size();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (handler == null) handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
        listeners.add(listener);
        realm.store.listened.add(this);
        if (firstLoadPending) handler.post(this::refresh);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.remove(listener);
        if (listeners.isEmpty()) realm.store.listened.remove(this);
    }

    public boolean deleteAllFromRealm() {
        List<E> dead = rows;
        realm.store.remove(dead);
        rows = new ArrayList<>();
        return !dead.isEmpty();
    }

    void refresh() {
        if (realm.isClosed() || listeners.isEmpty()) return;
        List<E> newRows = query.run();
        List<List<Object>> newSnapshot = snapshot(newRows);
        boolean changed = firstLoadPending || !newSnapshot.equals(snapshot);
        firstLoadPending = false;
        rows = newRows;
        snapshot = newSnapshot;
        if (changed) for (RealmChangeListener<RealmResults<E>> l : listeners) l.onChange(this);
    }

    /** Each row with its field values (lists copied), to tell whether a commit changed anything here. */
    private List<List<Object>> snapshot(List<E> rows) {
        List<List<Object>> s = new ArrayList<>();
        synchronized (realm.store) {
            for (E row : rows) {
                List<Object> values = new ArrayList<>();
                values.add(row);
                for (java.lang.reflect.Field f : Realm.fields(row.getClass())) {
                    Object v = Realm.get(f, row);
                    values.add(v instanceof List ? new ArrayList<>((List<?>) v) : v);
                }
                s.add(values);
            }
        }
        return s;
    }
}
