package com.bradetia.FinalSurge.settings

import android.view.View
import android.widget.EditText
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.MainActivity
import com.bradetia.FinalSurge.UI.activities.Other.EmailChangeActivity
import com.bradetia.FinalSurge.network.ServiceGenerator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ProfileTest : SettingsTest() {

    private fun openProfile(main: MainActivity) {
        main.findViewById<View>(R.id.action_more).performClick()
        idle()
        main.findViewById<View>(R.id.userDataContainer).performClick()
        waitFor { main.findViewById<EditText?>(R.id.mName)?.text.toString() == "Ann" }
    }

    @Test
    fun editsTheNameFromTheMoreMenuHeader() {
        val main = signIn(email)
        openProfile(main)
        main.findViewById<EditText>(R.id.mName).setText("Anna")
        main.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { main.findViewById<View?>(R.id.mName) == null }
        val key = server.userKey(email)!!
        assertEquals("Anna", ServiceGenerator().userApi.getUserProfileRx(key).blockingFirst().data!!.firstName)
    }

    @Test
    fun anEmailChangeWithTheWrongPasswordIsRefused() {
        val main = signIn(email)
        openProfile(main)
        main.findViewById<View>(R.id.mEmail_layout).performClick()
        val change = next(main, EmailChangeActivity::class.java)
        change.findViewById<EditText>(R.id.mEmail).setText("new@example.com")
        change.findViewById<EditText>(R.id.mPassword).setText("Wrong123")
        change.findViewById<View>(R.id.toolbar_action_add).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "The password is not correct" }
        assertEquals(email, serverSettings().email)
    }
}
