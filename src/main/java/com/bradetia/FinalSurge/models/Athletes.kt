/*
 * Stores one athlete record that Gson maps from JSON and Realm persists, keyed by email. Every
 * field is nullable because any key may be missing from the response, and the private fields are
 * reached through plain getter and setter pairs. Read-only derived properties build a display name
 * and size-specific profile image URLs from the stored fields, and the active check matches the
 * status text exactly.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

@RealmClass
open class Athletes : RealmObject() {

    @SerializedName("user_key")
    @Expose
    private var userKey: String? = null
    @SerializedName("coach_athlete_key")
    @Expose
    var coachAthleteKey: String? = null
    @SerializedName("first_name")
    @Expose
    private var firstName: String? = null
    @SerializedName("last_name")
    @Expose
    private var lastName: String? = null
    /**
     * Realm primary key, so each stored athlete needs a distinct email.
     */
    @PrimaryKey
    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("profile_pic_url")
    @Expose
    private var profilePicUrl: String? = null
    /**
     * Null when the server omitted "is_active_now", which is distinct from false.
     */
    @SerializedName("is_active_now")
    @Expose
    var isActiveNow: Boolean? = null
    @SerializedName("last_active_display")
    @Expose
    private var lastActiveDisplay: String? = null
    @SerializedName("updated_workout_count")
    @Expose
    var updatedWorkoutCount: Int? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
    @SerializedName("can_edit")
    @Expose
    private var canEdit: Boolean? = null
    @SerializedName("team_locked")
    @Expose
    private var teamLocked: Boolean? = null
    /**
     * Read from the "teamsName" JSON key even though the field holds Teams objects rather than
     * names.
     */
    @SerializedName("teamsName")
    @Expose
    private var teams: RealmList<Teams>? = null

    fun getUserKey(): String? {
        return userKey
    }

    fun setUserKey(userKey: String?) {
        this.userKey = userKey
    }

    fun getFirstName(): String? {
        return firstName
    }

    fun setFirstName(firstName: String?) {
        this.firstName = firstName
    }

    fun getLastName(): String? {
        return lastName
    }

    fun setLastName(lastName: String?) {
        this.lastName = lastName
    }

    fun getProfilePicUrl(): String? {
        return profilePicUrl
    }

    fun setProfilePicUrl(profilePicUrl: String?) {
        this.profilePicUrl = profilePicUrl
    }

    fun getCanEdit(): Boolean? {
        return canEdit
    }

    fun setCanEdit(canEdit: Boolean?) {
        this.canEdit = canEdit
    }

    fun getTeamLocked(): Boolean? {
        return teamLocked
    }

    fun setTeamLocked(teamLocked: Boolean?) {
        this.teamLocked = teamLocked
    }

    /**
     * Joins first and last name with one space, then trims. A missing part counts as empty, so
     * first "Ann" with no last name gives "Ann", last "Lee" alone gives "Lee", and both null give
     * an empty string.
     */
    val fullName: String get() = ((if (firstName != null) firstName else "") + if (lastName != null) ( " " + lastName) else "").trim { it <= ' ' }

    /**
     * Each image property swaps every "{size}" placeholder in the stored URL for a fixed label
     * (50, 100, 200, 600 or Original). A null URL gives null, and a URL without the placeholder
     * comes back unchanged.
     */
    val iconProfileImage: String? get() = if (profilePicUrl == null) null else profilePicUrl?.replace("{size}","50")

    val smallProfileImage: String? get() = if (profilePicUrl == null) null else profilePicUrl?.replace("{size}","100")

    val mediumProfileImage: String? get() = if (profilePicUrl == null) null else profilePicUrl?.replace("{size}","200")

    val normalProfileImage: String? get() = if (profilePicUrl == null) null else profilePicUrl?.replace("{size}","600")

    val originalProfileImage: String? get() = if (profilePicUrl == null) null else profilePicUrl?.replace("{size}","Original")

    /**
     * Returns the Realm list through the read-only List type. The setter accepts only a non-null
     * RealmList.
     */
    fun getTeams(): List<Teams>? {
        return teams
    }

    fun setTeams(teams: RealmList<Teams>) {
        this.teams = teams
    }

    /**
     * True only for the exact, case-sensitive status "Active". A null status or "active" gives
     * false.
     */
    fun isActiveAthlete() : Boolean {
        return status == "Active"
    }

    fun getLastActiveDisplay(): String? {
        return lastActiveDisplay
    }

    fun setLastActiveDisplay(lastActiveDisplay: String?) {
        this.lastActiveDisplay = lastActiveDisplay
    }
}
