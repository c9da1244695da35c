/*
 * Tests Ann's side of a coach invitation, where Bob invites her before she signs in and the app
 * shows the invitation in a notification dialog on start. signInInvited registers Ann through the
 * basic API, has Bob send the invite through asBob, and only then signs in, so the invite is
 * waiting when the app starts. After each action in the UI, coachOfAnn asks the server for Bob's
 * coach details under Ann's token. Approving should leave confirmed true, while declining or
 * removing should make that call report failure.
 */
package com.bradetia.FinalSurge.communication

import android.view.View
import android.widget.TextView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Modals.NotificationDialogActivity
import com.bradetia.FinalSurge.UI.activities.Other.CoachInfoActivity
import com.bradetia.FinalSurge.UI.activities.Settings.SettingsMyCoachesActivity
import com.bradetia.FinalSurge.UI.adapters.SettingsListAdapter
import com.bradetia.FinalSurge.UI.fragments.More.SettingsNewFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Invite
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.requestModels.RegisterUser
import org.junit.Assert.assertEquals
import org.junit.Test

class CoachesTest : CommsTest() {

    /** Ann has an account and Bob has invited her before she signs in. */
    private fun signInInvited() = run {
        ServiceGenerator().basicApi.registerUser(RegisterUser("ann@example.com", "Secret12", "Ann", "Lee", null)).blockingFirst()
        // The invite is sent before signIn so the app finds it pending on its first load; sending
        // it after sign-in would not test the dialog on start.
        asBob { it.coachInvite(Invite(null, "ann@example.com", "Train with me")).blockingFirst() }
        signIn()
    }

    /**
     * Runs with whatever token is saved, which is Ann's after signIn, because asBob always
     * restores her token.
     */
    private fun coachOfAnn() = ServiceGenerator().userApi.coachDetails(bob).blockingFirst()

    @Test
    fun invitationShownOnStartIsApproved() {
        val main = signInInvited()
        val dialog = next(main, NotificationDialogActivity::class.java)
        // The dialog joins the first and last name with a no-break space (U+00A0), so a plain
        // space would not match.
        assertEquals("Bob\u00A0Ray", dialog.findViewById<TextView>(R.id.coachFullName).text.toString())
        dialog.findViewById<View>(R.id.actionApprove).performClick()
        waitTicking { dialog.isFinishing }
        assertEquals(true, coachOfAnn().data?.confirmed)
    }

    @Test
    fun invitationIsDeclined() {
        val dialog = next(signInInvited(), NotificationDialogActivity::class.java)
        dialog.findViewById<View>(R.id.actionDecline).performClick()
        waitTicking { dialog.isFinishing }
        // After a decline, Bob is not Ann's coach, so the details call reports no success.
        assertEquals(false, coachOfAnn().isSuccess)
    }

    @Test
    fun coachIsRemovedFromMyCoaches() {
        val main = signInInvited()
        // Ann accepts through the API rather than the dialog, so Bob's row in My Coaches shows as
        // accepted.
        ServiceGenerator().userApi.coachAccept(bob).blockingFirst()
        val settings = openFromMore(main, R.drawable.settings) as SettingsNewFragment
        // Calls the fragment's click handler with a hand-built OpenScreen item for the my-coaches
        // key instead of tapping the list row.
        settings.onSettingClick(SettingsListAdapter.SettingsItem(SettingsListAdapter.SettingType.OpenScreen, 3, "msg_my_coaches"))
        val myCoaches = next(main, SettingsMyCoachesActivity::class.java)
        // The screen reloads the settings: Bob's row reads accepted once they are in.
        waitTicking { shown(myCoaches.window.decorView, "msg_accepted".localized()) != null }
        tapText(myCoaches.window.decorView, "Bob\u00A0Ray")
        val info = next(myCoaches, CoachInfoActivity::class.java)
        // Waits for the button to read the localized remove label before tapping its container.
        waitTicking { info.findViewById<TextView>(R.id.tvRejectButton).text.toString() == "action_remove".localized() }
        info.findViewById<View>(R.id.removeBtnContainer).performClick()
        // Removal asks for confirmation in a bottom-sheet popup, and the screen finishes only
        // after that.
        tapText(popup(info.supportFragmentManager), "action_remove".localized())
        waitTicking { info.isFinishing }
        assertEquals(false, coachOfAnn().isSuccess)
    }
}
