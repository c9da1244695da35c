/*
 * Holds a user's account and preference values as Gson reads them from JSON, with one nullable
 * property for each snake_case key named in its SerializedName. Every property starts as null, so
 * a key missing from the JSON leaves its property null rather than giving it a default, and
 * callers must check each property before use. The Expose marks only matter when the Gson instance
 * is built with excludeFieldsWithoutExposeAnnotation. Because every property here carries one,
 * such a Gson still maps all of them.
 */
package com.bradetia.FinalSurge.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.util.Date

class Settings {

    @SerializedName("club_name")
    @Expose
    var clubName: String? = null
    /**
     * This stays the raw JSON string and is not parsed as a date here, unlike
     * primaryLanguageModified.
     */
    @SerializedName("club_subscription_expires")
    @Expose
    var clubSubscriptionExpires: String? = null
    @SerializedName("club_url")
    @Expose
    var clubUrl: String? = null
    @SerializedName("coaches")
    @Expose
    var coaches: List<Coach>? = null
    @SerializedName("connected_services")
    @Expose
    var connectedServices: List<ConnectedService>? = null
    @SerializedName("date_display")
    @Expose
    var dateDisplay: String? = null
    @SerializedName("email")
    @Expose
    var email: String? = null
    @SerializedName("email_upcoming_workouts_email")
    @Expose
    var emailUpcomingWorkoutsEmail: String? = null
    @SerializedName("email_upcoming_workouts_email_time")
    @Expose
    var emailUpcomingWorkoutsEmailTime: String? = null
    @SerializedName("email_upcoming_workouts_text")
    @Expose
    var emailUpcomingWorkoutsText: String? = null
    @SerializedName("email_upcoming_workouts_text_carrier")
    @Expose
    var emailUpcomingWorkoutsTextCarrier: String? = null
    @SerializedName("email_upcoming_workouts_text_number")
    @Expose
    var emailUpcomingWorkoutsTextNumber: String? = null
    @SerializedName("first_name")
    @Expose
    var firstName: String? = null
    /**
     * The Booleans are nullable, so each flag has three states: true, false, or null when the key
     * was missing.
     */
    @SerializedName("google_analytics")
    @Expose
    var googleAnalytics: Boolean? = null
    @SerializedName("hide_coaching_functionality")
    @Expose
    var hideCoachingFunctionality: Boolean? = null
    @SerializedName("is_club_member")
    @Expose
    var isClubMember: Boolean? = null
    @SerializedName("is_coach")
    @Expose
    var isCoach: Boolean? = null
    @SerializedName("last_name")
    @Expose
    var lastName: String? = null
    @SerializedName("primary_language")
    @Expose
    var primaryLanguage: String? = null
    @SerializedName("primary_language_abbreviation")
    @Expose
    var primaryLanguageAbbreviation: String? = null
    @SerializedName("primary_language_display")
    @Expose
    var primaryLanguageDisplay: String? = null
    /**
     * This is the only Date property. Gson converts the JSON value using the date format set on
     * the Gson instance, and a value that format cannot parse makes deserialization fail.
     */
    @SerializedName("primary_language_modified")
    @Expose
    var primaryLanguageModified: Date? = null
    @SerializedName("primary_sport")
    @Expose
    var primarySport: String? = null
    @SerializedName("profile_pic_url")
    @Expose
    var profilePicUrl: String? = null
    @SerializedName("send_emails_from_finalsurge")
    @Expose
    var sendEmailsFromFinalsurge: Boolean? = null
    @SerializedName("show_notifications")
    @Expose
    var showNotifications: Boolean? = null
    @SerializedName("start_of_week")
    @Expose
    var startOfWeek: String? = null
    /**
     * Like clubSubscriptionExpires, this is stored as an unparsed string.
     */
    @SerializedName("subscription_end_date")
    @Expose
    var subscriptionEndDate: String? = null
    @SerializedName("subscription_is_unlimited")
    @Expose
    var subscriptionIsUnlimited: Boolean? = null
    @SerializedName("time_display")
    @Expose
    var timeDisplay: String? = null
    @SerializedName("time_zone")
    @Expose
    var timeZone: String? = null
    @SerializedName("time_zone_display")
    @Expose
    var timeZoneDisplay: String? = null
    @SerializedName("units")
    @Expose
    var units: String? = null
    @SerializedName("user_key")
    @Expose
    var userKey: String? = null

}
