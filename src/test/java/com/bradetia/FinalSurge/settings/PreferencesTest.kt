/*
 * Changes settings on the workout-settings screens through their list pickers and reads the result
 * back from the server. Each test waits for the screen's user to load before it taps a row.
 */
package com.bradetia.FinalSurge.settings

import com.bradetia.FinalSurge.UI.activities.Settings.SettingsNotificationsActivity
import com.bradetia.FinalSurge.UI.activities.Settings.SettingsUserPreferencesActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test

class PreferencesTest : SettingsTest() {

    @Test
    fun switchesToMetricUnits() {
        val prefs = workoutSettings("msg_user_preferences", SettingsUserPreferencesActivity::class.java)
        waitFor { prefs.mUser != null }
        tap(prefs, text("msg_measurement_units"))
        pick(text("msg_unit_metric"))
        waitFor { serverSettings().units == "Metric" }
    }

    @Test
    fun turnsOnDailyWorkoutEmails() {
        val screen = workoutSettings("msg_notifications", SettingsNotificationsActivity::class.java)
        waitFor { screen.mUser != null }
        tap(screen, text("title_email_upcoming_workouts"))
        pick(text("msg_daily"))
        // Notification choices are sent on leaving the screen, so the server is checked only after
        // going back.
        screen.onBackPressed()
        waitFor { serverSettings().emailUpcoming == "Daily" }
    }

    @Test
    fun textRemindersWithoutAPhoneNumberAreNotSaved() {
        val screen = workoutSettings("msg_notifications", SettingsNotificationsActivity::class.java)
        waitFor { screen.mUser != null }
        tap(screen, text("title_text_upcoming_workouts"))
        pick(text("msg_daily"))
        screen.onBackPressed()
        idle()
        // With no phone number the screen must stay open on back, and the server must keep a value
        // other than Daily.
        assertFalse(screen.isFinishing)
        assertNotEquals("Daily", serverSettings().textUpcoming)
    }
}
