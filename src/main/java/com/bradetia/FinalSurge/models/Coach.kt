package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Coach : RealmObject() {
    @SerializedName("first_name")
    var firstName: String? = null
    @SerializedName("last_name")
    var lastName: String? = null
    /**
     * Realm primary key, so objects with the same userKey replace rather than duplicate.
     */
    @PrimaryKey
    @SerializedName("user_key")
    var userKey: String? = null
    // The stored URL contains a "{size}" placeholder that is resolved on read
    @SerializedName("profile_pic_url")
    var profilePicUrl: String? = null
        get() = field?.replace("{size}", "200")
    @SerializedName("email")
    var email: String? = null
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("company_name")
    var companyName: String? = null
    @SerializedName("is_confirmed")
    var confirmed: Boolean = false

    /**
     * Joined with a non-breaking space so the name never wraps between parts; a null part prints
     * as nothing.
     */
    val fullName: String
    get() = "${firstName ?: ""}\u00A0${lastName ?: ""}"
    /**
     * Initials of first and last name, each only when present and non-empty, uppercased; both
     * missing gives an empty string.
     */
    val abbreviation: String
    get() {
        var str = ""
        if (firstName != null && firstName!!.isNotEmpty()) {
            str = str.plus(firstName!![0])
        }
        if (lastName != null && lastName!!.isNotEmpty()) {
            str = str.plus(lastName!![0])
        }
        return str.toUpperCase()
    }
}
