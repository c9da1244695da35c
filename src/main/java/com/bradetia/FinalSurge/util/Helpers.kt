/*
 * Groups app-wide helpers in one singleton: settings and cross-screen flags kept in shared
 * preferences, small view and display utilities, date-range math for the history and vitals
 * filters, and Rx network calls that refresh workout lists, calendar dots, maintenance data and
 * coach status. Every preference-backed property reads and writes through the single
 * preferencesService field. Network helpers run the request off the main thread, handle the result
 * on the main thread, then persist it through BaseDataRepository or WorkoutRepository. Workout
 * list refreshes mark their date range as in progress before the request and clear that mark in
 * each response branch, so an overlapping call for the same start date is skipped unless forced.
 */
package com.bradetia.FinalSurge.util

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.mikesu.horizontalexpcalendar.common.Marks
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.CoachSubscriptionInfo
import com.bradetia.FinalSurge.models.Maintenance
import com.bradetia.FinalSurge.models.Teams
import com.bradetia.FinalSurge.models.TimeZone
import com.bradetia.FinalSurge.models.User
import com.bradetia.FinalSurge.models.WorkoutDot
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.views.TopSnackbar.TopSnackbar
import com.bradetia.FinalSurge.workers.RegistrationIntentServiceWorker

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.DateTime

object Helpers {


    /**
     * True on API level 21 (Lollipop) and above.
     */
    fun isLollipopAndroidOrHigher(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
    }


    /**
     * Evaluated once, when the object is first initialized, so a user who logs in later in the
     * same process still gets the key captured at that moment; with no user it is "undefined".
     */
    val userKey: String = UserRepository().user?.userKey ?: "undefined"

    /**
     * Shared by every property accessor below, so reassigning it redirects all of them at once.
     */
    var preferencesService = PreferencesService.getSharedPreferences()

    /**
     * Kept per user by suffixing the key with userKey; reads as an empty string until something is
     * stored.
     */
    var searchHistory: String
        get() = preferencesService.getKey("message_board_search_history_" + userKey ,"")!!
        set(value) = preferencesService.setKey("message_board_search_history_" + userKey, value)

