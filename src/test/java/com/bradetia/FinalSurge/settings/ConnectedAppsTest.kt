/*
 * Tests the Connected apps list and the Samsung Health link. HealthDataStore is filled or given a
 * connection error before each test and emptied after it. Each test opens the Samsung Health
 * screen from More, connects, and then checks what reaches the server for yesterday: daily steps,
 * an imported workout, or, when the health app is disabled, a refusal shown on screen. Server
 * checks poll the app's API until the data arrives, because saving and syncing run in the
 * background.
 */
package com.bradetia.FinalSurge.settings

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.activities.Health.HealthSamsungActivity
import com.bradetia.FinalSurge.UI.activities.Health.HealthSamsungSyncWorkoutsActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.models.Scope
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.util.IntentConstants
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Connected apps, and Samsung Health through the health-app stand-in. */
class ConnectedAppsTest : SettingsTest() {

    /**
     * Noon yesterday in local time, in epoch milliseconds: the start of yesterday plus 12 hours.
     */
    private val yesterdayNoon = LocalDate.now().minusDays(1).toDateTimeAtStartOfDay().plusHours(12).millis

    /**
     * Resetting after every test keeps records and connection errors from carrying into the next
     * test.
     */
    @After
    fun emptyTheHealthApp() = HealthDataStore.reset()

    private fun openSamsungHealth(main: MainActivity): HealthSamsungActivity {
        more(main, "msg_connected_apps")
        tap(main, "Samsung Health", R.id.fragmentsContainer)
        // The More row opens the connected-apps list inside the main screen, and tapping its
        // Samsung Health row starts a separate activity.
        return next(main, HealthSamsungActivity::class.java)
    }

    @Test
    fun listsTheConnectedAppsAndOpensTheFullList() {
        val main = signIn(email)
        more(main, "msg_connected_apps")
        assertNotNull(shown(main, "Samsung Health", R.id.fragmentsContainer))
        tap(main, main.getString(R.string.msg_view_all_connected_apps), R.id.fragmentsContainer)
        val browser = next(main, BrowserActivity::class.java)
        // The full list opens in the in-app browser, with the page address passed as its URL
        // extra.
        assertEquals("https://www.app-vendor.example/ConnectedApps?app=android", browser.intent.getStringExtra(IntentConstants.PARAMETER_URL))
    }

    @Test
    fun connectsAndSendsYesterdaysSteps() {
        // One step record of 8000 that runs one minute from noon yesterday, with no time offset.
        HealthDataStore.put("com.samsung.health.step_count", mapOf("start_time" to yesterdayNoon, "end_time" to yesterdayNoon + 60000, "time_offset" to 0L, "count" to 8000))
        val main = signIn(email)
        val screen = openSamsungHealth(main)
        tap(screen, text("action_connect"))
        waitFor { shown(screen, text("action_remove_sync")) != null }
        screen.findViewById<View>(R.id.actionSync).performClick()
        // Advancing the main looper 6 seconds lets the sync's delayed work run before the server
        // is polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        val key = server.userKey(email)!!
        val day = LocalDate.now().minusDays(1).toString()
        // The day string is yesterday as yyyy-MM-dd and is used as both ends of the range, so only
        // yesterday's vitals are read.
        waitFor { ServiceGenerator().userApi.dailyVitalsList(key, day, day).blockingFirst().data!!.any { it.steps == 8000 } }
    }

    @Test
    fun importsAnExerciseAsAWorkout() {
        // A 30-minute exercise (1800000 ms) starting at noon yesterday, with distance 5000.0 and
        // duration matching its start and end times.
        HealthDataStore.put("com.samsung.health.exercise", mapOf("start_time" to yesterdayNoon, "end_time" to yesterdayNoon + 1800000, "exercise_type" to 1002L, "distance" to 5000.0, "duration" to 1800000L))
        val main = signIn(email)
        val screen = openSamsungHealth(main)
        tap(screen, text("action_connect"))
        // The connection is saved in the background: its buttons show once it is.
        waitFor { shown(screen, text("action_remove_sync")) != null }
        screen.findViewById<View>(R.id.actionManageWorkouts).performClick()
        idle()
        val sync = next(screen, HealthSamsungSyncWorkoutsActivity::class.java)
        // Selecting the run type before syncing chooses which kind of exercise is imported.
        tap(sync, text("msg_activity_run"))
        sync.findViewById<View>(R.id.btnSync).performClick()
        val key = server.userKey(email)!!
        val day = LocalDate.now().minusDays(1).toString()
        // A non-empty athlete-mode list for yesterday shows the exercise arrived as a workout.
        waitFor { ServiceGenerator().userApi.getWorkoutListRx(Scope.ATHLETE_MODE, key, day, day, false, false).blockingFirst().data.orEmpty().isNotEmpty() }
    }

    @Test
    fun aDisabledHealthAppBlocksConnectingAndSaysWhy() {
        // PLATFORM_DISABLED is the error the connection attempt will report; the second argument
        // marks it as one with a resolution.
        HealthDataStore.setConnectionError(HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_DISABLED, true))
        val screen = openSamsungHealth(signIn(email))
        tap(screen, text("action_connect"))
        waitFor { screen.findViewById<TextView>(R.id.connectionError).text == text("action_enable_samsung_health") }
        // Besides the message, the connect button must be disabled so the user cannot retry until
        // the health app is enabled.
        assertFalse(screen.findViewById<View>(R.id.actionConnect).isEnabled)
    }
}
