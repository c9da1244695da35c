/*
 * Holds the fixed strings sent to Firebase Analytics: event names grouped by screen area,
 * user-property keys and values, readable screen labels and event parameter keys. An event is
 * logged through sendGoogleAnalytics, optionally with a string map of parameters, and only while
 * AppConfig.GAEnabled is true. setupUserProperties tags the signed-in user with a type, a club and
 * a primary sport, or clears collected analytics data when no user is given. The object keeps no
 * state of its own, and each call gets the FirebaseAnalytics instance from the Context it is
 * handed.
 */
package com.bradetia.FinalSurge.util

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import com.bradetia.FinalSurge.models.User

object GAEvents {

    /**
     * Keys of the user properties written in setupUserProperties. Firebase receives the value
     * string, not the constant name.
     */
    enum class UserProperties (val value: String){

        UserType("user_type"),
        ClubMember("club_member"),
        PrimarySport("primary_sport")

    }

    /**
     * Values for the user_type and club_member properties. A club member's property holds the club
     * name itself, so only the "no" case needs a constant here.
     */
    enum class UserPropertiesValues (val value: String){

        UserTypeCoach("coach"),
        UserTypeCoachedAthlete("coached_athlete"),
        UserTypeFreeMember("free_member"),
        ClubMemberNo("no"),

    }

    /**
     * In these event enums, each value string is the analytics event name. Renaming a constant is
     * harmless, but changing a value starts a new event series in reports.
     */
    enum class UserEvents(val value: String) {

        Login("login"),
        SignUp("sign_up"),
        OpenScreen("open_screen")

    }

    /**
     * Calendar interaction names, covering both taps and day swipes in each direction.
     */
    enum class CalendarEvents(val value: String) {

        Expand("tap_calendar_expand"),
        Collapse("tap_calendar_collapse"),
        WeeklyView("tap_calendar_weekly_view"),
        DailyView("tap_calendar_daily_view"),
        DailySwipeRight("swipe_day_right"),
        DailySwipeLeft("swipe_day_left"),

    }

    /**
     * Taps on the parts of a workout card, each prefixed tap_wcard_.
     */
    enum class WorkoutCardEvents(val value: String) {

        Comments("tap_wcard_comments"),
        Edit("tap_wcard_edit"),
        More("tap_wcard_more"),
        QuickComplete("tap_wcard_quick_complete"),
        ExpandCard("tap_wcard_expand"),
        CloseCard("tap_wcard_close"),
        PainPoint("tap_wcard_painpoint"),
        Attachments("tap_wcard_attachments")

    }

    enum class AddWorkoutEvents(val value: String) {

        AddFromLibrary("tap_addw_from_library"),
        SelectDate("tap_addw_select_date"),
        SetTime("tap_addw_time"),
        SetOrder("tap_addw_order"),
        SaveToLibrary("tap_addw_save_library"),
        SectionAdditionalMetrics("tap_addw_additional_metrics"),
        SectionGearRoutes("tap_addw_gear_routes"),
        SectionWarmUpCoolDown("tap_addw_warm_up"),
        SectionWeather("tap_addw_weather"),
        PainInjuryReports("tap_addw_pair"),

    }

    /**
     * Tabs use the tap_wdetails_ prefix, while workout actions such as edit, copy and delete use
     * tap_workout_.
     */
    enum class WorkoutDetailsEvents(val value: String) {

        Summary("tap_wdetails_summary"),
        Laps("tap_wdetails_laps"),
        Map("tap_wdetails_map"),
        Charts("tap_wdetails_charts"),
        Comments("tap_wdetails_comments"),
        Edit("tap_workout_edit"),
        Copy("tap_workout_copy"),
        Move("tap_workout_move"),
        Share("tap_workout_share"),
        Delete("tap_workout_delete"),
        Merge("tap_workout_merge"),
        Unmerge("tap_workout_unmerge"),

    }

    enum class QuickCompleteEvents(val value: String) {

        Cancel("tap_qcomplete_cancel"),
        Save("tap_qcomplete_save"),
        CompleteAsPlanned("tap_qcomplete_complete_as_planned"),
        HowIFelt("tap_qcomplete_how_i_felt"),
        Effort("tap_qcomplete_effort"),
        Notes("tap_qcomplete_post_workout_notes"),
        PainAndInjury("tap_qcomplete_pain_and_injury"),

    }

    /**
     * History screen taps, prefixed tap_his_, for the summary metrics, the zone tabs and the
     * filter.
     */
    enum class HistoryEvents(val value: String) {

        SummaryDuration("tap_his_summary_duration"),
        SummaryDistance("tap_his_summary_distance"),
        SummaryActivityFilter("tap_his_summary_activity_filter"),
        SummaryTab("tap_his_summary"),
        HRTab("tap_his_heart_rate"),
        PowerTab("tap_his_power"),
        PaceTab("tap_his_pace"),
        Filter("tap_his_filter"),

    }

    enum class VitalsEvents(val value: String) {

