package com.bradetia.FinalSurge

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.bradetia.FinalSurge.UI.activities.Auth.AuthActivity
import com.bradetia.FinalSurge.UI.activities.Auth.SplashActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.services.PreferencesService
import localserver.LocalServer
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Base of the tests that run the app against the server stand-in, started on a free port for each test. */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own server.
     */
    protected val server = LocalServer()

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port. The app reads its server address from this
        // property, and tests append paths such as "Settings" straight onto it.
        System.setProperty("app.server.url", server.start(0))
        // A device always has its id; Robolectric's has none.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        // The app's singletons outlive a test in the sandbox: point them at this test's fresh preferences.
        PreferencesService(RuntimeEnvironment.getApplication())
        // A token left by an earlier test would make this one start signed in.
        XAppToken.sharedAppToken.clear()
        // Earlier tests' screens stay registered on the event bus and would call their stopped servers' ports
        // (another server there answers 401 and signs this test out): each test gets a new bus.
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // Unregistering first keeps the listener on the application's list once, not once per test
        // run in this process.
        BaseForegroundAppListener.get().let {
            RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(it)
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(it)
        }
        // WorkManager's singleton would keep the first test's app and preferences: give it this test's.
        (RuntimeEnvironment.getApplication() as App).workManagerConfiguration.let {
            // The executor is built from the same configuration so background work runs where that
            // configuration says.
            WorkManagerImpl.setDelegate(WorkManagerImpl(RuntimeEnvironment.getApplication(), it, WorkManagerTaskExecutor(it.taskExecutor)))
        }
    }

    @After
    fun stopServer() {
        server.stop()
        // No later code can reach the stopped server through a stale address.
        System.clearProperty("app.server.url")
    }

    /** Runs the main looper until the condition holds, while the app's background calls answer. */
    protected fun waitFor(condition: () -> Boolean) {
        // Real time, not the looper's clock: the server and the app's network threads run on real
        // threads.
        val end = System.currentTimeMillis() + 20000
        while (true) {
            // Runs only what is due now on the main looper, including results the background
            // threads have posted, without moving its clock.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Condition not reached in 20 s")
            // Gives the background threads time between polls; the condition is checked after each
            // pass, so an already true one returns at once.
            Thread.sleep(20)
        }
    }

    /** Waits as waitFor does while the clock moves on, so that what the app posts for later (taps, closing screens) runs. */
    protected fun waitTicking(condition: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); condition() }

    /** Waits, as a user does, until the screen's loading overlay (its progress_bar) is gone. */
    protected fun waitLoaded(screen: Activity) = waitFor { screen.findViewById<View>(R.id.progress_bar)?.visibility != View.VISIBLE }

    /** Every view under [root], itself first, depth first. */
    protected fun views(root: View): Sequence<View> =
        sequenceOf(root) + if (root is ViewGroup) (0 until root.childCount).asSequence().flatMap { views(root.getChildAt(it)) } else emptySequence()

    /** Every text under a view, depth first. */
    protected fun View.texts() = views(this).filterIsInstance<TextView>().map { it.text.toString() }.toList()

    /** Lays out the window that [root] is in (lists fill their rows) and returns the shown text view under [root] holding the text, or null. */
    protected fun shown(root: View, text: String): View? {
        val window = root.rootView
        // Twice, every view afresh: lists laid out the first time bind their rows on the next pass.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            views(window).forEach { it.forceLayout() }
            // Exactly 1080 px wide, and up to 20000 px tall so a long list lays out all its rows
            // instead of one screen's worth.
            window.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
            window.layout(0, 0, 1080, window.measuredHeight)
        }
        // isShown also needs every ancestor visible, so texts on hidden pages or collapsed
        // sections do not count.
        return views(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text }
    }

    /** Taps the nearest view with a click listener holding the text shown under [root], then lets the app's short tap delays pass. */
    protected fun tapText(root: View, text: String) {
        var view = shown(root, text) ?: throw AssertionError("No view shows \"$text\" in " + root.texts())
        // Climbs from the text to the nearest ancestor that has a listener. With none, the cast
        // fails once the top of the tree is reached.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        // One second on the looper clock, so taps the app posts with a delay run before the caller
        // checks anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** Waits until the latest dialog shows the text, then taps it. */
    protected fun tapDialogText(text: String) {
        // A dialog without a window makes this throw, and that shows up as a failure.
        waitTicking { ShadowDialog.getLatestDialog()?.let { shown(it.window!!.decorView, text) } != null }
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, text)
    }

    /** Signs up on the server stand-in, then signs in on the app's login screen, accepting the consent; returns the main screen. */
    protected fun signIn(email: String = "ann@example.com", password: String = "Secret12"): MainActivity {
        // The account is created through the API, not the sign-up screen, so only sign-in goes
        // through the UI.
        ServiceGenerator().basicApi.registerUser(RegisterUser(email, password, "Ann", "Lee", null)).blockingFirst()
        val auth = Robolectric.buildActivity(AuthActivity::class.java, Intent().putExtra("fragment", "login")).setup().get()
        auth.findViewById<EditText>(R.id.edit_email).setText(email)
        auth.findViewById<EditText>(R.id.edit_password).setText(password)
        auth.findViewById<View>(R.id.log_in_button).performClick()
        // The consent is asked once per email.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || shadowOf(auth).peekNextStartedActivity() != null }
        if (ShadowDialog.getLatestDialog()?.isShowing == true) ShadowDialog.getLatestDialog().findViewById<View>(R.id.mConfirmAccept).performClick()
        // Sign-in starts the splash, and the splash starts the main screen.
        return next(next(auth, SplashActivity::class.java), MainActivity::class.java)
    }

    /** Waits for the activity that [from] starts, checks its class and starts it with the app's intent. */
    protected fun <T : Activity> next(from: Activity, type: Class<T>): T {
        waitFor { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        // The check is on the class the app's intent names, not on what the test builds.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }
}
