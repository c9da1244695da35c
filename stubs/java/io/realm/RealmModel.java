// Stand-in for Realm's API: the marker interface of stored classes.
package io.realm;

public interface RealmModel {
}