    /**
     * Any exception while querying the connectivity service counts as offline; otherwise the
     * result is true whenever an active network entry exists, without checking its connected
     * state.
     */
    fun isNetworkConnected(context: Context): Boolean {
        var info: NetworkInfo? = null
        try {
            info = (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        } catch (e: Exception) {
        }
        return info != null
    }

    fun getDensity(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * A null context yields 0, which as an ARGB color int is fully transparent.
     */
    fun getColor(context: Context?, colorResId: Int): Int {
        return if (context != null) ContextCompat.getColor(context, colorResId) else 0
    }

    /**
     * Stored as the enum's value and mapped back with rawValueOf; defaults to the past 7 days
     * until a choice is saved.
     */
    var selectedHistoryFilter: Filters.DateRangeFilter
        get() = Filters.DateRangeFilter.rawValueOf(preferencesService.getKey("history_filter", Filters.DateRangeFilter.PERIOD_PAST_7_DAYS.value))
        set(filter) = preferencesService.setKey("history_filter", filter.value)

    /**
     * Same scheme as the history filter but under its own key, so the two screens keep independent
     * selections.
     */
    var selectedVitalsFilter: Filters.DateRangeFilter
        get() = Filters.DateRangeFilter.rawValueOf(preferencesService.getKey("vitals_filter", Filters.DateRangeFilter.PERIOD_PAST_7_DAYS.value))
        set(filter) = preferencesService.setKey("vitals_filter", filter.value)


    /**
     * These update flags live in preferences, so a flag raised by one screen survives until
     * another screen reads and resets it, even across restarts; all default to false.
     */
    var historyUpdateFlag: Boolean
        get() = preferencesService.getKey("history_update_flag", false)!!
        set(value) = preferencesService.setKey("history_update_flag", value)

    var vitalsUpdateFlag: Boolean
        get() = preferencesService.getKey("vitals_update_flag", false)!!
        set(value) = preferencesService.setKey("vitals_update_flag", value)

    var workoutsListUpdateFlag: Boolean
        get() = preferencesService.getKey("workouts_list_update_flag", false)!!
        set(value) = preferencesService.setKey("workouts_list_update_flag", value)

    var workoutsListUpdateAfterAuthFlag: Boolean
        get() = preferencesService.getKey("workouts_list_update_auth_flag", false)!!
        set(value) = preferencesService.setKey("workouts_list_update_auth_flag", value)

    /**
     * Reads -1 while no action has been stored.
     */
    var coachActionFlag: Int
        get() = preferencesService.getKey("coach_action_flag", -1)!!
        set(value) = preferencesService.setKey("coach_action_flag", value)

    var mailboxListUpdateFlag: Boolean
        get() = preferencesService.getKey("mailbox_list_update_flag", false)!!
        set(value) = preferencesService.setKey("mailbox_list_update_flag", value)

    var messageBoardUpdateFlag: Boolean
        get() = preferencesService.getKey("message_board_update_flag", false)!!
        set(value) = preferencesService.setKey("message_board_update_flag", value)

    var mailboxFinishActivity: Boolean
        get() = preferencesService.getKey("mailbox_finish_activity", false)!!
        set(needFinish) = preferencesService.setKey("mailbox_finish_activity", needFinish)

    var onBackMessageDetailsKey: String
        get() = preferencesService.getKey("mailbox_details_key", "")!!
        set(messageDetailsKey) = preferencesService.setKey("mailbox_details_key", messageDetailsKey)

    var calledMessageFromNotifications: Boolean
        get() = preferencesService.getKey("mailbox_from_notifications", false)!!
        set(isCalledFromNotifications) = preferencesService.setKey("mailbox_from_notifications", isCalledFromNotifications)

    var sharedWorkoutKey: String
        get() = preferencesService.getKey("social_wall_shared_workout_key", "")!!
        set(value) = preferencesService.setKey("social_wall_shared_workout_key", value)

    var runShareWorkout: Boolean
        get() = preferencesService.getKey("social_wall_share_workout_run", false)!!
        set(value) = preferencesService.setKey("social_wall_share_workout_run", value)

    /**
     * No-op for a null view; flag 0 requests the hide with no extra conditions.
     */
    fun hideInDialogKeyboard(view: View?) {
        if (view != null) {
            val inputMethodManager = (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Scales by densityDpi / 160 and truncates, e.g. 16dp at 480 dpi gives 16 * 3 = 48 px, while
     * 10.5 px would become 10.
     */
    fun convertDpToPx(context: Context, dpSize: Float): Int {
        val metrics = context.resources.displayMetrics
        return (dpSize * (metrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)).toInt()
    }

    /**
     * Swaps the item at position with the first one so it shows as the spinner's default; for [A,
     * B, C] and position 2 the result is [C, B, A]. Negative or out-of-range positions leave the
     * list untouched, and position 0 swaps the head with itself.
     */
    fun spinnerItemExchange(list: MutableList<String>, position: Int) {
        if (position > -1 && list.size > position) {
            val temp = list[0]
            list[0] = list[position]
            list[position] = temp
        }
    }

    /**
     * Same front swap and bounds check as spinnerItemExchange, for team lists.
     */
    fun spinnerTeamItemExchange(list: MutableList<Teams>, position: Int) {
        if (position > -1 && list.size > position) {
            val temp = list[0]
            list[0] = list[position]
            list[position] = temp
        }
    }

    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * Prefers a top snackbar anchored to the view and falls back to a toast when there is no view.
     */
    fun showNoInternetFoundMessage(view: View?) {
        if (view != null)
            TopSnackbar.make(view, localized("error_no_connectivity"), TopSnackbar.LENGTH_SHORT).show()
        else
            ToastUtil.show(localized("error_no_connectivity"))
    }

    /**
     * Like the two-argument overload but passes the success flag to the snackbar and lets callers
     * pick the duration; the toast fallback ignores both.
     */
    fun showTopMessage(view: View?, text: String?, isSuccess: Boolean, duration: Int = TopSnackbar.LENGTH_LONG) {
        if (view != null)
            TopSnackbar.make(view, text, duration, isSuccess).show()
        else
            ToastUtil.show(text)
    }

    fun showTopMessage(view: View?, text: String?) {
        if(view != null)
            TopSnackbar.make(view, text, TopSnackbar.LENGTH_LONG).show()
        else
            ToastUtil.show(text)
    }

    /**
     * Tries the store app's market scheme first; if no activity handles it, retries with the web
     * URL, which can itself throw when nothing handles that either.
     */
    fun openPlayStore(packageName: String, context: Context) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (anfe: android.content.ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    /**
     * The "Z" pattern renders the current instant's offset in the formatter's default time zone
     * (the GMT calendar only supplies the instant). The first entry whose getGmtOffsetString()
     * appears inside that text wins, so list order decides overlapping matches; no match falls
     * back to index 0.
     */
    fun getDeviceTimeZone(timeZones: List<TimeZone>): Int {
        val cal = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"), Locale.getDefault())
        val sdf = java.text.SimpleDateFormat("Z", Locale.getDefault())
        val localTime = sdf.format(cal.time)
        val timeZoneIndex = timeZones.indexOfFirst { localTime.contains(it.getGmtOffsetString()) }
        return if (timeZoneIndex >= 0) timeZoneIndex else 0
    }

    /**
     * Rolling periods count today as day one: on the 10th, past 7 days starts on the 4th (10 - 6).
     * Calendar-based periods only move the date fields and leave the time-of-day fields as the
     * calendar instance returned them.
     */
    fun getStartDateByFilter(filter: Filters.DateRangeFilter, user: User?): Date {
        var start = Date()
        val calendar = CalendarUtils.getCalendarInstance()
        when (filter) {
            Filters.DateRangeFilter.PERIOD_PAST_7_DAYS -> start = DateUtils.addDaysToDate(start, -6)

            Filters.DateRangeFilter.PERIOD_PAST_14_DAYS -> start = DateUtils.addDaysToDate(start, -13)

            Filters.DateRangeFilter.PERIOD_PAST_30_DAYS -> start = DateUtils.addDaysToDate(start, -29)

            Filters.DateRangeFilter.PERIOD_LAST_WEEK -> {
                // The week starts on Sunday only for a user who chose it; a null user gets Monday.
                // With firstDayOfWeek set first, setting DAY_OF_WEEK resolves inside that week, so
                // on a Sunday with a Monday start it moves back six days rather than forward one.
                calendar.firstDayOfWeek = if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY)
                calendar.add(Calendar.DATE, -7)
                start = calendar.time
            }

            Filters.DateRangeFilter.PERIOD_THIS_WEEK -> {
                calendar.firstDayOfWeek = if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY)
                start = calendar.time
            }

            Filters.DateRangeFilter.PERIOD_THIS_MONTH -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                start = calendar.time
            }

            // Moving to day 1 before stepping back a month always lands on the first of the
            // previous month, whatever today's day number is.
            Filters.DateRangeFilter.PERIOD_LAST_MONTH -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH, -1)
                start = calendar.time
            }
        }
        return start
    }

    /**
     * Rolling periods end at the current moment because they fall to the empty else branch and
     * keep the initial Date().
     */
    fun getEndDateByFilter(filter: Filters.DateRangeFilter, user: User?): Date {
        val calendar = CalendarUtils.getCalendarInstance()
        var end = Date()
        when (filter) {
            Filters.DateRangeFilter.PERIOD_LAST_WEEK -> {
                calendar.firstDayOfWeek = if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY)
                calendar.add(Calendar.DATE, -7)
                // Start of last week plus six days is its final day, e.g. Monday the 3rd yields
                // Sunday the 9th.
                calendar.add(Calendar.DATE, 6)
                end = calendar.time
            }

            Filters.DateRangeFilter.PERIOD_THIS_WEEK -> {
                calendar.firstDayOfWeek = if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY
                calendar.set(Calendar.DAY_OF_WEEK, if (user != null && user.startOfWeekIsSunday) Calendar.SUNDAY else Calendar.MONDAY)
                calendar.add(Calendar.DATE, 6)
                end = calendar.time
            }

            Filters.DateRangeFilter.PERIOD_THIS_MONTH -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                // getActualMaximum reports the length of the month the calendar currently holds,
                // so this lands on the 30th, 31st or the right February day.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                end = calendar.time
            }

            Filters.DateRangeFilter.PERIOD_LAST_MONTH -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1)
                calendar.add(Calendar.MONTH, -1)
                // Because the day was set to 1 before subtracting a month, the calendar sits
                // inside the previous month here: from March 31 it goes to March 1, February 1,
                // then February 28 or 29.
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                end = calendar.time
            }

            else -> {
            }
        }
        return end
    }

    /**
     * Thin pass-through to Context.startService.
     */
    fun startService(context: Context, intent: Intent) {
        context.startService(intent)
    }

    /**
     * Defaults to true, so the agreement shows until a stored false turns it off; the two facial
     * settings below also default to true.
     */
    var showPainInjuryAgreement: Boolean
        get() = preferencesService.getKey("showPainInjuryAgreement", true)!!
        set(showAgreement) = preferencesService.setKey("showPainInjuryAgreement", showAgreement)

    var showFacialRecognitionAgreement: Boolean
        get() = preferencesService.getKey("showFacialRecognition", true)!!
        set(showAgreement) = preferencesService.setKey("showFacialRecognition", showAgreement)

    var facialDetectionIsActive: Boolean
        get() = preferencesService.getKey("facialDetectionIsActive", true)!!
        set(showAgreement) = preferencesService.setKey("facialDetectionIsActive", showAgreement)

    var lastSeenAthletesTeam: String
        get() = preferencesService.getKey("last_seen_athletes_team", "")!!
        set(value) = preferencesService.setKey("last_seen_athletes_team", value)

    var showAgreementOnAddPost: Boolean
        get() = preferencesService.getKey("showAgreementOnAddPost", false)!!
        set(value) = preferencesService.setKey("showAgreementOnAddPost", value)

    /**
     * Defaults to true until the walkthrough is marked as seen.
     */
    var showWorkoutMergeWalkthrough: Boolean
        get() = preferencesService.getKey("showWorkoutMergeWalkthrough", true)!!
        set(value) = preferencesService.setKey("showWorkoutMergeWalkthrough", value)

    /**
     * Fetches dot data for the range on a new thread and handles it on the main thread. On success
     * each dot refreshes its calendar mark and the list is cached per scope and scopeKey; an
     * unsuccessful response is dropped silently and a failure is only logged.
     */
    fun startWorkoutDotsUpdate(context: Context, startDate: DateTime, endDate: DateTime, scope: String, scopeKey: String) {

        ServiceGenerator().userApi.workoutDots(scope, scopeKey, DateUtils.formatDateToString(startDate), DateUtils.formatDateToString(endDate))
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
            {
                if (it.isSuccess) {
                    // data!! assumes every successful response carries a list; a null one throws
                    // inside the subscriber.
                    updateMarksFromApi(it.data!!, scope, scopeKey)
                }
            },
            {
                val errorMessage = String.format("WorkoutDots Error: \n%s", Log.getStackTraceString(it))
                Log.e("WORKOUT_LIST", errorMessage)
            })

    }

    /**
     * Redraws marks before caching, so the calendar updates even though the repository write
     * happens afterwards.
     */
    private fun updateMarksFromApi(workoutDots: List<WorkoutDot>, scope: String, scopeKey: String) {

        workoutDots.forEach {
            Marks.refreshCustomMark(it.date, it.color, it.isFilled, true)
        }

        BaseDataRepository().saveWorkoutDotsContainer(scope, scopeKey, workoutDots)

    }

    /**
     * Adds or removes the in-progress marker for one date, the same markers startWorkoutListUpdate
     * checks.
     */
    fun setWorkoutUpdateForDate(date: DateTime, updateInProgress: Boolean) {
        if (updateInProgress)
            BaseDataRepository().setWorkoutUpdate(date)
        else
            BaseDataRepository().removeWorkoutUpdate(date)
    }

    /**
     * Both requests run asynchronously, so either may finish first; force only bypasses the list
     * refresh's in-progress check.
     */
    fun startWorkoutListAndDotsUpdate(context: Context, start: DateTime, end: DateTime, scope: String, scopeKey: String, force: Boolean = false) {
        startWorkoutListUpdate(context, start, end, scope, scopeKey, force)
        startWorkoutDotsUpdate(context, start, end, scope, scopeKey)
    }

    /**
     * Saves fetched workouts for the range, replacing older ones, and clears the range's
     * in-progress markers once that save reports back.
     */
    fun startWorkoutListUpdate(context: Context, start: DateTime, end: DateTime, scope: String, scopeKey: String, force: Boolean = false) {

        val repository = BaseDataRepository()

        // The duplicate check looks only at the start date, so a different range sharing that
        // start is also skipped unless force is true.
        if (!force && repository.checkWorkoutUpdateExists(start)) {
            return
        }

        // Marking before the request stops a second call arriving during the fetch from issuing
        // the same request.
        repository.setWorkoutUpdates(start, end)

        ServiceGenerator().userApi.getWorkoutListRx(scope, scopeKey, DateUtils.formatDateToString(start), DateUtils.formatDateToString(end), false, false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                {
                    if (it.isSuccess) {
                        // Markers stay set until the save callback runs, so the range reads as in
                        // progress until the new data is stored.
                        WorkoutRepository().saveWorkoutAndRemoveOld(it.data!!, start, end, scopeKey) {
                            repository.removeWorkoutUpdates(start, end)
                        }
                    } else {
                        repository.removeWorkoutUpdates(start, end)
                        ToastUtil.show(it.errorDescription)
                    }
                },
                {
                    // Transport failures clear the markers with an error code that separates
                    // no-connectivity from server problems, letting observers of the markers tell
                    // the cases apart.
                    repository.removeWorkoutUpdates(start, end, when (it is NoConnectivityException) {
                        true -> Constants.WorkoutErrors.ConnectionError.value
                        else -> Constants.WorkoutErrors.ServerError.value
                    })
                })

    }

    /**
     * Looks up this app's own package; versionName!! throws if the package declares no version
     * name.
     */
    fun getAppVersion(context: Context): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName!!

    /**
     * Records the fetch time on every successful emission, before the null check, and caches the
     * result only when it is non-null; on error the callback receives null and the timestamp is
     * left unchanged.
     */
    fun getMaintenanceData(action: (Maintenance?) -> Unit) {
        ServiceGenerator().basicApi.getMaintenanceData(AppConfig.FINALSURGE_STATUS_URL)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
            {
                AppConfig.lastMaintenanceUpdate = Date()
                if (it != null)
                    BaseDataRepository().saveMaintenance(it)
                action(it)
            }, { action(null) })
    }

    /**
     * Icon codes map as 1 running, 2 cycling, 3 swimming; any other code is Undefined.
     */
    fun getWorkoutSportByIcon(image: Int) = when (image) {
        2 -> Constants.WorkoutBuilderTypes.SportType.Cycling
        1 -> Constants.WorkoutBuilderTypes.SportType.Running
        3 -> Constants.WorkoutBuilderTypes.SportType.Swimming
        else -> Constants.WorkoutBuilderTypes.SportType.Undefined
    }

    /**
     * Uses the same icon codes as getWorkoutSportByIcon to choose the localized activity title.
     */
    fun getWorkoutSportTitleByIcon(image: Int) = localized(when (image) {
        2 -> "msg_activity_bike"
        1 -> "msg_activity_run"
        3 -> "msg_activity_swim"
        else -> ""
    })


    //region COACH IS EXPIRED FUNCTIONS

    fun checkCoachStatus(onResponse: (CoachSubscriptionInfo?, Boolean) -> Unit, onError: (Throwable) -> Unit, onComplete: () -> Unit) {

        // The Boolean handed to onResponse is true when the server reports failure, and data is
        // still passed along in that case; transport errors go to onError instead.
        ServiceGenerator().userApi.coachStatusCheck()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { response ->
                    onResponse(response.data, !response.isSuccess)
                },
                { onError(it) },
                { onComplete() }
            )
    }

    fun coachIsExpired(onExpired: (String?, Boolean) -> Unit) {
        // Network errors and completion are ignored here, so onExpired runs only when a response
        // arrives, with a null expiry when the response has no data.
        checkCoachStatus({ info, isFailed -> onExpired(info?.expires, isFailed) }, { /*ignore error*/ }, { /*ignore and complete*/ })
    }

    //endregion

    fun updateAzureRegistration(context: Context) {

        // Builds a new one-time request on every call rather than unique work, so repeated calls
        // queue repeated registration runs.
        val registrationWorker = OneTimeWorkRequest.from(RegistrationIntentServiceWorker::class.java)

        WorkManager.getInstance(context).enqueue(registrationWorker)
    }
}
