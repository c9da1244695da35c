/*
 * A Realm object that Gson fills from snake_case JSON keys: a list of target options plus an
 * override string.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject

/*
 Class for Workout Builder saving and retrieving
 */

open class WorkoutBuilder(): RealmObject() {

    @SerializedName("target_options")
    var targetOptions: RealmList<WorkoutBuilderObject>? = null

    @SerializedName("target_override")
    var targetOverride: String? = ""
}