        Activity("tap_vitals_activity"),
        Weight("tap_vitals_weight"),
        Sleep("tap_vitals_sleep"),
        Stress("tap_vitals_stress"),
        Notes("tap_vitals_notes"),
        ChartsTab("tap_vitals_chart_view"),
        ListViewTab("tap_vitals_list_view"),

    }

    /**
     * Social wall taps use the tap_sw_ prefix, except PostDetails, which is tap_post_details.
     */
    enum class SocialWallEvents(val value: String) {

        NewPost("tap_sw_new_post"),
        NewPhoto("tap_sw_new_photo"),
        NewWorkout("tap_sw_new_workout"),
        PostMore("tap_sw_post_more"),
        PostIconComment("tap_sw_post_icon_comment"),
        PostComment("tap_sw_post_comment"),
        PostLikeList("tap_sw_post_likelist"),
        PostDetails("tap_post_details"),

    }

    /**
     * One event per entry in the more menu, including the profile header, the coach/athlete view
     * switch and log out.
     */
    enum class MoreMenuEvents(val value: String) {

        ProfileAvatar("tap_more_profile_avatar"),
        ProfileName("tap_more_profile_name"),
        CoachView("tap_more_coach_view"),
        AthleteView("tap_more_athlete_view"),
        PageNotifications("tap_more_notifications"),
        PageMailbox("tap_more_mailbox"),
        PageMessageBoards("tap_more_message_boards"),
        PageConnectedApps("tap_more_connected_apps"),
        PageGoForWorkout("tap_more_go_for_workout"),
        PageSettings("tap_more_settings"),
        PageGearRoutes("tap_more_gear_routes"),
        PageHrPowerZones("tap_more_hr_power_zones"),
        PageTrainingPlans("tap_more_training_plans"),
        PageWorkoutCalculator("tap_more_workout_calculator"),
        PageClubDashboard("tap_more_club_dashboard"),
        PageFilesResources("tap_more_files_resources"),
        PageHelp("tap_more_help"),
        WhatsNew("tap_more_whats_new"),
        PageSocialWall("tap_more_social_wall"),
        PageLogOut("tap_more_log_out"),

    }


    /**
     * Pairs a constant name, which nameOf looks up, with a readable label in value. Labels are not
     * unique: NotificationActivity and NotificationFragment both carry "Notifications", so a label
     * cannot be traced back to a single screen.
     */
    enum class ScreenNames (val value: String) {

        // Auth
        AuthActivity ("Auth Screen"),
        LoginFragment ("Auth - Login"),
        PasswordRecoveryFragment ("Auth - Password Recovery"),
        SignupFragment ("Auth - Signup"),

        // Intro
        IntroActivity ("Intro Screen"),

        // Main
        MainActivity ("Main Screen"),

        // Main > My Workouts
        WorkoutListFragment ("My Workouts"),
        AddWorkoutActivity ("Add Workout"),
        QuickWorkoutCompleteActivity ("Workout Quick Complete"),
        WorkoutDetailsActivity ("Workout Details"),
        WorkoutLibraryActivity ("Workout Library"),

        PainInjuryReportActivity ("Workout Details - Pain Injury Report"),
        PainInjuryPointDetailsActivity ("Workout Details - Pain Injury Point Details"),

        PainInjuryBodyPartFragment ("Workout Details - Pain Injury Body"),

        ChartsFragment ("Workout Details - Charts"),
        CommentFragment ("Workout Details - Comments"),
        DetailsFragment ("Workout Details - Details"),
        LapsFragment ("Workout Details - Laps"),
        MapFragment ("Workout Details - Map"),


        // Main > History
        HistoryChartsFragment ("Main - History"),

        PaceFragment ("History - Pace Zones"),
        SummaryFragment ("History - Summary"),
        ZonesHeartRateFragment ("History - Heart Rate Zones"),
        ZonesPowerFragment ("History - Power Zones"),

        // Main > Social Wall
        SocialWallFragment ("Main - Social Wall"),
        SocialWallActivity ("Social Wall"),
        SocialWallAddPostActivity ("Social Wall - Add Post"),
        SocialWallGalleryPreviewActivity ("Social Wall - Gallery Preview"),
        SocialWallLastWorkoutsActivity ("Social Wall - Last Workouts"),
        SocialWallMapPreviewActivity ("Social Wall - Map Preview"),
        SocialWallPostCommentLikesActivity ("Social Wall - Post Comment Likes"),
        SocialWallPostCommentsActivity ("Social Wall - Post Comments"),
        SocialWallPostDetailsActivity ("Social Wall - Post Details"),
        SocialWallPostLikesActivity ("Social Wall - Post Likes"),

        SocialWallPostsListFragment ("Social Wall - Post List"),
        SocialWallPostsMyListFragment ("Social Wall - My Posts"),
        SocialWallPostsAllListFragment ("Social Wall - All Posts"),

        // Vitals
        VitalsFragment ("Main - Vitals"),

