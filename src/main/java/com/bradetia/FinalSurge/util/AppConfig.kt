/*
 * Holds app-wide settings in one singleton: fixed tuning values, request and action codes, server
 * URLs, and properties whose getters and setters read and write a single PreferencesService
 * instance. Stored state such as unread counts, the coach's selected athlete and team,
 * subscription data and maintenance timestamps is kept in preferences, while
 * shouldUpdateWorkoutList lives only in memory. A selection is stored with
 * setupSelectedCoachAthlete or setupSelectedCoachTeam and read back through selectedCoachAthlete
 * or selectedCoachTeam. clearUserModeData and signOut each reset part of that state. What's-new
 * checks compare the hard-coded version code with the last stored code.
 */
package com.bradetia.FinalSurge.util

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.models.AppType
import com.bradetia.FinalSurge.models.Athletes
import com.bradetia.FinalSurge.models.CalendarList
import com.bradetia.FinalSurge.models.CoachSelectedAthlete
import com.bradetia.FinalSurge.models.CoachSelectedTeam
import com.bradetia.FinalSurge.services.PreferencesService
import java.util.Date
import org.greenrobot.eventbus.EventBus
import org.joda.time.DateTime

object AppConfig {

    var enableMaintenance: Boolean =  false
    var isFinalSurgeActive: Boolean = false

    /**
     * These vals have no initializer and get their values in the init block below, which Kotlin
     * runs after every property initializer written above it.
     */
    val subscriptionTimerDelay: Long
    val workoutListCacheTimeout: Int
    val maintenanceUpdateTime: Int
    val messageBoardPostsPerPage: Int
    val messageBoardPostRepliesPerPage: Int
    val messageBoardSearchPostsPerPage: Int


    val EDIT_PROFILE_PHOTO_REMOVE: Int = 692

    /**
     * Enum ordinals are distinct, so at most one of these three flags starts true: the one for the
     * AppType constant declared first.
     */
    var isFinalSurge: Boolean = AppType.FinalSurge.ordinal == 0
    var isIronMan: Boolean = AppType.IronMan.ordinal == 0
    var isRnR: Boolean = AppType.RNR.ordinal == 0
    /**
     * The getter passes the stored text through serverUrl on every read, while the setter stores
     * the raw value, so a later system property change still takes effect.
     */
    var SUPPORTED_VERSIONS_URL: String = "https://log.appvendor.example/app/supported.txt"
        get() = serverUrl(field)
    var FINALSURGE_STATUS_URL: String = "https://status.appvendor.example/status-android.json"
        get() = serverUrl(field)

    /** The system property app.server.url (e.g. the local stand-in server) replaces the host of a server URL; unset, the URL stays. */
    fun serverUrl(url: String): String = System.getProperty("app.server.url")?.let { url.replaceFirst(Regex("^https://[^/]+/"), it.trimEnd('/') + "/") } ?: url
    /**
     * Unlike the two URLs above, these are not passed through serverUrl, and each has one %s slot
     * for a format argument.
     */
    var VIDEO_API_URL: String = "https://vimeo.com/api/v2/video/%s.json"
    var YOUTUBE_API_URL: String = "https://www.googleapis.com/youtube/v3/videos?key=YOUR_YOUTUBE_API_KEY&part=snippet&id=%s"
    var DEFAULT_TIME_FORMAT: String = "HH:mm"
    /**
     * isReleaseVersion looks for getAppVersion() in this list; with "3.5.7" absent,
     * showReleaseNews returns false.
     */
    var releaseVersions: ArrayList<String> = arrayListOf("3.5.4", "3.5.5")


    // View types
    var VIEW_TYPE_COACH: Int = 1
    var VIEW_TYPE_DISTANCE: Int = 1
    var VIEW_TYPE_DURATION: Int = 0
    /**
     * ATHLETE (0) and COACH (1) are the values stored under bottomBarType; the init block assigns
     * COACH and DISTANCE the same values they already have.
     */
    var VIEW_TYPE_ATHLETE: Int = 0



