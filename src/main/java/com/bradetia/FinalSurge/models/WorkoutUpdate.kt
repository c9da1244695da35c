/*
 * Stores one Realm row per date string, with an updating flag, an error number and the time the
 * row was last saved.
 */
package com.bradetia.FinalSurge.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class WorkoutUpdate() : RealmObject() {
    @PrimaryKey
    var date: String? = null
    var isUpdating: Boolean = false
    var lastSaveToDb = Date()
    var isError = 0

    /**
     * Stamps lastSaveToDb with the current time, and isError defaults to 0.
     */
    constructor(date: String, isUpdating: Boolean, isError: Int = 0) : this() {
        this.date = date
        lastSaveToDb = Date()
        this.isUpdating = isUpdating
        this.isError = isError
    }
}
