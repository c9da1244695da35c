package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Realm cache of calendar entries keyed by wcal_key, so saving an entry with an existing key
 * overwrites the stored one.
 */
@RealmClass
open class CalendarList : RealmObject() {

    @PrimaryKey
    @SerializedName("wcal_key")
    @Expose
    private var wcalKey: String? = null
    @SerializedName("wcal_name")
    @Expose
    private var wcalName: String? = null
    @SerializedName("team_name")
    @Expose
    private var teamName: String? = null
    /**
     * Nullable on purpose: a payload without "is_shared" leaves this null rather than false, so
     * callers must decide how to treat unknown sharing.
     */
    @SerializedName("is_shared")
    @Expose
    private var isShared: Boolean? = null

    fun getWcalKey(): String? {
        return wcalKey
    }

    fun setWcalKey(wcalKey: String?) {
        this.wcalKey = wcalKey
    }

    fun getWcalName(): String? {
        return wcalName
    }

    fun setWcalName(wcalName: String?) {
        this.wcalName = wcalName
    }

    fun getTeamName(): String? {
        return teamName
    }

    fun setTeamName(teamName: String?) {
        this.teamName = teamName
    }

    fun isShared(): Boolean? {
        return isShared
    }

    fun setShared(shared: Boolean?) {
        isShared = shared
    }

}