    // Activity request codes
    val REQUEST_CODE_ADD_WORKOUT_ACTIVITY: Int = 5600
    /**
     * Every code in these blocks, MENU_CLOSE included, has a distinct value, so a result or click
     * handler can tell them apart with one when.
     */
    val REQUEST_CODE_QUICK_COMPLETE_ACTIVITY: Int = 5610
    val REQUEST_CODE_WORKOUT_DETAILS_ACTIVITY: Int = 5620
    val REQUEST_CODE_HISTORY_POPUP_WINDOW_ACTIVITY: Int = 5630
    val REQUEST_CODE_VITALS_POPUP_WINDOW_ACTIVITY: Int = 5640
    val REQUEST_CODE_ADD_VITALS_ACTIVITY: Int = 5650
    val REQUEST_CODE_MERGE_ACTIVITY: Int = 5655
    val REQUEST_CODE_MAILBOX_MESSAGE_DELETE: Int = 6710
    val REQUEST_CODE_MAILBOX_MESSAGE_DELETE_WITHOUT_ON_ADAPTER_CLICK: Int = 6720
    val REQUEST_PERMISSION_WRITE_EXTERNAL_STORAGE: Int = 5660

    val WORKOUT_ACTION_EDIT: Int = 5670
    val WORKOUT_ACTION_COPY: Int = 5680
    val WORKOUT_ACTION_MOVE: Int = 5690
    val WORKOUT_ACTION_SHARE: Int = 5700
    val WORKOUT_ACTION_DELETE: Int = 5710
    val WORKOUT_ACTION_MERGE: Int = 5720
    val WORKOUT_ACTION_UNMERGE: Int = 5730
    val WORKOUT_ACTION_CANCEL: Int = 5740
    val WORKOUT_ACTION_DELETE_ACCEPT: Int = 5750
    val WORKOUT_ACTION_GARMIN_PUSH: Int = 5760

    // Social Wall Action Codes
    val SOCIAL_WALL_ACTION_ADD: Int = 6000
    val SOCIAL_WALL_ACTION_PHOTOS: Int = 6010
    val SOCIAL_WALL_ACTION_WORKOUT: Int = 6020

    // 670 Coach actions
    val REQUEST_CODE_COACH_ACTION_WINDOW: Int = 670
    val COACH_ACTION_MANAGE_ATHLETES: Int = 671
    val COACH_ACTION_MANAGE_TEAMS: Int = 672

    // 680 Social wall
    val SW_ADD_POST: Int = 680
    val SW_ADD_PHOTOS: Int = 681
    val SW_ADD_WORKOUT: Int = 682
    val SW_SELECT: Int = 683

    // 690 Profile
    val EDIT_PROFILE_PHOTO_GALLERY: Int = 690
    val EDIT_PROFILE_PHOTO_TAKE: Int = 691

    //700 Dialogs
    val MENU_CANCEL: Int = 700
    val MENU_ACCEPT: Int = 701
    val MENU_OK: Int = 702
    val MENU_EDIT: Int = 703
    val MENU_DELETE: Int = 704
    /**
     * MENU_CLOSE is -1, outside the 700 block, so it cannot clash with any positive code.
     */
    val MENU_CLOSE: Int = -1
    val MENU_TURN_OFF_ITEM: Int = 705
    val MENU_TURN_OFF_ALL: Int = 706

    val BUTTON_TAP: Int = 707
    val ITEM_SELECT: Int = 708

    // 730 Profile
    val GENDER_FEMALE: Int = 730
    val GENDER_MALE: Int = 731

    val REQUEST_CODE_PAIN_POINT_DETAILS: Int = 7100

    val REQUEST_CODE_MAINTENANCE: Int = 7200

    // 7300 Library
    val REQUEST_CODE_LIBRARY_EDIT: Int = 7300

    // 7400 Library
    val REQUEST_CODE_LIBRARY_COPY: Int = 7400

    var INTENT_FILTER_NOTIFICATIONS: String = "com.bradetia.FinalSurge.util.intentFilter.Notifications"

    /**
     * Runs posted work on the main thread.
     */
    val applicationHandler = Handler(Looper.getMainLooper())

    // Preferences
    var preferencesService: PreferencesService = PreferencesService.getSharedPreferences()

    /**
     * Not persisted, so it resets to false whenever the process starts again.
     */
    var shouldUpdateWorkoutList = false

    /**
     * Runs after the property initializers above, so enableMaintenance and isFinalSurgeActive end
     * up true despite their false defaults.
     */
    init {
        enableMaintenance = true
        isFinalSurgeActive = true
        subscriptionTimerDelay = 5 * 60 * 1000L //5 min
        workoutListCacheTimeout = 5
        maintenanceUpdateTime = 5
        messageBoardPostsPerPage = 25
        messageBoardPostRepliesPerPage = 25
        messageBoardSearchPostsPerPage = 25

        VIEW_TYPE_COACH = 1
        VIEW_TYPE_DISTANCE = 1
    }

