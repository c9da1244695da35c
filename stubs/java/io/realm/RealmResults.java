// Stand-in for Realm's API: the live result list of a query.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Runs its query again whenever the store has changed since it last looked, so it always shows
 * the current data. Iterating walks a snapshot, so changing objects inside the loop is safe.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final Realm realm;
    private final RealmQuery<E> query;
    volatile boolean loaded;
    private volatile List<E> rows = Collections.emptyList();
    private volatile long version = -1;
    private RealmStore.Watch watch;

    RealmResults(Realm realm, RealmQuery<E> query, boolean async) {
        this.realm = realm;
        this.query = query;
        loaded = !async;
        if (async) {
            RealmStore.post(() -> {
                loaded = true;
                if (watch != null) {
                    realm.store.deliver(watch, true);
                }
            });
        }
    }

    List<E> rows() {
        long current = realm.store.version;
        if (current != version) {
            rows = query.evaluate();
            version = current;
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return rows().iterator();
    }

    public Realm getRealm() {
        return realm;
    }

    public boolean deleteAllFromRealm() {
        List<E> matching = rows();
        // Needs no transaction here; Realm throws outside one.
        realm.store.delete(matching);
        return !matching.isEmpty();
    }

    public List<E> createSnapshot() {
        return new ArrayList<>(rows());
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        watch = realm.store.addListener(watch, this, listener, loaded);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (watch != null && watch.listeners.remove(listener) && watch.listeners.isEmpty()) {
            removeAllChangeListeners();
        }
    }

    public void removeAllChangeListeners() {
        realm.store.removeWatch(watch);
        watch = null;
    }
}
