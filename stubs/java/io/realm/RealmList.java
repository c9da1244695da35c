// Stand-in for Realm's API: the list type of stored to-many fields.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Unmanaged, a plain list. Managed (a field of a stored object), it stores the unmanaged objects
 * added to it. Copy-on-write, so readers on other threads and loops that change it see a snapshot.
 */
public class RealmList<E> extends CopyOnWriteArrayList<E> {
    transient RealmStore store;
    private transient RealmStore.Watch watch;

    public RealmList() {
    }

    @Override
    public boolean add(E item) {
        // A managed list changes with no transaction here; Realm throws outside one.
        return super.add(managed(item));
    }

    @Override
    public void add(int index, E item) {
        super.add(index, managed(item));
    }

    @Override
    public E set(int index, E item) {
        return super.set(index, managed(item));
    }

    @Override
    public boolean addAll(Collection<? extends E> items) {
        return super.addAll(managed(items));
    }

    @Override
    public boolean addAll(int index, Collection<? extends E> items) {
        return super.addAll(index, managed(items));
    }

    public void addChangeListener(RealmChangeListener<RealmList<E>> listener) {
        if (store == null) {
            throw new IllegalStateException("This list is not stored in a Realm");
        }
        watch = store.addListener(watch, this, listener, true);
    }

    public void removeAllChangeListeners() {
        if (store != null) {
            store.removeWatch(watch);
        }
        watch = null;
    }

    /** Gives a stored list new contents, in place, so that those who hold it see them. */
    void replaceWith(List<E> items) {
        boolean same = items.size() == size();
        for (int i = 0; same && i < items.size(); i++) {
            same = items.get(i) == get(i);
        }
        if (!same) {
            super.clear();
            super.addAll(items);
        }
    }

    @SuppressWarnings("unchecked")
    private E managed(E item) {
        if (store != null && item instanceof RealmObject && ((RealmObject) item).store != store) {
            return (E) store.upsert((RealmObject) item, new IdentityHashMap<>());
        }
        return item;
    }

    private List<E> managed(Collection<? extends E> items) {
        List<E> list = new ArrayList<>(items.size());
        for (E item : items) {
            list.add(managed(item));
        }
        return list;
    }
}
