/*
 * Realm-persisted pair of social wall and wall post ids that Gson reads from snake_case JSON.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject

open class ExtraData: RealmObject() {
    @SerializedName("social_wall_id")
    var socialWallId: Int? = null

    @SerializedName("social_wall_post_id")
    var socialWallPostId: Int? = null
}
