package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject

/**
 * Sender of a notification as stored in Realm; its key is compared with coach user keys in
 * NotificationBase.isFromCoach.
 */
open class NotificationSource : RealmObject() {

    @SerializedName("name")
    private var name: String? = null

    @SerializedName("key")
    private var key: String? = null

    /**
     * Nullable, so an absent "type" stays null rather than 0.
     */
    @SerializedName("type")
    private var type: Int? = null

    @SerializedName("profile_url")
    private var profileUrl: String? = null

    fun getKey(): String? {
        return key
    }

    fun setKey(key: String?) {
        this.key = key
    }

    fun getType(): Int? {
        return type
    }

    fun setType(type: Int?) {
        this.type = type
    }

    fun getName(): String? {
        return name
    }

    fun setName(name: String?) {
        this.name = name
    }

    fun getProfileUrl(): String? {
        return profileUrl
    }

    fun setProfileUrl(profileUrl: String?) {
        this.profileUrl = profileUrl
    }
}
