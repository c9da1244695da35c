/*
 * Keeps one Realm record per user key, since userKey is the primary key, holding the last save
 * time and flags for athlete-settings, user-settings, workout-library and library-workout updates
 * in progress.
 */
package com.bradetia.FinalSurge.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class ComponentUpdate() : RealmObject() {
    @PrimaryKey
    var userKey: String? = null
    var lastSaveToDb = Date()
    var isUpdatingAthleteSettings: Boolean = false
    var isUpdatingUserSettings: Boolean = false
    var isUpdatingWorkoutLibraries: Boolean = false
    var isUpdatingWorkoutLibrariesWorkouts: Boolean = false

    /**
     * Stamps lastSaveToDb with the current time and sets only the athlete-settings flag; the other
     * three flags keep their false defaults.
     */
    constructor(userKey: String, isUpdatingAthleteSettings: Boolean) : this() {
        this.userKey = userKey
        this.lastSaveToDb = Date()
        this.isUpdatingAthleteSettings = isUpdatingAthleteSettings
    }

    enum class ComponentType {
        athleteSettings,
        workoutLibrary,
        userSettings,
        workoutLibraryWorkouts
    }
}
