package com.bradetia.FinalSurge.coach

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.fragments.AthletesAndTeams.AthletesFragment
import com.bradetia.FinalSurge.UI.fragments.Main.AthletesTeamsFragment
import com.bradetia.FinalSurge.UI.fragments.Main.MoreFragment
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.MoreMenuItems
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import io.realm.Realm
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Helpers of the history, vitals and coach job tests. */
abstract class CoachJobsBase : ServerTest() {

    /**
     * The More menu (MoreMenuItems, an object) reads the user through a repository made once per JVM;
     * during each test its Realm is this test's, as it would be in an app that starts once.
     */
    private val menuRealm = UserRepository::class.java.getDeclaredField("mRealm").apply { isAccessible = true }
    /**
     * A getter, so each access reads the repository that MoreMenuItems holds at that moment rather
     * than one cached when the test class was made.
     */
    private val menuRepository get() = MoreMenuItems::class.java.getDeclaredField("userRepository").apply { isAccessible = true }.get(MoreMenuItems)
    /**
     * The Realm that the menu's repository held before this test; menuAsItWas puts it back.
     */
    private var realmBefore: Any? = null

    @Before
    fun menuReadsThisTestsUser() {
        // Saved before it is replaced, so that after the test the shared repository holds the
        // Realm it had before.
        realmBefore = menuRealm.get(menuRepository)
        // Opened on the test thread, so the menu reads the user that this test signed in.
        menuRealm.set(menuRepository, Realm.getDefaultInstance())
    }

    @After
    fun menuAsItWas() {
        menuRealm.set(menuRepository, realmBefore)
    }

    /** A fresh address, so that each test meets the consent dialog of a first sign-in. */
    protected fun email() = "u${System.nanoTime()}@example.com"

    /** Taps a view and lets the app's short tap delays pass. */
    protected fun tap(view: View) {
        view.performClick()
        // Runs every main-looper task posted within the next second, which covers the tap delays.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The dialog fragment that the activity shows last. */
    protected fun openDialog(activity: FragmentActivity): DialogFragment {
        // A dialog that is being dismissed is no longer resumed, so only a dialog on screen
        // counts.
        waitFor { activity.supportFragmentManager.fragments.any { it is DialogFragment && it.isResumed } }
        // When a confirmation opens over a menu dialog, both are resumed, and the newest one is
        // last.
        return activity.supportFragmentManager.fragments.last { it is DialogFragment && it.isResumed } as DialogFragment
    }

    /** Taps a bottom tab and returns its page once it is shown and has started loading. */
    protected fun <T : Fragment> tab(main: MainActivity, id: Int): T {
        main.findViewById<View>(id).performClick()
        // Tab pages are tagged with their menu id as text.
        waitFor { main.supportFragmentManager.findFragmentByTag(id.toString())?.isVisible == true }
        // One more second of looper time lets the page start its first load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentByTag(id.toString()) as T
    }

    /** Follows an activity that [from] starts for a result: runs [use] on it, then hands its result back to [from]. */
    protected fun <T : Activity> forResult(from: Activity, type: Class<T>, use: (T) -> Unit) {
        // The started intent is peeked first because nextStartedActivityForResult removes it from
        // the queue.
        waitFor { shadowOf(from).peekNextStartedActivityForResult() != null }
        val started = shadowOf(from).nextStartedActivityForResult
        assertEquals(type.name, started.intent.component?.className)
        // Robolectric does not launch started activities itself, so the child is built from the
        // very intent that was started.
        val child = Robolectric.buildActivity(type, started.intent).setup().get()
        use(child)
        // The result code and intent are read only once the child is finishing.
        waitTicking { child.isFinishing }
        // This delivers the child's result to onActivityResult of from, matched by the started
        // intent.
        shadowOf(from).receiveResult(started.intent, shadowOf(child).resultCode, shadowOf(child).resultIntent)
    }

    /** Signs in a coach account, paid for a period (until [until]) or not, as the stand-in's test calls set it. */
    protected fun coach(paid: Boolean, until: String = "2099-01-01T00:00:00Z"): MainActivity {
        val email = email()
        call("/RegisterUser", """{"email":"$email","password":"Secret12","first_name":"Cora","last_name":"Ames"}""")
        val key = server.userKey(email)
        server.setCoach(key, true)
        // An unpaid coach gets no paid-until date at all.
        if (paid) server.setCoachPaidUntil(key, until)
        val main = signIn(email)
        // Sign-in learns the subscription state asynchronously; this waits until the expiry flag
        // matches paid, so unpaid means expired.
        waitFor { AppConfig.isSubscriptionExpired() != paid }
        // Every coach has the team "Harriers", which later steps expect as the only team.
        call("/TeamSave", """{"team_name":"Harriers"}""")
        return main
    }

    /** Taps the More row with the given title. */
    protected fun tapMoreRow(main: MainActivity, title: String) {
        tapText(tab<MoreFragment>(main, R.id.action_more).requireView(), title)
    }

    /** A paid coach with a team and an athlete in it who accepted the invitation, in coach view; returns the team key. */
    protected fun coachWithAthlete(main: MainActivity): String {
        // The coach's only team is the Harriers team made in coach().
        val team = call("/TeamList").getAsJsonArray("data")[0].asJsonObject["team_key"].asString
        // The address is kept in athleteEmail, so tests can look the athlete up on the server
        // later.
        val athlete = account(email().also { athleteEmail = it }, "Abe", "Runner")
        call("/CoachInvite", """{"invite_email_csv":"$athleteEmail","initial_team_key":"$team"}""")
        // The athlete accepts with their own token, naming the signed-in coach's key.
        call("/CoachAccept?coach_user_key=${AppConfig.preferencesService.currentUserKey}", token = athlete)
        tapMoreRow(main, "View as coach")
        waitFor { main.supportFragmentManager.findFragmentByTag(R.id.action_athletes.toString())?.isVisible == true }
        // The athletes tab loads the teams, then the team's athletes: wait until it lists the athlete.
        val athletes = athletesTeams(main).adapter!!.getItem(0) as AthletesFragment
        // One row: the athlete who just accepted.
        waitFor { athletes.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        return team
    }

    protected var athleteEmail = ""

    protected fun athletesTeams(main: MainActivity) = main.supportFragmentManager.findFragmentByTag(R.id.action_athletes.toString()) as AthletesTeamsFragment

    /** Calls the server stand-in as the signed-in user or another one, for data the job under test only reads. */
    protected fun call(path: String, body: String? = null, token: String = XAppToken.sharedAppToken.token): JsonObject {
        // A trailing slash on the base URL is trimmed, so the joined URL has a single slash.
        val c = URL(System.getProperty("app.server.url").trimEnd('/') + path).openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        // A body makes the request a JSON POST; without one it is a GET.
        if (body != null) {
            c.requestMethod = "POST"
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        // Reading the input stream sends the request; a status of 400 or above makes
        // getInputStream throw.
        return JsonParser.parseString(c.inputStream.use { String(it.readBytes()) }).asJsonObject
    }

    /** Signs up and signs in another account on the stand-in; returns its token. */
    protected fun account(email: String, first: String, last: String): String {
        call("/RegisterUser", """{"email":"$email","password":"Secret12","first_name":"$first","last_name":"$last"}""")
        // The token is read from data.token of the login reply.
        return call("/login", """{"email":"$email","password":"Secret12"}""").getAsJsonObject("data")["token"].asString
    }
}
