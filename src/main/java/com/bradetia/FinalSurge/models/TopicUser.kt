/*
 * Gson-mapped topic participant whose raw name and picture fields feed derived display values: a
 * full name, a one-letter initial and sized picture URLs.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName

data class TopicUser(
        @SerializedName("is_coach")
        var isCoach: Boolean = false,

        @SerializedName("user_key")
        var userKey: String = "",

        @SerializedName("first_name")
        var firstName: String = "",

        @SerializedName("last_name")
        var lastName: String = "",

        @SerializedName("profile_pic_url")
        private var profilePic: String? = null)
{
    /**
     * Empty parts are dropped before joining, so first "Ann" with last "" gives "Ann" with no
     * stray space.
     */
    val fullName: String
        get() = listOf(firstName, lastName).filter { it.isNotEmpty() }.joinToString(" ").trim()

    val profilePic100: String?
        get() = profilePicUrl("100")

    val profilePic200: String?
        get() = profilePicUrl("200")

    val profilePic300: String?
        get() = profilePicUrl("300")

    // The stored URL carries a "{size}" placeholder for the requested image size
    private fun profilePicUrl(size: String): String? {
        // A null stored URL yields null for every size.
        return profilePic?.replace("{size}", size)
    }

    /**
     * Uppercased first letter of the first name, falling back to the last name, then to an empty
     * string.
     */
    val userAbbreviationShort: String
        get() {
            if (firstName.isNotEmpty()) {
                return firstName.substring(0, 1).toUpperCase()
            } else if (lastName.isNotEmpty()) {
                return lastName.substring(0, 1).toUpperCase()
            }
            return ""
        }

}
