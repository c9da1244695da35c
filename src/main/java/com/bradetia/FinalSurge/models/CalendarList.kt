/*
 * Stores one calendar entry that Gson reads from JSON and Realm persists, with its name, team name
 * and shared flag.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class CalendarList : RealmObject() {

    /**
     * Realm primary key, so each stored calendar needs a distinct wcal_key.
     */
    @PrimaryKey
    @SerializedName("wcal_key")
    @Expose
    var wcalKey: String? = null
    @SerializedName("wcal_name")
    @Expose
    var wcalName: String? = null
    @SerializedName("team_name")
    @Expose
    var teamName: String? = null
    @SerializedName("is_shared")
    @Expose
    var isShared: Boolean? = null
}
