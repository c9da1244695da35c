/*
 * A single Realm-stored, Gson-mapped workout step. The steps form a tree: data holds child steps,
 * and a step with a non-null repeats value and non-empty data acts as a repeat block when
 * WorkoutBuilderObject counts steps. Most fields are nullable strings whose permitted values are
 * not checked here.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

/*
 Class for Workout Builder saving and retrieving
 */

open class WorkoutBuilderStep(): RealmObject() {

    @SerializedName("id")
    var id: Int = 0

    /**
     * The value "ramp" makes the step count as one even when it has repeats and children.
     */
    @SerializedName("type")
    var type: String = ""

    @SerializedName("name")
    var name: String? = null

    @SerializedName("comments")
    var comments: String? = null

    @SerializedName("durationType")
    var durationType: String? = null

    @SerializedName("duration")
    var duration: String? = null

    @SerializedName("distUnit")
    var distUnit: String? = null

    @SerializedName("intensity")
    var intensity: String? = null

    @SerializedName("durationDist")
    var durationDist: Float? = null

    @SerializedName("repeats")
    var repeats: Int? = null

    @SerializedName("target")
    var target: RealmList<WorkoutBuilderTarget>? = null

    /**
     * The nested child steps. They may themselves contain repeat blocks, and their counts are
     * multiplied through every level.
     */
    @SerializedName("data")
    var data: RealmList<WorkoutBuilderStep>? = null
}
