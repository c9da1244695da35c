/*
 * Stores one comment on a workout in Realm, keyed by its key field, with Gson mapping the
 * snake_case JSON fields; comments sort by their creation timestamp.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

import java.util.Date

open class WorkoutComment(): RealmObject(), Comparable<WorkoutComment>{

    @SerializedName("key") @PrimaryKey
    var key: String ?= null

    @SerializedName("text")
    var text: String ?= null

    @SerializedName("timestamp")
    var created: Date ?= null

    @SerializedName("first_name")
    var firstName: String ?= null

    @SerializedName("last_name")
    var lastName: String ?= null

    @SerializedName("is_athlete")
    var athlete: Boolean ?= null

    @SerializedName("profile_pic_url")
    var profilePic: String ?= null

    @SerializedName("user_key")
    var userId: String ?= null

    /**
     * Orders comments oldest first: a later created date returns 1, an earlier one -1 and the same
     * instant 0. Both comments must have a created date, since this one is forced with !!.
     */
    override fun compareTo(other: WorkoutComment): Int {
        if (created!!.after(other.created))
            return 1
        else if (created!!.before(other.created))
            return -1
        return 0
    }
}
