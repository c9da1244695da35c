/*
 * Realm migration hook for the app schema; migrate changes nothing for any version.
 */
package com.bradetia.FinalSurge

import io.realm.DynamicRealm
import io.realm.RealmMigration

class DatabaseMigration : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // No schema migrations defined
    }
}
