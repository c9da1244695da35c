package com.bradetia.FinalSurge.settings

import android.view.View
import android.widget.EditText
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.activities.More.HelpActivity
import com.bradetia.FinalSurge.UI.activities.More.SupportRequestActivity
import com.bradetia.FinalSurge.util.IntentConstants
import org.junit.Assert.assertTrue
import org.junit.Test

class HelpAndWebTest : SettingsTest() {

    @Test
    fun sendsASupportRequest() {
        val main = signIn(email)
        more(main, "msg_help")
        val help = next(main, HelpActivity::class.java)
        tap(help, text("msg_contact_support"))
        val request = next(help, SupportRequestActivity::class.java)
        request.findViewById<EditText>(R.id.requestText).setText("The calendar does not scroll")
        request.findViewById<View>(R.id.actionSend).performClick()
        // The success view fades in; until moves the looper clock so its alpha reaches 1.
        until { request.findViewById<View>(R.id.successView).alpha == 1f }
    }

    @Test
    fun opensTheCalculatorsPageThroughAOneTimeLogin() {
        val main = signIn(email)
        more(main, "msg_workout_calc")
        val browser = next(main, BrowserActivity::class.java)
        val url = browser.intent.getStringExtra(IntentConstants.PARAMETER_URL)!!
        // The url is the failure message; the pattern needs a non-empty one-time token before the
        // redirect to the calculators page.
        assertTrue(url, Regex("mredir\\?t=[^&]+&r=log.training-site.example/app/Calculators.cshtml\\?c=1").containsMatchIn(url))
    }
}
