/*
 * Realm record of an external service, filled from JSON by Gson, with its name as the primary key.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class ConnectedService : RealmObject() {

    @SerializedName("name")
    @PrimaryKey
    var name: String? = null

    @SerializedName("is_connected")
    var connected: Boolean? = null

    @SerializedName("manage_url")
    var manageUrl: String? = null

    @SerializedName("icon_url")
    var iconUrl: String? = null

    /**
     * Has no SerializedName, so Gson matches it by its field name.
     */
    var iconResId: Int? = null

    var healthApp:String?=null


}
