/*
 * Realm-persisted record of a user's link to a health app, kept as the app's enum name with its
 * last update time, connection flag and error code. Two derived properties turn these into display
 * text.
 */
package com.bradetia.FinalSurge.models

import io.realm.RealmObject
import io.realm.annotations.RealmClass

import java.util.Date

@RealmClass
open class HealthAppConnection(
        var userKey: String? = null,
        var healthApp: String? = null,
        var lastUpdated: Date? = null,
        var connected: Boolean? = null,
        var error: Int? = null
): RealmObject() {

    enum class HealthApp {
        SamsungHealth
    }

    val appTitle: String? get() {
        // Only the SamsungHealth enum name has a title; any other value gives null.
        return when (healthApp) {
            HealthApp.SamsungHealth.name -> "Samsung Health"
            else -> null
        }
    }

    /**
     * A null error gives an empty string; codes 2, 4, 6 and 9 get specific prompts and any other
     * code gets a generic one.
     */
    val errorString: String get() {
        val error = error ?: return ""
        // Samsung Health connection error codes
        return when (error) {
            2 -> "Please install Samsung Health"
            4 -> "Please upgrade Samsung Health"
            6 -> "Please enable Samsung Health"
            9 -> "Please agree with Samsung Health policy"
            else -> "Please make Samsung Health available"
        }
    }
}
