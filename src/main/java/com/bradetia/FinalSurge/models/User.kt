/*
 * Holds a signed-in user's profile as a Realm-persisted object, filled from JSON whose snake_case
 * keys are mapped onto properties by Gson's SerializedName. Alongside the stored fields, read-only
 * getters turn the raw preference strings into display-ready values: sized image URLs, time and
 * date patterns, initials, the unit system and subscription expiry. Every derived value is
 * recomputed from the stored fields on each access; none is cached. The expiry check also reads
 * AppConfig.lastServerDateTime, so its answer depends on when that was last updated.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.SerializedName
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.DateUtils
import com.bradetia.FinalSurge.util.Measurements
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass
import java.util.ArrayList
import java.util.Date
import org.joda.time.DateTime

/**
 * Kept open and extending RealmObject because Realm needs to subclass its model classes in Kotlin.
 */
@RealmClass
open class User : RealmObject() {

    var email: String? = null

    var token: String? = null

    /**
     * As the primary key, Realm stores at most one User per user_key value.
     */
    @PrimaryKey
    @SerializedName("user_key")
    var userKey: String? = null

    @SerializedName("profile_pic_url")
    var profileImage: String? = null

    /**
     * Each image getter replaces every "{size}" placeholder in profileImage, e.g.
     * ".../{size}/p.jpg" becomes ".../50/p.jpg"; a null profileImage stays null, and a URL without
     * the placeholder comes back unchanged.
     */
    val iconProfileImage: String?
        get() = profileImage?.replace("{size}", "50")

    val smallProfileImage: String?
        get() = profileImage?.replace("{size}", "100")

    val mediumProfileImage: String?
        get() = profileImage?.replace("{size}", "200")

    val normalProfileImage: String?
        get() = profileImage?.replace("{size}", "600")

    val originalProfileImage: String?
        get() = profileImage?.replace("{size}", "Original")

    @SerializedName("first_name")
    var firstName: String? = null

    @SerializedName("last_name")
    var lastName: String? = null

    /**
     * Joined with a non-breaking space so the name never wraps between first and last; a null part
     * prints as nothing.
     */
    val fullName: String
        get() = (firstName ?: "") + "\u00A0" + (lastName ?: "")

    @SerializedName("email_upcoming_workouts_email")
    var emailUpcoming: String? = null

    @SerializedName("email_upcoming_workouts_text")
    var textUpcoming: String? = null

    @SerializedName("email_upcoming_workouts_text_number")
    var textUpcomingNumber: String? = null

    @SerializedName("email_upcoming_workouts_text_carrier")
    var textUpcomingCarrier: String? = null

    @SerializedName("show_notifications")
    var showNotifications: Boolean? = null

    @SerializedName("email_upcoming_workouts_email_time")
    var workoutUpcomingTime: String? = null

    @SerializedName("google_analytics")
    var googleAnalytics: Boolean? = null

    @SerializedName("hide_coaching_functionality")
    var hideCoaching: Boolean? = null

    @SerializedName("connected_services")
    var connectedServices: RealmList<ConnectedService>? = null

    /**
     * Only an exact match with the Hours24 value gives the 24-hour "HH:mm"; a null or any other
     * value falls back to "h:mm a", so 14:05 shows as "2:05 PM".
     */
    val timeFormatString: String
        get() = if (timeDisplay != null && timeDisplay == Measurements.TimeDisplay.Hours24.value) {
            "HH:mm"
        } else {
            "h:mm a"
        }

    val dateFormatString: String
        get() {
            if (dateDisplay == null) {
                // With no preference set, this falls back to the month-first NormalMonth pattern.
                return Measurements.DateDisplayFormat.NormalMonth.value
            }

            // Month, Day and Year codes map to their long NormalMonth, NormalDay and NormalYear
            // patterns; any other non-null code matches no branch and reaches the empty-string
            // return below.
            when (dateDisplay) {
                Measurements.DateDisplayFormat.Month.value -> return Measurements.DateDisplayFormat.NormalMonth.value
                Measurements.DateDisplayFormat.Day.value -> return Measurements.DateDisplayFormat.NormalDay.value
                Measurements.DateDisplayFormat.Year.value -> return Measurements.DateDisplayFormat.NormalYear.value
            }
            return ""
        }

    val dateFormatShortString: String
        get() {

            // Null defaults to the short month-first pattern, as in the long version.
            if (dateDisplay == null) {
                return Measurements.DateDisplayFormatShort.Month.value
            }

            // Only the Month and Day short patterns are used here, so a Year preference also maps
            // to the short Month pattern; an unrecognised code returns "".
            when (dateDisplay) {
                Measurements.DateDisplayFormat.Month.value -> return Measurements.DateDisplayFormatShort.Month.value
                Measurements.DateDisplayFormat.Day.value -> return Measurements.DateDisplayFormatShort.Day.value
                Measurements.DateDisplayFormat.Year.value -> return Measurements.DateDisplayFormatShort.Month.value
            }
            return ""
        }

    @SerializedName("time_display")
    var timeDisplay: String? = null

    @SerializedName("time_zone")
    var timeZone: String? = null

