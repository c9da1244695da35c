// Stand-in for Realm's API: the schema-less Realm handed to a RealmMigration.
package io.realm;

/**
 * Empty, unlike Realm's DynamicRealm.
 */
public class DynamicRealm {
}
