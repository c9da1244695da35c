package com.bradetia.FinalSurge.communication

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.ServerTest
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.fragments.Main.MoreFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.requestModels.LoginUser
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.robolectric.Shadows.shadowOf

/** Signs in as Ann through the app; Bob, a second account, acts through the app's own services. */
abstract class CommsTest : ServerTest() {

    /** Runs calls as Bob (registered on first use), then gives Ann's token back. */
    protected fun <T> asBob(block: (UserApiService) -> T): T {
        // Ann's email and token are captured before switching, so they can be restored afterwards.
        val own = XAppToken.sharedAppToken.let { it.email to it.token }
        // Bob is registered only when the server does not know him yet, so repeated calls within
        // one test reuse the account.
        if (server.userKey("bob@example.com") == null)
            ServiceGenerator().basicApi.registerUser(RegisterUser("bob@example.com", "Secret12", "Bob", "Ray", null)).blockingFirst()
        // Logs in again on every call to get a current token. The device fields are left empty.
        val token = ServiceGenerator().basicApi.login(LoginUser("bob@example.com", "Secret12", "", "", "", "")).blockingFirst().data!!.token!!
        XAppToken.sharedAppToken.saveToken("bob@example.com", token)
        // The finally block restores Ann's token even if the block throws, so later calls in the
        // test run as Ann again.
        try { return block(ServiceGenerator().userApi) } finally { XAppToken.sharedAppToken.saveToken(own.first, own.second) }
    }

    /** Like next(), for an activity the app starts after a delay. */
    protected fun <T : Activity> nextLater(from: Activity, type: Class<T>): T {
        // next() runs only after a started activity is recorded, because the app starts this one
        // late.
        waitTicking { shadowOf(from).peekNextStartedActivity() != null }
        return next(from, type)
    }

    /** The bottom-sheet popup shown in this fragment manager. */
    protected fun popup(manager: FragmentManager): View {
        // Waits for the popup's view as well as the fragment itself, since requireView() below
        // throws until the view exists.
        waitTicking { manager.fragments.any { it is PopupBottomDialogFragment && it.view != null } }
        return manager.fragments.first { it is PopupBottomDialogFragment }.requireView()
    }

    /**
     * Looked up on the server on each access. The !! fails if that account has not been registered
     * yet.
     */
    protected val ann get() = server.userKey("ann@example.com")!!
    protected val bob get() = server.userKey("bob@example.com")!!

    /** Opens the More tab and taps the row with this icon; returns the screen it opens. */
    protected fun openFromMore(main: MainActivity, icon: Int): Fragment {
        main.findViewById<BottomNavigationView>(R.id.bottomBar).selectedItemId = R.id.action_more
        lateinit var more: MoreFragment
        // The fragment is captured while polling, so more is set once the wait ends.
        waitFor { main.supportFragmentManager.fragments.filterIsInstance<MoreFragment>().firstOrNull()?.also { more = it }?.view != null }
        more.onMoreMenuClick(icon)
        // The opened screen is a child of the More fragment, placed in its fragmentsContainer.
        waitFor { more.childFragmentManager.findFragmentById(R.id.fragmentsContainer)?.view != null }
        return more.childFragmentManager.findFragmentById(R.id.fragmentsContainer)!!
    }
}
