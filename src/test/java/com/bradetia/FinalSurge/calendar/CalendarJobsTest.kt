/*
 * Exercises the calendar screens end to end. Tests seed workouts on the test server through the
 * user API and sign in. They then drive the day pager, the month and year pickers, the add/edit
 * form and the card menus. Each test checks both the server's list for a day and the cards the app
 * shows. seed and serverDay bypass the UI, so each test drives only the step under test through
 * it. showDay forces a day page to reload and waits until its cards match. The calendar config,
 * the marks and Realm outlive a test, so login first resets the dates and the WorkoutUpdate
 * records. The last three tests check request and model logic built from JSON alone, without any
 * screen.
 */
package com.bradetia.FinalSurge.calendar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.AddWorkoutActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.QuickWorkoutCompleteActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutMergeActivity
import com.bradetia.FinalSurge.UI.fragments.Calendars.MonthlyCalendarFragment
import com.bradetia.FinalSurge.UI.fragments.Calendars.YearlyCalendarFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DialogListFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.extensions.convertToWorkoutDotsDate
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.WorkoutUpdate
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.requestModels.QuickWorkoutCompleteRequest
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Measurements
import com.bradetia.FinalSurge.views.WorkoutDayLayoutView
import com.google.gson.Gson
import com.mikesu.horizontalexpcalendar.common.Config
import com.mikesu.horizontalexpcalendar.common.Marks
import com.mikesu.horizontalexpcalendar.common.Utils
import com.shawnlin.numberpicker.NumberPicker
import io.realm.Realm
import java.time.Duration
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class CalendarJobsTest : ServerTest() {

    /**
     * A new ServiceGenerator is made on each use, so nothing built for an earlier test is reused.
     */
    private val api get() = ServiceGenerator().userApi
    /**
     * Valid only after sign-in; the !! throws if a test reads it earlier.
     */
    private val me get() = AppConfig.preferencesService.currentUserKey!!

    /** Saves a workout on the server as the app's form sends it (a run unless [type] says otherwise); returns its key. */
    private fun seed(date: DateTime, activity: String, name: String = "Workout", type: String = "1"): String {
        // The activity argument is spliced into the Activity object as raw JSON fields, so callers
        // pass comma-separated pairs without braces; for example, planned(5) gives
        // "planned_amount":5,"planned_amount_type":"mi". The name goes in unescaped, so it must
        // not contain quotes.
        val json = """{"workout_date":"${date.toString("yyyy-MM-dd")}T00:00:00","name":"$name","Activity":{"activity_type_key":"$type",$activity}}"""
        // The JSON is decoded into the same request class the form uses and saved in athlete mode
        // for the signed-in user. The delete test uses the returned key to remove the workout
        // behind the app's back.
        return api.saveWorkout(Scope.ATHLETE_MODE, me, Gson().fromJson(json, SaveWorkoutRequest::class.java)).blockingFirst().newWorkoutKey!!
    }

    /**
     * The start and end dates are the same, so the server returns a single day's workouts.
     */
    private fun serverDay(date: DateTime): List<Workout> = date.toString("yyyy-MM-dd").let {
        api.getWorkoutListRx(Scope.ATHLETE_MODE, me, it, it, false, false).blockingFirst().data!!
    }

    /**
     * Day pages are tagged with their date in dots format. This finds a date's page only while the
     * pager has it built, and returns null otherwise.
     */
    private fun dayView(main: MainActivity, date: DateTime): WorkoutDayLayoutView? =
            main.workoutListFragment!!.view!!.findViewWithTag(date.toDate().convertToWorkoutDotsDate())

    /** The texts of the cards shown on a day page. */
    private fun cards(day: WorkoutDayLayoutView): List<String> {
        val list = day.findViewById<ViewGroup>(R.id.rvActivities)
        // The names come in the list's display order, which the reorder test relies on.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.workout_name).text.toString() }
    }

    /**
     * Signs in with the calendar at today and no day left marked as loading by an earlier test, as
     * a fresh start of the app has them (the calendar's config and the Realm stand-in are statics).
     */
    private fun login(): MainActivity {
        // Both dates are reset, because selection and scroll position are separate statics and
        // either one could leave the pager on another day.
        Config.selectionDate = DateTime()
        Config.scrollDate = DateTime()
        Realm.getDefaultInstance().executeTransaction { it.where(WorkoutUpdate::class.java).findAll().deleteAllFromRealm() }
        return signIn()
    }

    /** Lets the main looper's clock run, so delayed posts (ripples, reloads) happen. */
    private fun idle(ms: Long = 300) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Pulls the day page to refresh and waits until its refresh spinner is gone and it shows the given cards. */
    private fun showDay(main: MainActivity, date: DateTime, vararg names: String): WorkoutDayLayoutView {
        waitFor { dayView(main, date) != null }
        // updateDayInfo starts the reload. The wait needs both the expected cards and the spinner
        // off, since the old cards can still match while a reload is running. Each round idles 50
        // ms so that posted updates run, and the page is looked up afresh in case the pager
        // rebuilt it.
        dayView(main, date)!!.updateDayInfo()
        waitFor { idle(50); cards(dayView(main, date)!!) == names.toList() && !dayView(main, date)!!.findViewById<SwipeRefreshLayout>(R.id.refreshDay).isRefreshing }
        return dayView(main, date)!!
    }

    private fun card(day: WorkoutDayLayoutView, name: String): View {
        val list = day.findViewById<ViewGroup>(R.id.rvActivities)
        // The name must match exactly. first throws if no card has it, and with duplicate names it
        // returns the top one.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewById<TextView>(R.id.workout_name).text == name }
    }

    /** The view of the dialog fragment of this type that the screen shows. */
    private fun dialogView(screen: AppCompatActivity, type: Class<*>): View {
        // A dialog fragment is added to the manager before its view exists, so the wait also
        // requires the view.
        waitFor { screen.supportFragmentManager.fragments.any { type.isInstance(it) && it.view != null } }
        return screen.supportFragmentManager.fragments.first { type.isInstance(it) }.view!!
    }

    /** Picks a day in the month picker that the fragment manager shows. */
    private fun pickDay(main: MainActivity, date: DateTime): MonthlyCalendarFragment {
        val fm = main.supportFragmentManager
        waitFor { fm.findFragmentByTag(MonthlyCalendarFragment.TAG)?.view != null }
        return (fm.findFragmentByTag(MonthlyCalendarFragment.TAG) as MonthlyCalendarFragment).also {
            // The day is picked by calling the fragment directly instead of tapping a cell, so any
            // date can be chosen whatever month is shown. Callers that copy or move then tap
            // toolbar_today on the returned fragment. The same-day test instead expects the
            // refusal straight after the pick.
            it.onDayOfMonthSelected(date.year, date.monthOfYear, date.dayOfMonth, false)
            idle()
        }
    }

    /** Opens a card's menu and taps one of its items. */
    private fun cardMenu(day: WorkoutDayLayoutView, name: String, item: String) {
        card(day, name).findViewById<View>(R.id.btnMoreMenu).performClick()
        // Items are found by their visible label, so callers pass the English menu texts.
        tapDialogText(item)
    }

    private fun planned(miles: Int) = "\"planned_amount\":$miles,\"planned_amount_type\":\"mi\""
    /**
     * Miles are written as JSON integers. completed also fixes the duration at 2400 s, so
     * completed(8) is eight miles in 40 minutes.
     */
    private fun completed(miles: Int) = "\"amount\":$miles,\"amount_type\":\"mi\",\"duration\":2400"

    @Test
    fun browseCalendarShowsWorkoutsAndDots() {
        val main = login()
        val today = DateTime()
        val tomorrow = today.plusDays(1)
        seed(today, planned(5), "Easy five")
        seed(tomorrow, completed(8), "Long ride", "2")
        showDay(main, today, "Easy five")
        // Elvis binds tighter than !=, so a missing mark counts as colour 0. The wait holds only
        // once both dates carry a coloured mark.
        waitFor { Marks.getMark(today)?.color ?: 0 != 0 && Marks.getMark(tomorrow)?.color ?: 0 != 0 }

        // The month picker, and from it the year picker, take the day list to the picked date.
        val list = main.workoutListFragment!!.view!!
        val fm = main.supportFragmentManager
        list.findViewById<View>(R.id.tvActionViewYear).performClick()
        waitFor { fm.findFragmentByTag(MonthlyCalendarFragment.TAG)?.view != null }
        fm.findFragmentByTag(MonthlyCalendarFragment.TAG)!!.view!!.findViewById<View>(R.id.toolbar_year).performClick()
        waitFor { fm.findFragmentByTag(YearlyCalendarFragment.TAG)?.view != null }
        (fm.findFragmentByTag(YearlyCalendarFragment.TAG) as YearlyCalendarFragment).onDayOfMonthSelected(tomorrow.year, tomorrow.monthOfYear, tomorrow.dayOfMonth, false)
        // The pager's current item must equal the index Utils computes for tomorrow; idling lets
        // the scroll finish.
        waitFor { idle(50); list.findViewById<ViewPager>(R.id.dailyActivities).currentItem == Utils.daysPositionFromDate(tomorrow) }
        // A ride shows its speed.
        assertEquals("mph", card(showDay(main, tomorrow, "Long ride"), "Long ride").findViewById<TextView>(R.id.activity_pace_dim).text.toString())

        list.findViewById<View>(R.id.ivActionViewWeek).performClick()
        // Week view shows the week pager and hides the day pager, as the next line asserts.
        waitFor { idle(100); list.findViewById<View>(R.id.vpActivities).visibility == View.VISIBLE }
        assertEquals(View.GONE, list.findViewById<View>(R.id.dailyActivities).visibility)
        val weeks = list.findViewById<ViewGroup>(R.id.vpActivities)
        // The week of the picked day totals its completed miles.
        waitFor { idle(100); views(weeks).any { it.id == R.id.completed_total_distance && (it as TextView).text.startsWith("8") } }
    }

    @Test
    fun addAndEditWorkout() {
        val main = login()
        val today = DateTime()
        main.workoutListFragment!!.view!!.findViewById<View>(R.id.ivActionAddWorkout).performClick()
        val add = next(main, AddWorkoutActivity::class.java)
        add.findViewById<View>(R.id.select_activity).performClick()
        val types = dialogView(add, DialogListFragment::class.java)
        val items = types.findViewById<ListView>(R.id.itemsView)
        // performItemClick needs a row view, so getView builds row 0. That picks the first
        // activity type, which the server check below expects to be Run.
        items.performItemClick(items.adapter.getView(0, null, items), 0, 0)
        types.findViewById<View>(R.id.dialog_confirm_action).performClick()
        idle()
        waitLoaded(add)
        add.findViewById<View>(R.id.plannedResultsSection).performClick()
        add.findViewById<View>(R.id.plannedResultsDistanceContainer).performClick()
        val distance = dialogView(add, EditComplexValueFragment::class.java)
        // A 1,500 m run: past 999 the picker's text has no grouping, so the value is kept.
        distance.findViewById<NumberPicker>(R.id.distance_integer_part).value = 1500
        // Unit index 2 is the unit the saved workout reports as "m", according to the check below.
        distance.findViewById<NumberPicker>(R.id.distance_type).value = 2
        distance.findViewById<View>(R.id.action_done).performClick()
        idle()
        add.findViewById<View>(R.id.heartRateZoneSection).performClick()
        // The zone rows appear once the section is opened.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.heartRateZoneContainer01).visibility)
        add.findViewById<View>(R.id.heartRateZoneContainer01).performClick()
        val zone = dialogView(add, EditComplexValueFragment::class.java)
        zone.findViewById<NumberPicker>(R.id.duration_minutes_picker).value = 10
        zone.findViewById<View>(R.id.action_done).performClick()
        idle()
        val zoneTime = add.findViewById<TextView>(R.id.heartRateZoneValue01).text.toString()
        // Any text other than "-" counts as a set zone time. The text is kept so the edit form can
        // be compared with it later.
        assertTrue(zoneTime, zoneTime != "-")
        add.findViewById<View>(R.id.feltGood).performClick()
        add.findViewById<EditText>(R.id.workoutNameValue).setText("Morning run")
        add.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { serverDay(today).map { it.name } == listOf("Morning run") }
        val saved = serverDay(today)[0].activities!![0]!!
        // Planned amount 1500 with unit "m" shows that the picker values reached the request
        // unchanged.
        assertEquals(listOf("Run", 1500.0, "m"), listOf(saved.activityTypeName, saved.plannedAmount, saved.plannedAmountType))
        assertEquals(Measurements.Feeling.Good.value, serverDay(today)[0].felt)
        // The form closes and refreshes the day itself, without a pull on the day page.
        waitTicking { add.isFinishing }
        waitFor { idle(50); dayView(main, today)?.let { cards(it) } == listOf("Morning run") }

        val day = dayView(main, today)!!
        // Edit reopens the same form for the saved workout. Its zone value must load back to
        // exactly the text shown at save time.
        card(day, "Morning run").findViewById<View>(R.id.btnEdit).performClick()
        val edit = next(main, AddWorkoutActivity::class.java)
        idle()
        waitLoaded(edit)
        assertEquals("Morning run", edit.findViewById<EditText>(R.id.workoutNameValue).text.toString())
        waitFor { idle(50); edit.findViewById<TextView>(R.id.heartRateZoneValue01).text.toString() == zoneTime }
        edit.findViewById<EditText>(R.id.workoutNameValue).setText("Evening run")
        edit.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { serverDay(today).map { it.name } == listOf("Evening run") }
        waitTicking { edit.isFinishing }
    }

    @Test
    fun reorderTheWorkoutsOfADay() {
        val main = login()
        val today = DateTime()
        seed(today, planned(5), "First")
        seed(today, planned(3), "Second")
        card(showDay(main, today, "First", "Second"), "Second").findViewById<View>(R.id.btnEdit).performClick()
        val edit = next(main, AddWorkoutActivity::class.java)
        idle()
        waitLoaded(edit)
        edit.findViewById<View>(R.id.workout_order_container).performClick()
        val order = dialogView(edit, EditComplexValueFragment::class.java)
        // Position 0 in the order picker moves this workout to the front of its day, so the server
        // order flips.
        order.findViewById<NumberPicker>(R.id.time_display_picker).value = 0
        order.findViewById<View>(R.id.action_done).performClick()
        edit.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { serverDay(today).map { it.name } == listOf("Second", "First") }
        // The app must show the new order after a reload, not only store it on the server.
        showDay(main, today, "Second", "First")
    }

    @Test
    fun quickCompletePlannedWorkout() {
        val main = login()
        val today = DateTime()
        seed(today, planned(5), "Tempo")
        val day = showDay(main, today, "Tempo")
        // Completing as planned copies the planned five miles into the completed amount, and a
        // workoutCompletion of 1 marks the workout done.
        card(day, "Tempo").findViewById<View>(R.id.workout_quick_complete).performClick()
        val quick = next(main, QuickWorkoutCompleteActivity::class.java)
        quick.findViewById<View>(R.id.complete_as_planned).performClick()
        quick.findViewById<View>(R.id.felt_poor).performClick()
        quick.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { serverDay(today).single().workoutCompletion == 1 }
        assertEquals(5.0, serverDay(today).single().activities!![0]!!.amount!!.toDouble(), 0.01)
        assertEquals(Measurements.Feeling.Poor.value, serverDay(today).single().felt)
    }

    @Test
    fun copyAndMoveFromCardMenu() {
        val main = login()
        val today = DateTime()
        seed(today, planned(5), "Easy five")
        val day = showDay(main, today, "Easy five")
        cardMenu(day, "Easy five", "Copy")
        pickDay(main, today.plusDays(1)).view!!.findViewById<View>(R.id.toolbar_today).performClick()
        waitFor { serverDay(today.plusDays(1)).map { it.name } == listOf("Easy five") }
        // A copy leaves the source day with its workout.
        assertEquals(1, serverDay(today).size)
        // The copy goes on to re-order the days under the screen's loading overlay.
        waitLoaded(main)

        cardMenu(day, "Easy five", "Move")
        pickDay(main, today.plusDays(2)).view!!.findViewById<View>(R.id.toolbar_today).performClick()
        // A move empties today and puts the workout two days ahead.
        waitFor { serverDay(today).isEmpty() && serverDay(today.plusDays(2)).size == 1 }
    }

    @Test
    fun sendToGarminAndDeleteFromCardMenu() {
        val main = login()
        val today = DateTime()
        seed(today, planned(5), "Easy five")
        val day = showDay(main, today, "Easy five")
        cardMenu(day, "Easy five", "Send to Garmin")
        waitFor { serverDay(today).single().garminSyncTime != null }
        // The server sets the sync time first. The card's sync icon shows only after the day
        // reloads.
        waitFor { idle(50); card(day, "Easy five").findViewById<View>(R.id.workoutGarminSync).visibility == View.VISIBLE }

        cardMenu(day, "Easy five", "Delete")
        // The confirmation button is also labelled Delete.
        tapDialogText("Delete")
        waitFor { serverDay(today).isEmpty() }
        waitFor { idle(50); cards(dayView(main, today)!!).isEmpty() }
    }

    @Test
    fun mergeAndUnmerge() {
        val main = login()
        val today = DateTime()
        seed(today, planned(5), "Plan")
        seed(today, completed(5), "Done")
        val day = showDay(main, today, "Plan", "Done")
        cardMenu(day, "Done", "Merge")
        val merge = next(main, WorkoutMergeActivity::class.java)
        val list = merge.findViewById<ViewGroup>(R.id.listView)
        // The screen reloads the day, under its refresh spinner, even when it shows the kept one.
        waitFor { idle(50); list.childCount == 1 && !merge.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        // Selecting the single candidate and then merging leaves one workout that can be split.
        // showDay below shows it under the name Plan.
        list.getChildAt(0).findViewById<View>(R.id.clickable_view).performClick()
        idle()
        list.getChildAt(0).findViewById<View>(R.id.btnMerge).performClick()
        waitFor { serverDay(today).size == 1 }
        assertTrue(serverDay(today).single().canSplit)

        showDay(main, today, "Plan")
        cardMenu(dayView(main, today)!!, "Plan", "Unmerge")
        // The unmerge confirmation's button reads Merge, so that is the text tapped.
        tapDialogText("Merge")
        waitFor { serverDay(today).size == 2 }
    }

    @Test
    fun saveWithoutActivityTypeAsksForOne() {
        val main = login()
        main.workoutListFragment!!.view!!.findViewById<View>(R.id.ivActionAddWorkout).performClick()
        val add = next(main, AddWorkoutActivity::class.java)
        add.findViewById<EditText>(R.id.workoutNameValue).setText("No type")
        add.findViewById<View>(R.id.toolbar_action_add).performClick()
        idle()
        // Without an activity type the save stops in the form: the snackbar shows and nothing
        // reaches the server.
        assertEquals(View.VISIBLE, add.findViewById<View>(R.id.select_activity_snackbar).visibility)
        assertTrue(serverDay(DateTime()).isEmpty())
    }

    @Test
    fun moveToTheSameDayIsRefused() {
        val main = login()
        val today = DateTime()
        seed(today, planned(5), "Easy five")
        cardMenu(showDay(main, today, "Easy five"), "Easy five", "Move")
        // Picking the same day shows the refusal at once, so there is no confirm tap.
        pickDay(main, today)
        assertTrue(shown(ShadowDialog.getLatestDialog().window!!.decorView, "This workout cannot be moved.") != null)
        assertEquals(1, serverDay(today).size)
    }

    @Test
    fun deletingAWorkoutGoneFromTheServerKeepsTheCard() {
        val main = login()
        val today = DateTime()
        val key = seed(today, planned(5), "Easy five")
        val day = showDay(main, today, "Easy five")
        // Deleting on the server first means the app's delete finds nothing.
        api.workoutDelete(Scope.ATHLETE_MODE, me, key).blockingFirst()
        cardMenu(day, "Easy five", "Delete")
        tapDialogText("Delete")
        waitFor { ShadowToast.getTextOfLatestToast()?.toString()?.contains("not found") == true }
        // The app reports "not found" by toast and keeps the card.
        assertEquals(listOf("Easy five"), cards(day))
    }

    @Test
    fun completeAsPlannedSwitchesBetweenPlannedAndCompletedValues() {
        // The planned values (5 mi, 3000 s) and the completed values (3 km, 1200 s) all differ, so
        // each switch can be seen in the request.
        val done = Gson().fromJson("""{"key":"k","workout_completion":1,"Activities":[{"planned_amount":5,"planned_amount_type":"mi",
            "planned_duration":3000,"amount":3,"amount_type":"km","duration":1200}]}""", Workout::class.java)
        val request = QuickWorkoutCompleteRequest().init(done)
        assertTrue(request.isWorkoutCompleted && request.hasPlannedData())
        request.updateFromPlannedValues()
        assertEquals(listOf(5.0, "mi", 3000.0), listOf(request.amount, request.amountType, request.duration))
        request.updateFromCompletedValues()
        assertEquals(listOf(3.0, "km", 1200.0), listOf(request.amount, request.amountType, request.duration))

        // An empty activity with completion 0 gives neither flag.
        val empty = QuickWorkoutCompleteRequest().init(Gson().fromJson("""{"workout_completion":0,"Activities":[{}]}""", Workout::class.java))
        assertFalse(empty.isWorkoutCompleted || empty.hasPlannedData())
    }

    @Test
    fun garminMarkShowsOnlyFromTodayOn() {
        // The sync time is fixed and only the workout date varies, so the icon depends on the date
        // alone: today shows it, yesterday does not.
        fun synced(date: DateTime) = Gson().fromJson("""{"garmin_sync_time":"2026-01-01T10:00:00","workout_date":"${date.toString("yyyy-MM-dd")}T00:00:00"}""", Workout::class.java)
        assertTrue(synced(DateTime()).showGarminSyncIcon())
        assertFalse(synced(DateTime().minusDays(1)).showGarminSyncIcon())
    }
}
