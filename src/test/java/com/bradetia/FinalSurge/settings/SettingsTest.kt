package com.bradetia.FinalSurge.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.shawnlin.numberpicker.NumberPicker
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Base of the settings jobs' tests: taps rows by the text a user reads on them. */
abstract class SettingsTest : ServerTest() {

    /** A new address each test, as the app keeps the consent of the addresses it saw. */
    protected val email = "ann${System.nanoTime()}@example.com"

    /** Opens the More tab and taps the row titled by the language key. */
    protected fun more(main: MainActivity, key: String) {
        main.findViewById<View>(R.id.action_more).performClick()
        // The row is looked up by its localized title, as the user reads it.
        tap(main, key.localized())
    }

    /** Signs in, opens the workout settings from More and taps the row titled by the language key; returns the screen it opens. */
    protected fun <T : Activity> workoutSettings(key: String, screen: Class<T>): T {
        val main = signIn(email)
        more(main, "msg_account_workout_settings")
        // Only the settings list is searched, so a matching text elsewhere is not tapped.
        tap(main, text(key), R.id.fragmentsContainer)
        return next(main, screen)
    }

    /** Lays the screen out, then taps the first view showing the text (or its clickable parent) under the given view. */
    protected fun tap(activity: Activity, text: String, under: Int = android.R.id.content) = tapText(activity.findViewById(under), text)

    /** Lays the screen out and returns the first view under the given one that shows the text, or null. */
    protected fun shown(activity: Activity, text: String, under: Int = android.R.id.content) = shown(activity.findViewById<View>(under), text)

    /** Picks the value in the open list picker and taps Done. */
    protected fun pick(value: String) {
        // The dialog opens after the tap's posted work runs.
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        val picker = dialog.findViewById<NumberPicker>(R.id.time_display_picker)
        // The value must be one of the picker's displayed values; the picker holds its index.
        picker.value = picker.displayedValues.indexOf(value)
        dialog.findViewById<View>(R.id.action_done).performClick()
        idle()
    }

    /** The user's settings as the server stand-in holds them. */
    protected fun serverSettings() = ServiceGenerator().userApi.settings().blockingFirst().data!!

    /**
     * The text the app shows for the language key.
     */
    protected fun text(key: String) = key.localized()

    /** Like waitFor, while the main looper's clock moves on too (delayed clicks, animations). */
    protected fun until(condition: () -> Boolean) = waitFor { idle(); condition() }

    /** Runs what is due on the main looper, and what a delayed click posts. */
    protected fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
}
