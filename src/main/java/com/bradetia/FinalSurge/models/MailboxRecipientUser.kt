/*
 * Describes one mailbox recipient that Gson reads from JSON and Realm stores under its key. It
 * adds a local selection flag and a sized profile image link.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MailboxRecipientUser : RealmObject() {

    @PrimaryKey
    @SerializedName("key")
    @Expose
    var key: String = ""

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("is_athlete")
    @Expose
    var isAthlete: Boolean? = false

    @SerializedName("profile_url")
    @Expose
    var profileUrl: String? = null

    @Expose
    var isSelectedRecipient: Boolean = false

    val profileImageUrl: String? get() {
        // A null profileUrl stays null, and a URL without the placeholder comes back unchanged.
        return profileUrl?.replace("{size}", "200")
    }
}
