/*
 * Realm-stored sender of a notification, filled from JSON through the Gson names.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

open class NotificationSource : RealmObject() {

    @SerializedName("name")
    var name: String? = null

    /**
     * Compared with coach user keys in NotificationBase.isFromCoach.
     */
    @SerializedName("key")
    var key: String? = null

    @SerializedName("type")
    var type: Int? = null

    @SerializedName("profile_url")
    var profileUrl: String? = null
}
