/*
 * Covers the workout settings screens opened through the workoutSettings helper. These are the
 * zones list, which hands a zone set's edit page to the browser activity, and the structured
 * workout thresholds screen, whose dialog choices are saved to the server and read back per sport.
 * One test uses ZoneList alone to check that zones are set independently.
 */
package com.bradetia.FinalSurge.settings

import android.view.View
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.activities.Other.StructuredWorkoutsSettingsActivity
import com.bradetia.FinalSurge.UI.activities.Workouts.WorkoutZonesActivity
import com.bradetia.FinalSurge.models.ZoneList
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.util.IntentConstants
import com.shawnlin.numberpicker.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class WorkoutSettingsTest : SettingsTest() {

    @Test
    fun showsTheHeartRateZones() {
        val zones = workoutSettings("msg_hr_power_pace_zones", WorkoutZonesActivity::class.java)
        waitFor { shown(zones, "Recovery") != null }
        // A tap on a zone row opens the set's edit page, for the run's heart rate set.
        tap(zones, "Recovery")
        // single() fails the test unless the server returns exactly one zone set for this query,
        // and that set's key must end the browser URL.
        val key = ServiceGenerator().userApi.zoneList(server.userKey(email), "1", null, null).blockingFirst().data!!.single().key
        val url = next(zones, BrowserActivity::class.java).intent.getStringExtra(IntentConstants.PARAMETER_URL)!!
        assertTrue(url, url.endsWith("&r=https://log.service.example/app/zones?key=$key"))
    }

    @Test
    fun setsOneZoneAtATime() {
        // Setting a zone leaves the zones after it as they were.
        val zones = ZoneList().apply {
            // Zone 3 is set before zone 2, so the asserts on zone 3 show that the later writes to
            // zone 2 left it alone.
            setZoneName(3, "Tempo"); setZoneName(2, "Endurance")
            setZoneLow(3, 150f); setZoneLow(2, 130f)
            setZoneHigh(3, 170f); setZoneHigh(2, 149f)
        }
        assertEquals("Tempo", zones.getZoneName(3))
        assertEquals(150f, zones.getZoneLow(3))
        assertEquals(170f, zones.getZoneHigh(3))
    }

    @Test
    fun savesTheThresholdHeartRate() {
        val screen = workoutSettings("msg_structured_workouts_ftp_thresholds", StructuredWorkoutsSettingsActivity::class.java)
        waitFor { shown(screen, text("settings_threshold_hr")) != null }
        // Power is made the default target; the heart rate edit, left unticked, keeps it so.
        tap(screen, text("settings_rftpw"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.checkboxText).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_done).performClick()
        idle()
        tap(screen, text("settings_threshold_hr"))
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<NumberPicker>(R.id.integer_picker).value = 165
        dialog.findViewById<View>(R.id.action_done).performClick()
        idle()
        // Reopening this dialog and closing it untouched checks that the heart rate change did not
        // move the target back; the final assert expects power as the only target.
        tap(screen, text("settings_rftpw"))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.action_done).performClick()
        idle()
        screen.findViewById<View>(R.id.actionSave).performClick()
        // The screen finishing is the signal that the save completed; the server is read only
        // after it.
        until { screen.isFinishing }
        val key = server.userKey(email)!!
        val running = ServiceGenerator().userApi.athleteBuilderSettings(key).blockingFirst().data!!.first { it.sport == "running" }
        assertEquals(165f, running.settings!!.hr_threshold)
        assertEquals(listOf("power"), running.targetPreferences!!.targets!!.toList())
    }
}
