/*
 * Stores an old and a new password as exposed JSON fields in a Realm model, which stays open with
 * a no-argument superclass so Realm can subclass it.
 */
package com.bradetia.FinalSurge.requestModels

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.RealmClass

@RealmClass
open class PasswordChange : RealmObject() {
    @SerializedName("new_password")
    @Expose
    var newPassword:String? = null

    @SerializedName("old_password")
    @Expose
    var oldPassword:String? = null
}
