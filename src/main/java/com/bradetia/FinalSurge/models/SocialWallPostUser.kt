package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class SocialWallPostUser() : RealmObject() {
    @PrimaryKey
    @SerializedName("key")
    @Expose
    var key: String = ""

    @SerializedName("first_name")
    @Expose
    var firstName: String? = null

    @SerializedName("last_name")
    @Expose
    var lastName: String? = null

    @SerializedName("has_profile_image")
    @Expose
    var hasProfileImage: Boolean? = null

    @SerializedName("profile_url")
    @Expose
    var profileUrl: String? = null

    val userAbbreviation: String
        get() {
            // Takes the first character of each name, upper-cased. A null or empty name
            // contributes nothing, so a missing first name yields for
            // example "S".
            val firstAbbreviation = firstName?.firstOrNull()
                ?.let { Character.toUpperCase(it) } ?: ""
            val lastAbbreviation = lastName?.firstOrNull()
                ?.let { Character.toUpperCase(it) } ?: ""
            return "$firstAbbreviation$lastAbbreviation"
        }

    /**
     * Prefers the first-name initial and falls back to the last-name initial; empty when neither
     * name has a character.
     */
    val userAbbreviationShort: String
        get() =
            when {
                firstName?.firstOrNull()?.let { Character.toUpperCase(it) } != null ->
                    firstName!!.firstOrNull()?.let { Character.toUpperCase(it) }.toString()
                lastName?.firstOrNull()?.let { Character.toUpperCase(it) } != null ->
                    lastName!!.firstOrNull()?.let { Character.toUpperCase(it) }.toString()
                else -> ""
            }

    // The profile URL carries a {size} placeholder for the requested image size
    val profileImageUrl: String?
        get() = profileUrl?.replace("{size}", "200")

    /**
     * Adds a space only when firstName is present. A null name prints as empty, so "Ann" with
     * no last name gives "Ann ".
     */
    val userFullName: String
        get() = "${firstName ?: ""}${if (firstName != null) " " else ""}${lastName ?: ""}"

    /**
     * The constructor with arguments runs this first, so hasProfileImage stays false there as
     * well.
     */
    init {
        key = ""
        hasProfileImage = false
    }

    constructor(userKey: String, first: String, last: String, image: String) : this() {
        this.key = userKey
        this.firstName = first
        this.lastName = last
        this.profileUrl = image
    }
}
