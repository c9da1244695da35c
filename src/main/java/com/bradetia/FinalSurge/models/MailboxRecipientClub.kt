/*
 * Realm club recipient, unique by key, with a name read from JSON.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class MailboxRecipientClub : RealmObject() {

    @PrimaryKey
    @SerializedName("key")
    @Expose
    var key: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * Has no SerializedName, so Gson uses the Kotlin name as the JSON key. It stays false when
     * that key is absent.
     */
    @Expose
    var isSelectedRecipient: Boolean = false
}
