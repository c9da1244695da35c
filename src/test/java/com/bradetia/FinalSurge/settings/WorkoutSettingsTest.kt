package com.bradetia.FinalSurge.settings

import android.view.View
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Other.StructuredWorkoutsSettingsActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutZonesActivity
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class WorkoutSettingsTest : SettingsTest() {

    @Test
    fun showsTheHeartRateZones() {
        val zones = workoutSettings("msg_hr_power_pace_zones", WorkoutZonesActivity::class.java)
        waitFor { shown(zones, "Recovery") != null }
    }

    @Test
    fun savesTheThresholdHeartRate() {
        val screen = workoutSettings("msg_structured_workouts_ftp_thresholds", StructuredWorkoutsSettingsActivity::class.java)
        waitFor { shown(screen, text("settings_threshold_hr")) != null }
        tap(screen, text("settings_threshold_hr"))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.integer_picker).value = 165
        dialog.findViewById<View>(R.id.action_done).performClick()
        idle()
        screen.findViewById<View>(R.id.actionSave).performClick()
        until { screen.isFinishing }
        val key = server.userKey(email)!!
        val running = ServiceGenerator().userApi.athleteBuilderSettings(key).blockingFirst().data!!.first { it.sport == "running" }
        assertEquals(165f, running.settings!!.hr_threshold)
    }
}
