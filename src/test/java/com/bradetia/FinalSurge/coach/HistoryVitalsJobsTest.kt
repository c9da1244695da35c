package com.bradetia.FinalSurge.coach

import android.view.View
import android.widget.TextView
import com.bradetia.FinalSurge.BaseForegroundAppListener
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.Vitals.AddVitalsActivity
import com.bradetia.FinalSurge.UI.fragments.Main.HistoryChartsFragment
import com.bradetia.FinalSurge.UI.fragments.Main.VitalsFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.DatePickerDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.EditComplexValueFragment
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Filters
import com.bradetia.FinalSurge.util.Helpers
import com.shawnlin.numberpicker.NumberPicker
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HistoryVitalsJobsTest : CoachJobsBase() {

    /** A completed run shows in the history summary's totals. */
    @Test
    fun historyTabTotalsCompletedWorkouts() {
        val main = signIn(email())
        val me = AppConfig.preferencesService.currentUserKey
        call("/WorkoutSave?scope=USER&scope_key=$me", """{"workout_date":"${LocalDate.now()}","name":"Easy run",
            "Activity":{"activity_type_key":"1","duration":1800,"amount":5,"amount_type":"km"}}""")
        val history = tab<HistoryChartsFragment>(main, R.id.action_history)
        waitFor { history.view?.findViewById<TextView>(R.id.workout_result)?.text?.toString() == "1" }
        assertEquals("3.1", history.requireView().findViewById<TextView>(R.id.distance_result).text.toString())
    }

    /** The history range: past 7 days leaves out a run of 10 days ago, past 14 days counts it. */
    @Test
    fun historyRangeBoundsTheTotals() {
        val main = signIn(email())
        Helpers.selectedHistoryFilter = Filters.DateRangeFilter.PERIOD_PAST_7_DAYS
        val me = AppConfig.preferencesService.currentUserKey
        for (day in listOf(LocalDate.now(), LocalDate.now().minusDays(10)))
            call("/WorkoutSave?scope=USER&scope_key=$me", """{"workout_date":"$day","Activity":{"activity_type_key":"1","duration":1800}}""")
        val history = tab<HistoryChartsFragment>(main, R.id.action_history)
        val count = { history.view?.findViewById<TextView>(R.id.workout_result)?.text?.toString() }
        waitFor { count() == "1" }
        tap(history.requireView().findViewById(R.id.toolbarTitleLayout))
        tapText(openDialog(main).requireView(), "Past 14 days")
        waitFor { count() == "2" }
    }

    /** Turning the phone while the history's activity filter shows closes the filter, and the app goes on. */
    @Test
    fun turningThePhoneClosesTheHistoryFilter() {
        val main = signIn(email())
        val me = AppConfig.preferencesService.currentUserKey
        for (type in listOf("1", "2"))
            call("/WorkoutSave?scope=USER&scope_key=$me", """{"workout_date":"${LocalDate.now()}","Activity":{"activity_type_key":"$type","duration":1800}}""")
        val history = tab<HistoryChartsFragment>(main, R.id.action_history)
        waitFor { history.view?.findViewById<TextView>(R.id.workout_result)?.text?.toString() == "2" }
        // The no-connected-apps notice that a new account gets is skipped first.
        tapText(history.requireView(), "Skip")
        tap(history.requireView().findViewById(R.id.filter_icon))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        main.recreate()
        waitTicking { !ShadowDialog.getLatestDialog().isShowing }
    }

    /** Turning the phone while the no-connected-apps notice shows keeps the app going; the turned screen's notice can be skipped. */
    @Test
    fun turningThePhoneKeepsTheNoConnectedAppsNotice() {
        val main = signIn(email())
        val history = tab<HistoryChartsFragment>(main, R.id.action_history)
        waitFor { shown(history.requireView(), "Skip") != null }
        main.recreate()
        waitTicking { main.isDestroyed }
        tapText(tab<HistoryChartsFragment>(BaseForegroundAppListener.get().currentActivity as MainActivity, R.id.action_history).requireView(), "Skip")
    }

    /** The vitals tab lists the days stored on the server. */
    @Test
    fun vitalsTabListsStoredDays() {
        val main = signIn(email())
        val me = AppConfig.preferencesService.currentUserKey
        call("/DailyVitalsUpdate?user_key=$me", """{"date":"${LocalDate.now()}T00:00:00","steps":8123,"hr_resting":52}""")
        val vitals = tab<VitalsFragment>(main, R.id.action_vitals)
        waitFor { shown(vitals.requireView(), "8123") != null }
        // A stored day opens for editing, under its own title.
        tapText(vitals.requireView(), "8123")
        val edit = next(main, AddVitalsActivity::class.java)
        assertNotNull(shown(edit.findViewById(android.R.id.content), "Edit vitals"))
    }

    /** Saving a stored day again keeps the nutrition values the screen does not edit. */
    @Test
    fun editingVitalsKeepsTheirNutrition() {
        val main = signIn(email())
        val me = AppConfig.preferencesService.currentUserKey
        call("/DailyVitalsUpdate?user_key=$me", """{"date":"${LocalDate.now()}T00:00:00","steps":8123,
            "nutrition_total_calories":2400,"nutrition_total_carbs":310.0,"nutrition_total_fats":80.0,"nutrition_total_proteins":120.0}""")
        val vitals = tab<VitalsFragment>(main, R.id.action_vitals)
        waitFor { shown(vitals.requireView(), "8123") != null }
        tapText(vitals.requireView(), "8123")
        val edit = next(main, AddVitalsActivity::class.java)
        edit.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitTicking { edit.isFinishing }
        val saved = call("/DailyVitalsList?user_key=$me&startdate=${LocalDate.now()}&enddate=${LocalDate.now()}").getAsJsonArray("data")[0].asJsonObject
        assertEquals(listOf(310.0, 80.0, 120.0), listOf("carbs", "fats", "proteins").map { saved["nutrition_total_$it"].asDouble })
    }

    /** A resting heart rate and steps entered on the add-vitals screen are saved for today. */
    @Test
    fun addVitalsSavesRestingHeartRateAndSteps() {
        val main = signIn(email())
        val me = AppConfig.preferencesService.currentUserKey
        val vitals = tab<VitalsFragment>(main, R.id.action_vitals)
        // The tab loads the stored days: wait until it shows its (empty) list.
        waitTicking { vitals.view?.findViewById<View>(R.id.dataContainer)?.visibility == View.VISIBLE }
        tap(vitals.requireView().findViewById(R.id.addVitals))
        val add = next(main, AddVitalsActivity::class.java)
        tap(add.findViewById(R.id.vitals_resting_hr))
        val dialog = add.supportFragmentManager.fragments.filterIsInstance<EditComplexValueFragment>().single()
        dialog.requireView().findViewById<NumberPicker>(R.id.integer_picker).value = 48
        dialog.requireView().findViewById<View>(R.id.action_done).performClick()
        assertEquals("48 bpm", add.findViewById<TextView>(R.id.vitals_resting_hr_value).text.toString())
        // The next row can be tapped once the heart rate dialog is gone.
        waitFor { !dialog.isAdded }
        // Past 999 the picker's text has no grouping, so the value is kept.
        tap(add.findViewById(R.id.vitals_steps))
        val steps = openDialog(add).requireView()
        steps.findViewById<NumberPicker>(R.id.integer_picker).value = 9000
        steps.findViewById<View>(R.id.action_done).performClick()
        add.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitTicking { add.isFinishing }
        val saved = call("/DailyVitalsList?user_key=$me&startdate=${LocalDate.now()}&enddate=${LocalDate.now()}").getAsJsonArray("data")
        assertEquals(listOf(48, 9000), listOf(saved[0].asJsonObject["hr_resting"].asInt, saved[0].asJsonObject["steps"].asInt))
    }

    /** Turning the phone while the add-vitals date picker shows closes the picker; the date row opens it again. */
    @Test
    fun turningThePhoneClosesTheVitalsDatePicker() {
        val main = signIn(email())
        val vitals = tab<VitalsFragment>(main, R.id.action_vitals)
        waitTicking { vitals.view?.findViewById<View>(R.id.dataContainer)?.visibility == View.VISIBLE }
        tap(vitals.requireView().findViewById(R.id.addVitals))
        val add = Robolectric.buildActivity(AddVitalsActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        tap(add.get().findViewById(R.id.vitals_date))
        openDialog(add.get())
        add.recreate()
        waitFor { add.get().supportFragmentManager.fragments.none { it is DatePickerDialogFragment } }
        tap(add.get().findViewById(R.id.vitals_date))
        assertTrue(openDialog(add.get()) is DatePickerDialogFragment)
    }
}
