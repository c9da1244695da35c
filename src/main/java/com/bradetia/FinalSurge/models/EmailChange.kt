/*
 * Realm-persisted request holding a new email address and the password, both read and written by
 * Gson under snake_case JSON keys.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class EmailChange: RealmObject() {

    @Expose
    @SerializedName("new_email")
    var newEmail: String? = null

    @Expose
    @SerializedName("password")
    var password: String? = null

}
