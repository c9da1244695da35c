/*
 * Drives the app's background jobs end to end against the test server: the maintenance status
 * poll, coach subscription checks, push registration on sign-in and sign-out, and opening a tapped
 * notification. Each test signs in through the base class first. Where the app works on other
 * threads, the test waits on a condition rather than a fixed time. The maintenance tests share
 * helpers: one stores a maintenance window on the server, and the other runs the poll worker to
 * completion.
 */
package com.bradetia.FinalSurge.settings

import android.content.Intent
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.utils.WorkProgressUpdater
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Auth.SplashActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxActivity
import com.bradetia.FinalSurge.UI.activities.Maintenance.MaintenanceActivity
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.services.FSNotificationBroadcastReceiver
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.workers.MaintenanceUpdateWorker
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration
import java.time.Instant
import java.util.UUID
import java.util.concurrent.Executor

class BackgroundJobsTest : SettingsTest() {

    /**
     * Stores one maintenance window that starts at the given instant and lasts 30, with an English
     * reason whose title the blocking screen shows.
     */
    private fun maintenance(from: Instant) = server.setMaintenance(
        """[{"id":1,"from":"$from","expected_duration":30,"reason":[{"language":"en","title":"Database upgrade","description":"Back soon"}]}]""")

    /** Runs the status poll as WorkManager does: a worker made with its parameters, on a thread of its own. */
    private fun pollStatus(main: MainActivity) = Thread {
        val wm = WorkManagerImpl.getInstance(main)
        // The parameters carry a random id, no input data and no tags, and are on attempt 0. Work
        // the worker posts runs at once on the calling thread, while progress and foreground
        // updates go through the app's WorkManager database.
        val parameters = WorkerParameters(UUID.randomUUID(), Data.EMPTY, listOf(), WorkerParameters.RuntimeExtras(), 0,
            Executor { it.run() }, wm.workTaskExecutor, WorkerFactory.getDefaultWorkerFactory(),
            WorkProgressUpdater(wm.workDatabase, wm.workTaskExecutor), WorkForegroundUpdater(wm.workDatabase, wm.processor, wm.workTaskExecutor))
        // doWork is called directly, off the main thread as WorkManager would run it. join then
        // holds the test until the poll has returned.
        MaintenanceUpdateWorker(main.applicationContext, parameters).doWork()
    }.run { start(); join() }

    @Test
    fun maintenanceUnderWayBlocksTheApp() {
        val main = signIn(email)
        // The window began 60 seconds ago, so the poll finds maintenance under way.
        maintenance(Instant.now().minusSeconds(60))
        pollStatus(main)
        val blocked = next(main, MaintenanceActivity::class.java)
        // The title comes from the reason stored by maintenance().
        waitFor { blocked.findViewById<TextView>(R.id.eventTitle).text == "Database upgrade" }
    }

    @Test
    fun maintenanceAheadMarksTheMenuAndCountsDown() {
        val main = signIn(email)
        // The start is 305 seconds ahead, a few seconds beyond the five minutes the countdown is
        // expected to show.
        maintenance(Instant.now().plusSeconds(305))
        pollStatus(main)
        main.findViewById<View>(R.id.action_more).performClick()
        waitFor { main.findViewById<View>(R.id.maintenanceIcon).visibility == View.VISIBLE }
        // Leaving the app and coming back sets the countdown: its Timer thread warns five minutes ahead.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main)
        waitFor { main.window.decorView.texts().contains("Time left: 00:05:00") }
        assertNotNull(shown(main, "Time left: 00:05:00"))
        // The app must not open the blocking screen for maintenance that has not started.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /**
     * Registers the test's address as a user through the app's own API, then marks that user a
     * coach on the server. A null paidUntil leaves no paid date.
     */
    private fun registerCoach(paidUntil: String?) {
        ServiceGenerator().basicApi.registerUser(RegisterUser(email, "Secret12", "Ann", "Lee", null)).blockingFirst()
        val key = server.userKey(email)!!
        server.setCoach(key, true)
        paidUntil?.let { server.setCoachPaidUntil(key, it) }
    }

    @Test
    fun anUnpaidCoachStaysInTheAthleteView() {
        registerCoach(null)
        val main = signIn(email)
        // The unpaid state has to be known before the tap, or the switch could be refused only
        // because the user data had not loaded yet.
        waitFor { AppConfig.isSubscriptionExpired() }
        more(main, "msg_view_as_coach")
        assertFalse(AppConfig.isCoachModeActive())
    }

    @Test
    fun aPaidCoachSwitchesToTheCoachView() {
        registerCoach("2099-01-01T00:00:00Z")
        val main = signIn(email)
        // Waits until the paid end date has reached the locally stored user before trying the
        // switch.
        waitFor { UserRepository().user?.subscriptionEndDate != null }
        more(main, "msg_view_as_coach")
        waitFor { AppConfig.isCoachModeActive() && main.findViewById<View?>(R.id.action_athletes) != null }
    }

    @Test
    fun signingInRegistersTheDeviceForPushUnderTheUserAndSigningOutUnderNoOne() {
        val main = signIn(email)
        val prefs = PreferenceManager.getDefaultSharedPreferences(main)
        // Registration is detected only by the message the app logs under this tag, which carries
        // the tags the device registered with.
        fun registeredAs(tags: String) = ShadowLog.getLogsForTag("FCM_REGISTRATION").any { it.msg == "Azure TAGS: $tags" }
        waitFor { prefs.getString("registrationID", null) != null }
        assertTrue(registeredAs("userKey:${server.userKey(email)},email:$email"))
        assertEquals(FirebaseInstanceId.getInstance().token, prefs.getString("FCMtoken", null))
        val registration = prefs.getString("registrationID", null)
        // The stored registration ID is cleared so that the wait after sign-out can only pass once
        // sign-out has registered again and written the ID back.
        prefs.edit().remove("registrationID").apply()
        more(main, "action_logout")
        // After sign-out the device is registered under the unauthorized tag, and the registration
        // ID written back equals the one from sign-in.
        waitFor { registeredAs("userKey:unauthorized") && prefs.getString("registrationID", null) == registration }
    }

    @Test
    fun tappingAMailNotificationOpensTheMessage() {
        signIn(email)
        val app = RuntimeEnvironment.getApplication()
        // The payload's key_or_id is what must reach the mailbox as messageKey.
        FSNotificationBroadcastReceiver().onReceive(app, Intent().putExtra("jsonObject", """{"type":8,"key_or_id":"m1","text":"New mail"}"""))
        val started = shadowOf(app).nextStartedActivity
        // The tap opens the splash screen first, not the mailbox.
        assertEquals(SplashActivity::class.java.name, started.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, started).setup().get()
        // The splash, built from the started intent, leads through MainActivity to
        // MailboxActivity. The key must survive both hops.
        val mailbox = next(next(splash, MainActivity::class.java), MailboxActivity::class.java)
        assertEquals("m1", mailbox.intent.getStringExtra("messageKey"))
    }
}
