/*
 * Drives the sign-in, sign-up, password-reset, consent and sign-out flows end to end through
 * Robolectric activities, against the test server behind app.server.url. Each test builds the
 * launcher or the auth screen and types into fields by id. It clicks buttons, then follows the
 * started activity, the latest dialog or the latest toast to check the next screen and the stored
 * state. Accounts are created straight through the API with register, so only the flow under test
 * runs through the UI. The token, preferences and Realm data are statics, so the @Before hook
 * resets the token and the consent answers before every test.
 */
package com.bradetia.FinalSurge.account

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Auth.AuthActivity
import com.bradetia.FinalSurge.UI.activities.Auth.IntroActivity
import com.bradetia.FinalSurge.UI.activities.Auth.SplashActivity
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.fragments.Auth.LoginFragment
import com.bradetia.FinalSurge.UI.fragments.Auth.PasswordRecoveryFragment
import com.bradetia.FinalSurge.UI.fragments.Auth.SignupFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Workout
import com.bradetia.FinalSurge.models.ZoneHistory
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.repositories.BaseDataRepository
import com.bradetia.FinalSurge.repositories.ProfileRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.repositories.WorkoutRepository
import com.bradetia.FinalSurge.requestModels.LoginUser
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.requestModels.SaveWorkoutRequest
import com.bradetia.FinalSurge.requestModels.SaveZoneInfo
import com.bradetia.FinalSurge.services.PreferencesService
import com.bradetia.FinalSurge.util.AppConfig
import com.google.android.material.textfield.TextInputLayout
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Before
import java.time.Duration
import java.util.Date
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class AccountJobsTest : ServerTest() {

    /** The app's statics outlive a test: each starts signed out, with no consent given. */
    @Before
    fun signedOut() {
        // Clearing only the token would leave a consent answer saved by an earlier test, and the
        // consent test expects the dialog on its first sign-in.
        XAppToken.sharedAppToken.clear()
        PreferencesService.getSharedPreferences().removeKey("emailAsKey")
    }

    /**
     * The application's shadow records activities started from any context, so a test can assert
     * that a failed sign-in started nothing.
     */
    private val started get() = shadowOf(RuntimeEnvironment.getApplication())

    /**
     * A null intent builds the splash screen with Robolectric's default launch intent. Extras on a
     * given intent, such as startTab, must reach the screen it forwards to, as the first test
     * checks.
     */
    private fun launch(intent: Intent? = null) = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    /**
     * The "fragment" extra opens the auth screen directly on its login fragment, which skips the
     * splash and intro screens.
     */
    private fun signInScreen() = Robolectric.buildActivity(AuthActivity::class.java, Intent().putExtra("fragment", "login")).setup().get()

    /**
     * The text is set directly rather than typed key by key, and the field's text listeners still
     * fire; the validation test depends on them.
     */
    private fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()

    private fun shown(activity: AppCompatActivity) = activity.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Registers through the API instead of the UI. The test fails at once unless the server
     * reports success, and the first and last names are fixed.
     */
    private fun register(email: String, password: String) =
        assertTrue(ServiceGenerator().basicApi.registerUser(RegisterUser(email, password, "Ann", "Lee", null)).blockingFirst().isSuccess)

    /** Waits for the consent dialog and presses one of its buttons. */
    private fun answerConsent(button: Int) {
        // getLatestDialog can be null, or an older closed dialog, until the new one appears, so
        // the wait checks isShowing before the button is clicked.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    /**
     * The pairs are built before close, because a managed Realm object can no longer be read once
     * its Realm is closed.
     */
    private fun zoneHistories() = Realm.getDefaultInstance().let { realm ->
        realm.where(ZoneHistory::class.java).findAll().map { it.activityTypeName to it.time }.also { realm.close() }
    }

    /**
     * Consent answers are kept as one map from email to boolean under this key; the consent test
     * compares it with mapOf.
     */
    private fun consentMap() = PreferencesService.getSavedObject("emailAsKey", HashMap::class.java)

    @Test
    fun theLauncherOpensTheIntroSignedOutAndTheMainScreenOnTheRequestedTabSignedIn() {
        // Signed out, which is the @Before state, the launcher goes to the intro.
        next(launch(), IntroActivity::class.java)

        signIn()
        val main = next(launch(Intent().putExtra("startTab", R.id.action_more)), MainActivity::class.java)
        // The startTab given to the launcher must arrive unchanged in MainActivity's own intent.
        assertEquals(R.id.action_more, main.intent.getIntExtra("startTab", 0))
    }

    @Test
    fun theIntroOpensSignInAndSignUp() {
        val intro = next(launch(), IntroActivity::class.java)
        assertEquals(5, intro.findViewById<ViewPager>(R.id.mViewPager).adapter!!.count)
        // A fresh start shows the texts of the language file, not its keys.
        assertTrue(intro.window.decorView.texts().containsAll(listOf("Swipe for more", "Sign in", "Sign up")))

        // Both links are clicked on the same intro instance, so each started intent is read from
        // it in turn.
        click(intro, R.id.login_text)
        val login = next(intro, AuthActivity::class.java)
        assertTrue(shown(login) is LoginFragment)
        assertEquals("Sign in", login.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The field's hint carries the label from the language file.
        assertEquals("Email", login.findViewById<TextInputLayout>(R.id.email).hint)
        click(intro, R.id.signup_text)
        assertTrue(shown(next(intro, AuthActivity::class.java)) is SignupFragment)
    }

    @Test
    fun signingInSyncsTheAccountAndTheLanguageFileAndOpensTheMainScreen() {
        register("ann@example.com", "Secret12")
        // A run this week with ten minutes in the first heart-rate zone, for the zone histories.
        val user = ServiceGenerator().basicApi.login(LoginUser("ann@example.com", "Secret12", "", "", "", "")).blockingFirst().data!!
        // Saving the token lets the userApi calls below authenticate. It is cleared again before
        // the UI sign-in, so that sign-in starts signed out.
        XAppToken.sharedAppToken.saveToken(user)
        val api = ServiceGenerator().userApi
        // zoneList with null filters returns the zone sets of all activity types; the Run set's
        // key ties the saved zone time to that set.
        val runZone = api.zoneList(user.userKey, null, null, null).blockingFirst().data!!.first { it.activityTypeName == "Run" }
        api.saveWorkout("USER", user.userKey!!, SaveWorkoutRequest(Date()).apply {
            activity!!.setActivityType("1", "Run")
            activity!!.hrZoneInfo = SaveZoneInfo(runZone.key).apply { zoneTime1 = 600.0 }
        }).blockingFirst()
        XAppToken.sharedAppToken.clear()
        val intro = next(launch(), IntroActivity::class.java)
        click(intro, R.id.login_text)
        val auth = next(intro, AuthActivity::class.java)
        type(auth, R.id.edit_email, "ann@example.com")
        type(auth, R.id.edit_password, "Secret12")
        click(auth, R.id.log_in_button)
        // The login request only goes out after consent is accepted.
        answerConsent(R.id.mConfirmAccept)
        val splash = next(auth, SplashActivity::class.java)

        // The synced data is checked before the splash screen is followed on to the main screen.
        assertEquals("ann@example.com", UserRepository().user!!.email)
        assertEquals("ann@example.com", ProfileRepository().profile!!.email)
        assertTrue(BaseDataRepository().timeZones.isNotEmpty())
        assertEquals(server.userKey("ann@example.com"), AppConfig.preferencesService.currentUserKey)
        assertEquals("Sign in", localized("title_login"))
        // Only the seeded run contributes, so exactly one pair is expected: Run with 600 seconds.
        assertEquals(listOf("Run" to 600.0), zoneHistories())
        next(splash, MainActivity::class.java)
    }

    @Test
    fun signingUpCreatesTheAccountWithTheDeviceTimeZoneAndSignsIn() {
        val intro = next(launch(), IntroActivity::class.java)
        click(intro, R.id.signup_text)
        val auth = next(intro, AuthActivity::class.java)
        // The final check compares the user's time zone with the text this spinner shows, so the
        // test waits until a zone is shown.
        waitFor { auth.findViewById<TextView>(R.id.spinner).text.isNotEmpty() }
        type(auth, R.id.edit_first_name, "Ann")
        type(auth, R.id.edit_last_name, "Lee")
        type(auth, R.id.edit_email, "ann@example.com")
        type(auth, R.id.edit_password, "Secret12")
        type(auth, R.id.edit_re_password, "Secret12")
        // Tapping the consent row opens the consent dialog. The sign-up button is checked as
        // enabled only after consent is accepted.
        click(auth, R.id.isGPDREnabledLayout)
        answerConsent(R.id.mConfirmAccept)
        assertTrue(auth.findViewById<View>(R.id.sign_up_button).isEnabled)
        click(auth, R.id.sign_up_button)
        next(next(auth, SplashActivity::class.java), MainActivity::class.java)

        assertNotNull(server.userKey("ann@example.com"))
        val shown = auth.findViewById<TextView>(R.id.spinner).text.toString()
        // The shown text is matched back to exactly one zone through getTimeZoneGmtWithName;
        // single fails on zero or on several matches. That zone's key must be the one saved on the
        // user.
        assertEquals(BaseDataRepository().timeZones.single { it.getTimeZoneGmtWithName() == shown }.key, UserRepository().user!!.timeZone)
    }

    @Test
    fun passwordResetConfirmsAKnownEmailAndReportsAnUnknownOne() {
        register("ann@example.com", "Secret12")
        val auth = signInScreen()
        click(auth, R.id.forgot_password)
        // Idling the main looper lets the fragment transaction commit before the shown fragment is
        // checked.
        shadowOf(auth.mainLooper).idle()
        assertTrue(shown(auth) is PasswordRecoveryFragment)

        type(auth, R.id.edit_email, "bob@example.com")
        click(auth, R.id.password_recovery_button)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        // The unregistered email is tried first, and the toast text is compared exactly.
        assertEquals("No account uses this email", ShadowToast.getTextOfLatestToast())

        type(auth, R.id.edit_email, "ann@example.com")
        click(auth, R.id.password_recovery_button)
        // A known email gives an AlertDialog whose message is the localized success text.
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        assertEquals(localized("msg_forgot_password_success"),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    @Test
    fun signingOutFromMoreEndsTheSessionAndClearsTheUsersData() {
        val main = signIn()
        // The old token is kept so it can be tried against the server after sign-out.
        val token = XAppToken.sharedAppToken.token
        // The saved team key and the local workout w1 are state that sign-out must clear.
        AppConfig.preferencesService.setKey("selectedTeamKey", "team-1")
        WorkoutRepository().saveWorkout(Workout().apply { key = "w1" })
        click(main, R.id.action_more)
        val menu = main.findViewById<RecyclerView>(R.id.menuListView)
        waitFor { menu.adapter != null }
        // Logout is the last menu row. Scrolling there makes the RecyclerView bind it, and only
        // bound rows have views to search.
        menu.scrollToPosition(menu.adapter!!.itemCount - 1)
        waitFor { views(menu).any { it is TextView && it.text == localized("action_logout") } }
        // findContainingItemView climbs from the text up to its row, so the row's click handler
        // runs.
        menu.findContainingItemView(views(menu).first { it is TextView && it.text == localized("action_logout") })!!.performClick()
        // Idling for 50 ms lets delayed posts run before the intro is expected.
        shadowOf(main.mainLooper).idleFor(Duration.ofMillis(50))
        next(main, IntroActivity::class.java)

        assertEquals("", XAppToken.sharedAppToken.token)
        assertNull(AppConfig.preferencesService.currentUserKey)
        assertNull(AppConfig.preferencesService.getKey("selectedTeamKey", null as String?))
        assertNull(WorkoutRepository().getWorkoutByKey("w1"))
        val settings = Request.Builder().url(System.getProperty("app.server.url") + "Settings").header("Authorization", "Bearer $token").build()
        // A 401 for the old token shows that the server ended the session, not only that the app
        // forgot it.
        assertEquals(401, OkHttpClient().newCall(settings).execute().code)
    }

    @Test
    fun signInChecksTheFieldsAndReportsAWrongPassword() {
        register("ann@example.com", "Secret12")
        val auth = signInScreen()
        type(auth, R.id.edit_email, "ann@")
        type(auth, R.id.edit_password, "abc")
        // An address without a domain and a three-letter password both fail: the error texts
        // replace the hints, and the button stays disabled.
        assertEquals(localized("error_invalid_email"), auth.findViewById<TextInputLayout>(R.id.email).hint)
        assertEquals(localized("error_password_short"), auth.findViewById<TextInputLayout>(R.id.password).hint)
        assertFalse(auth.findViewById<View>(R.id.log_in_button).isEnabled)

        type(auth, R.id.edit_email, "ann@example.com")
        type(auth, R.id.edit_password, "Wrong12")
        // Well-formed values enable the button even though the password is wrong; only the server
        // rejects it.
        assertTrue(auth.findViewById<View>(R.id.log_in_button).isEnabled)
        click(auth, R.id.log_in_button)
        // Consent is still asked first. The rejection then shows as a toast, nothing starts and
        // the token stays empty.
        answerConsent(R.id.mConfirmAccept)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("The email or password is not correct", ShadowToast.getTextOfLatestToast())
        assertNull(started.peekNextStartedActivity())
        assertEquals("", XAppToken.sharedAppToken.token)
    }

    @Test
    fun consentIsAskedPerEmailUntilAcceptedAndThenNoMore() {
        register("ann@example.com", "Secret12")
        val auth = signInScreen()
        type(auth, R.id.edit_email, "ann@example.com")
        type(auth, R.id.edit_password, "Secret12")
        click(auth, R.id.log_in_button)
        // Cancelling saves false for this email and stops the sign-in.
        answerConsent(R.id.mConfirmCancel)
        assertEquals(mapOf("ann@example.com" to false), consentMap())
        assertNull(started.peekNextStartedActivity())

        // A second click on the same screen asks again, because the saved answer is false.
        click(auth, R.id.log_in_button)
        answerConsent(R.id.mConfirmAccept)
        assertEquals(mapOf("ann@example.com" to true), consentMap())
        next(next(auth, SplashActivity::class.java), MainActivity::class.java)

        val again = signInScreen()
        // Only the password is typed, so the test depends on the screen filling in the email from
        // the accepted sign-in.
        type(again, R.id.edit_password, "Secret12")
        // reset drops the earlier dialogs, so a null latest dialog afterwards proves that no
        // consent dialog was shown.
        ShadowDialog.reset()
        click(again, R.id.log_in_button)
        next(again, SplashActivity::class.java)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun anUnauthorizedAnswerEndsTheSessionAndReturnsToSignIn() {
        signIn()
        AppConfig.preferencesService.setKey("selectedTeamKey", "team-1")
        val api = ServiceGenerator().userApi
        // Logging out through the API ends the session on the server while the app still holds the
        // token.
        api.logout(XAppToken.sharedAppToken.token).execute()

        // The next call fails as unauthorized. The checks below show that the app then opens the
        // login fragment and clears the token, the email and the team key.
        assertTrue(runCatching { api.settings().blockingFirst() }.isFailure)
        val intent = started.nextStartedActivity
        assertEquals(AuthActivity::class.java.name, intent.component!!.className)
        assertEquals("login", intent.getStringExtra("fragment"))
        assertEquals("", XAppToken.sharedAppToken.token)
        assertEquals("", AppConfig.preferencesService.currentUserEmail)
        assertNull(AppConfig.preferencesService.getKey("selectedTeamKey", null as String?))
    }
}