    /**
     * Builds a new object from preferences on every read, so changes made by
     * setupSelectedCoachAthlete show up on the next access; unset keys give empty strings.
     */
    val selectedCoachAthlete: CoachSelectedAthlete get() {
        val athlete = CoachSelectedAthlete()
        athlete.userFullName = preferencesService.getKey("coach_athlete_name", "")
        athlete.userKey = preferencesService.getKey("coach_athlete_key", "")
        athlete.userPictureUrl = preferencesService.getKey("coach_athlete_picture", "")
        return athlete
    }

    val selectedCoachTeam: CoachSelectedTeam get() {
        val team = CoachSelectedTeam()
        team.teamCalendarName = preferencesService.getKey("coach_team_wcal_name", "")
        team.teamKey = preferencesService.getKey("coach_team_key", "")
        team.teamPictureUrl = preferencesService.getKey("coach_team_picture", "")
        return team
    }

    /**
     * With no bottomBarType stored, the default VIEW_TYPE_ATHLETE (0) never equals VIEW_TYPE_COACH
     * (1), so coach mode is off.
     */
    fun isCoachModeActive(): Boolean {
        return preferencesService.getKey("bottomBarType", VIEW_TYPE_ATHLETE) == VIEW_TYPE_COACH
    }

    var unreadNotificationCount: Int
        get() = preferencesService.getKey("unread_notification_count", 0)!!
        set(unreadCount) {
            preferencesService.setKey("unread_notification_count", unreadCount)
        }

    var unreadMailboxCount: Int
        get() = preferencesService.getKey("unread_mailbox_count", 0)!!
        set(unreadCount) {
            preferencesService.setKey("unread_mailbox_count", unreadCount)
        }

    /**
     * A null count from the server is stored as 0.
     */
    fun updateUnreadMailboxCount(unreadCount: Int?) {
        unreadMailboxCount = unreadCount ?: 0
    }

    var isPushNotificationsEnabled: Boolean
        get() = preferencesService.getKey("push_notifications_enabled", true)!!
        set(isNotificationsEnabled) {
            preferencesService.setKey("push_notifications_enabled", isNotificationsEnabled)
        }

    var GAEnabled: Boolean
        get() = preferencesService.getKey("google_analytics_enabled", false)!!
        set(enabled) {
            preferencesService.setKey("google_analytics_enabled", enabled)
        }

    /**
     * Stored as epoch milliseconds; a missing or null value reads as Date(0), which makes
     * needMaintenanceUpdate true on first use.
     */
    var lastMaintenanceUpdate: Date
        get() = Date(preferencesService.getKey("lastMaintenanceUpdate", 0L) ?: 0L)
        set(date) {
            preferencesService.setKey("lastMaintenanceUpdate", date.time)
        }

    var lastAddedWorkoutKey: String
        get() = preferencesService.getKey("lastAddedWorkoutKey", "") ?: ""
        set(key) {
            preferencesService.setKey("lastAddedWorkoutKey", key)
        }

    /**
     * DateTime(millis) rebuilds the instant in the default time zone; only the millisecond value
     * is stored.
     */
    var lastServerDateTime: DateTime
        get() = DateTime(preferencesService.getKey("lastServerDateTime", 0L) ?: 0L)
        set(date) {
            preferencesService.setKey("lastServerDateTime", date.millis)
        }

    var subscriptionEndDate: DateTime
        get() = DateTime(preferencesService.getKey("subscriptionEndDate", 0L) ?: 0L)
        set(date) {
            preferencesService.setKey("subscriptionEndDate", date.millis)
        }

    var subscriptionExpired: Boolean
        get() = preferencesService.getKey("subscriptionExpired", false) ?: false
        set(expired) {
            preferencesService.setKey("subscriptionExpired", expired)
        }

    var showNoConnectedAppsDetectedInfo: Boolean
        get() = preferencesService.getKey("showNoConnectedAppsDetectedInfo", true)!!
        set(enabled) {
            preferencesService.setKey("showNoConnectedAppsDetectedInfo", enabled)
        }

