// Stand-in for Realm's API: the base class of stored classes.
package io.realm;

import java.util.Collections;

/**
 * A managed object is the stored instance itself, so changes made to it in a transaction are
 * saved as they are made. The fields here are transient so that Gson leaves them out.
 */
public abstract class RealmObject implements RealmModel {
    transient volatile RealmStore store;
    transient volatile boolean deleted;
    private transient RealmStore.Watch watch;

    /** Unmanaged objects are valid; managed ones until they are deleted. */
    public final boolean isValid() {
        return store == null || !deleted;
    }

    /** Also takes the object out of every stored list that holds it. */
    public final void deleteFromRealm() {
        // Needs no transaction here; Realm throws outside one.
        managedStore().delete(Collections.singletonList(this));
    }

    public final <E extends RealmModel> void addChangeListener(RealmChangeListener<E> listener) {
        watch = managedStore().addListener(watch, this, listener, true);
    }

    private RealmStore managedStore() {
        if (store == null) {
            throw new IllegalStateException("This object is not stored in a Realm");
        }
        return store;
    }
}