        AddVitalsActivity ("Vitals - Add/Edit Vitals"),

        VitalsChartsFragment ("Vitals - Charts"),
        ListViewFragment ("Vitals - List View"),

        // More Menu
        MoreFragment ("Main - More Menu"),

        MailboxActivity ("Mailbox"),
        MailboxDetailsActivity ("Mailbox - Mail Details"),
        MailboxSendNewMessageActivity ("Mailbox - Send New Message"),

        ReplyMessageFragment ("Mailbox - Reply To Message"),
        SelectRecipientsFragment ("Mailbox - Select Recipients"),

        ConnectedAppsActivity ("Connected Apps"),
        EditProfileActivity ("Edit Profile"),
        GoForWorkoutActivity ("Go For Workout"),

        NotificationActivity ("Notifications"),

        NotificationFragment ("Notifications"),
        NotificationListItemFragment ("Notifications - List"),

        SettingsActivity ("Settings"),
        CoachInfoActivity ("Coach Info"),
        EmailChangeActivity ("Email Change"),
        EmailUpcomingSettingsActivity ("Email Upcoming Settings"),
        NotificationSettings ("Notification Settings"),
        PasswordChangeActivity ("Password Change"),
        AlbumSelectActivity ("Image Selector - Album"),
        ImageSelectActivity ("Image Selector - Image"),

        AthletesTeamsFragment ("Athletes & Teams"),

        EditAthleteActivity ("Athletes & Teams - Edit Athlete"),
        EditTeamActivity ("Athletes & Teams - Edit Team"),
        ManageAthletesActivity ("Athletes & Teams - Manage Athletes"),
        ManageTeamsActivity ("Athletes & Teams - Manage Teams"),
        SaveAthleteActivity ("Athletes & Teams - Create Athlete"),
        SaveTeamActivity ("Athletes & Teams - Create Team"),

        AthletesFragment ("Athletes & Teams - Athletes List"),
        TeamCalendarFragment ("Athletes & Teams - Team Calendars List"),

        SupportRequestActivity ("Support Request");

        companion object {
            /**
             * Matches on the constant name, never the label, and is case-sensitive. For example,
             * nameOf("MapFragment") returns MapFragment, while nameOf("Workout Details - Map") and
             * nameOf("mapfragment") return null.
             */
            fun nameOf(value: String): ScreenNames? {
                for (e in ScreenNames.values()) {
                    if (e.name == value)
                        return e
                }
                return null
            }
        }

    }

    /**
     * Keys for entries in the params map of sendGoogleAnalytics, such as screen_name paired with a
     * ScreenNames label.
     */
    enum class EventParameters(val value: String) {

        ScreenName("screen_name"),
        DateRange("date_range"),
        TabName("tab_name")

    }

    /**
     * Builds a Bundle by copying each map entry as a string extra, then logs the event under the
     * given name. A null params map sends the event with an empty bundle, and on duplicate keys
     * the map itself already holds only one value.
     */
    fun sendGoogleAnalytics(context: Context, event: String, params: HashMap<String, String>? = null) {

        // When analytics is disabled, the method returns before creating a Bundle or touching
        // Firebase, so nothing is logged to logcat either.
        if (!AppConfig.GAEnabled)
            return;

        val bundle = Bundle()
        params?.let {
            for (param in it)
                bundle.putString(param.key, param.value)
        }

        // Prints the raw map to logcat before sending, so every parameter value appears in the
        // device log.
        Log.i("GAEvents", "logEvent - ${event}:${params}")
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle)

    }


    /**
     * A null user is treated as signed out. Collected analytics data is reset and no user property
     * is written.
     */
    fun setupUserProperties(user: User?, context: Context) {

        if (user == null) {
            FirebaseAnalytics.getInstance(context).resetAnalyticsData()
        } else {

            // Being a coach takes precedence over having coaches. A user with coach == true and a
            // non-empty coach list is tagged "coach". A coach flag that is null or false together
            // with an empty coach list gives "free_member". The == true comparison keeps a null
            // flag from counting as a coach.
            var userType = UserPropertiesValues.UserTypeFreeMember.value
            if(user.coach == true)
                userType = UserPropertiesValues.UserTypeCoach.value
            else if(user.getCoachList().isNotEmpty())
                userType = UserPropertiesValues.UserTypeCoachedAthlete.value

            FirebaseAnalytics.getInstance(context).setUserProperty(UserProperties.UserType.value, userType)
            // A null clubName is reported as "no". Otherwise the club name itself becomes the
            // property value, so this property holds either "no" or a club's name.
            FirebaseAnalytics.getInstance(context).setUserProperty(UserProperties.ClubMember.value, user.clubName ?: UserPropertiesValues.ClubMemberNo.value)

            // When primarySport is null, no primary_sport value is set in this call.
            user.primarySport?.let {
                FirebaseAnalytics.getInstance(context).setUserProperty(UserProperties.PrimarySport.value, it)
            }


        }

    }

}