    @SerializedName("time_zone_display")
    var timeZoneDisplay: String? = null

    @SerializedName("date_display")
    var dateDisplay: String? = null

    @SerializedName("start_of_week")
    var startOfWeek: String? = null

    /**
     * True only when startOfWeek equals the Sunday constant's name exactly, case included; null
     * gives false.
     */
    val startOfWeekIsSunday: Boolean
        get() = startOfWeek != null && startOfWeek == Measurements.StartOfWeek.Sunday.name

    @SerializedName("is_coach")
    var coach: Boolean? = null

    @SerializedName("subscription_end_date")
    var subscriptionEndDate: String? = null

    val isSubscriptionExpired: Boolean
        get() {
            val subscriptionEndDateTime = subscriptionEndDateTime
            // Expired only when the end date is strictly before the last known server time; with
            // no end date this is false.
            return subscriptionEndDateTime?.isBefore(AppConfig.lastServerDateTime) ?: false
        }

    val subscriptionEndDateTime: DateTime?
        get() = if (subscriptionEndDate != null) {
            // Parsed with Joda's default ISO parser on every access, so a malformed string throws
            // IllegalArgumentException here and in every getter that reads this one.
            DateTime.parse(subscriptionEndDate)
        } else {
            null
        }

    val subscriptionEndDateShort: String
        get() {

            val subscriptionEndDateTime = subscriptionEndDateTime
            // Returns "" both when there is no end date and when DateUtils.formatCoachDate gives
            // null.
            if (subscriptionEndDateTime != null) {
                val formatCoachDate = DateUtils.formatCoachDate(subscriptionEndDateTime)
                if (formatCoachDate != null) {
                    return formatCoachDate
                }
            }
            return ""
        }

    /**
     * Unlike most flags here this one is non-null, so a missing JSON key leaves it false.
     */
    @SerializedName("is_club_member")
    var clubMember: Boolean = false

    @SerializedName("club_name")
    var clubName: String? = null

    @SerializedName("club_url")
    var clubUrl: String? = null

    @SerializedName("club_subscription_expires")
    var clubExpires: Date? = null

    @SerializedName("primary_sport")
    var primarySport: String? = null

    @SerializedName("subscription_is_unlimited")
    var subscriptionUnlimited: Boolean? = null

    @SerializedName("social_walls")
    var socialWalls: RealmList<SocialWall>? = null

    @SerializedName("coaches")
    var coaches: RealmList<Coach>? = null

    @SerializedName("primary_language")
    var primaryLanguage: String? = null

    @SerializedName("primary_language_abbreviation")
    var primaryLanguageAbbreviation: String? = null

    @SerializedName("primary_language_display")
    var primaryLanguageDisplay: String? = null

    @SerializedName("primary_language_modified")
    var primaryLanguageModified: Date? = null

    @SerializedName("units")
    var units: String? = null

    @SerializedName("send_emails_from_finalsurge")
    var sendEmails: Boolean? = null

    val userAbbreviation: String
        get() {
            var abbreviation = ""
            // Initials are each non-empty name's first letter, uppercased, and the space is added
            // only after a first initial: first "x" and last "y" give "X Y", last name alone gives
            // "Y", first name alone gives "X " with a trailing space.
            if (firstName != null && firstName!!.isNotEmpty()) {
                abbreviation += firstName!!.substring(0, 1).toUpperCase() + " "
            }
            if (lastName != null && lastName!!.isNotEmpty()) {
                abbreviation += lastName!!.substring(0, 1).toUpperCase()
            }
            return abbreviation
        }

    val userAbbreviationShort: String
        get() {
            var abbreviation = ""
            // One letter only: the first name's initial when it is non-empty, otherwise the last
            // name's, otherwise "".
            if (firstName != null && firstName!!.isNotEmpty()) {
                abbreviation = firstName!!.substring(0, 1).toUpperCase()
            } else if (lastName != null && lastName!!.isNotEmpty()) {
                abbreviation = lastName!!.substring(0, 1).toUpperCase()
            }
            return abbreviation
        }

    val userFullName: String get() {
        // Joins with an ordinary space, so unlike fullName the result can wrap between the names.
        return firstName + " " + lastName
    }

    /**
     * Builds a new ArrayList from the Realm list, so callers get a plain List; null or empty
     * coaches give an empty list.
     */
    fun getCoachList(): List<Coach> {
        val list = ArrayList<Coach>()
        if (coaches != null && coaches!!.size > 0) {
            list.addAll(coaches!!.subList(0, coaches!!.size))
        }
        return list
    }

    /**
     * Compares lowercased, so "metric" and "METRIC" both count; null units give false, which makes
     * useImperialUnits true.
     */
    fun useMetricUnits(): Boolean = units?.toLowerCase() == Measurements.UnitType.Metric.name.toLowerCase()

    fun useImperialUnits(): Boolean = !useMetricUnits()

    fun metrics(): Measurements.UnitType = Measurements.UnitType.nameOf(units)

    /**
     * The parameter shadows this user's own userKey property; each coach's key is compared with
     * the argument, and null coaches give false.
     */
    fun isMyCoach(userKey: String): Boolean = coaches?.any { it.userKey == userKey } ?: false
}
