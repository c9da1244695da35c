// Stand-in for Realm's API: a listener called on the main looper when what it watches changes.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
