/*
 * Groups the workout dots of one scope in Realm, with scopeKey as the primary key.
 */
package com.bradetia.FinalSurge.models

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class WorkoutDotsContainer(): RealmObject() {

    @PrimaryKey
    var scopeKey: String ?= null

    var scope: String ?= null

    lateinit var dots: RealmList<WorkoutDot>

    /**
     * Delegates to this() first, so the init block has already created dots when addAll runs.
     */
    constructor(scope: String, scopeKey: String, dots: List<WorkoutDot>): this() {
        this.scope = scope
        this.scopeKey = scopeKey
        this.dots.addAll(dots)
    }

    init { dots = RealmList() }
}