    /**
     * A null or invalid athlete clears all three keys, leaving empty strings rather than removing
     * them, which is what selectedCoachAthlete reads back.
     */
    fun setupSelectedCoachAthlete(athlete: Athletes?) {
        if (athlete != null && athlete.isValid) {
            preferencesService.setKey("coach_athlete_key", athlete.getUserKey() ?: "")
            preferencesService.setKey("coach_athlete_name", athlete.fullName)
            preferencesService.setKey("coach_athlete_picture", athlete.mediumProfileImage ?: "")
        } else {
            preferencesService.setKey("coach_athlete_key", "")
            preferencesService.setKey("coach_athlete_name", "")
            preferencesService.setKey("coach_athlete_picture", "")
        }
    }

    /**
     * The team picture key is set to an empty string in both branches.
     */
    fun setupSelectedCoachTeam(team: CalendarList?) {
        if (team != null && team.isValid) {
            preferencesService.setKey("coach_team_key", team.wcalKey ?: "")
            preferencesService.setKey("coach_team_wcal_name", team.wcalName ?: "")
            preferencesService.setKey("coach_team_picture", "")
        } else {
            preferencesService.setKey("coach_team_key", "")
            preferencesService.setKey("coach_team_wcal_name", "")
            preferencesService.setKey("coach_team_picture", "")
        }
    }

    /**
     * Returns the app to athlete mode: both coach selections become empty and bottomBarType is set
     * to VIEW_TYPE_ATHLETE.
     */
    fun clearUserModeData() {
        setupSelectedCoachAthlete(null)
        setupSelectedCoachTeam(null)
        preferencesService.setKey("bottomBarType", VIEW_TYPE_ATHLETE)
    }

    /**
     * Removing push_notifications_enabled means isPushNotificationsEnabled falls back to its
     * default of true. Coach selections and bottomBarType are left as they are; clearUserModeData
     * resets those.
     */
    fun signOut() {
        preferencesService.removeKey("selectedTeamKey")
        preferencesService.removeKey("push_notifications_enabled")
        preferencesService.removeKey("socialWallId")
        preferencesService.currentUserKey = null
        unreadNotificationCount = 0
    }

    // True once more than 15 minutes have passed since the last maintenance check
    fun needMaintenanceUpdate(): Boolean {
        // Example: last check at 10:00 gives a 10:15 threshold; at 10:16 before() is true, and at
        // exactly 10:15 it is false.
        return DateTime(lastMaintenanceUpdate).plusMinutes(15).toDate().before(Date())
    }

    fun isSubscriptionExpired(): Boolean {
        // Returns only the stored flag; subscriptionEndDate is not compared here.
        return subscriptionExpired
    }

    fun closeFinalSurge(context: Context) {
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and finishes the
        // activities above it; the close event is posted on the default EventBus only after
        // startActivity returns.
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        context.startActivity(intent)
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_CLOSE_FINALSURGE))
    }

    var lastWhatsNewViewed: Int
        get() = preferencesService.getKey("lastWhatsNewViewed", 0) ?: 0
        set(value) {
            preferencesService.setKey("lastWhatsNewViewed", value)
        }

    var lastReleaseWhatsNewViewed: Int
        get() = preferencesService.getKey("lastReleaseWhatsNewViewed", 0) ?: 0
        set(value) {
            preferencesService.setKey("lastReleaseWhatsNewViewed", value)
        }

    fun updateWhatsNewViewed() {
        lastWhatsNewViewed = getAppVersionCode()
    }

    fun updateLastReleaseWhatsNewViewed() {
        lastReleaseWhatsNewViewed = getAppVersionCode()
    }

    private fun isReleaseVersion(): Boolean {
        return releaseVersions.contains(getAppVersion())
    }

    /**
     * Example: with nothing stored the last code is 0, so 142 > 0 shows the badge; once
     * updateWhatsNewViewed stores 142, 142 > 142 hides it.
     */
    fun showWhatsNewBadge(): Boolean {
        return getAppVersionCode() > lastWhatsNewViewed
    }

    fun showReleaseNews(): Boolean {
        // && short-circuits, so the stored release code is read only when the current version is
        // in releaseVersions.
        return isReleaseVersion() && getAppVersionCode() > lastReleaseWhatsNewViewed
    }

    fun getAppVersion(): String {
        // This version string and the code below are fixed values, not read from the installed
        // package.
        return "3.5.7"
    }

    fun getAppVersionCode(): Int {
        return 142
    }

}
