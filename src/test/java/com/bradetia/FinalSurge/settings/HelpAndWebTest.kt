/*
 * Drives the help and web screens as a signed-in user. The first two tests go from the main
 * screen's more menu into a target activity with next, then check either what the server received
 * or the URL the browser activity was started with. The last test starts the full web view
 * directly and reads the URL its WebView was told to load.
 */
package com.bradetia.FinalSurge.settings

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Browser.BrowserActivity
import com.bradetia.FinalSurge.UI.activities.More.HelpActivity
import com.bradetia.FinalSurge.UI.activities.More.SupportRequestActivity
import com.bradetia.FinalSurge.UI.activities.Other.FullWebViewActivity
import com.bradetia.FinalSurge.util.IntentConstants
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HelpAndWebTest : SettingsTest() {

    @Test
    fun sendsASupportRequest() {
        val main = signIn(email)
        more(main, "msg_help")
        val help = next(main, HelpActivity::class.java)
        tap(help, text("msg_contact_support"))
        val request = next(help, SupportRequestActivity::class.java)
        request.findViewById<EditText>(R.id.requestEmail).setText("reply.here@example.com")
        request.findViewById<EditText>(R.id.requestText).setText("The calendar does not scroll")
        request.findViewById<View>(R.id.actionSend).performClick()
        // Both conditions must hold, so a success view that is visible but not yet fully opaque
        // keeps the loop waiting.
        until { request.findViewById<View>(R.id.successView).run { visibility == View.VISIBLE && alpha == 1f } }
        // The server stand-in keeps the requests it got per user, in a table the app cannot read back.
        val table = LocalServer::class.java.getDeclaredMethod("t", String::class.java, String::class.java).apply { isAccessible = true }
        // The private two-String method is made accessible above so it can be invoked here;
        // single() throws unless the returned map holds exactly one entry, so a second stored
        // request also fails the test.
        val sent = (table.invoke(server, "support", server.userKey(email)) as Map<*, *>).values.single().toString()
        assertTrue(sent, sent.contains("Email: reply.here@example.com"))
    }

    @Test
    fun opensTheCalculatorsPageThroughAOneTimeLogin() {
        val main = signIn(email)
        more(main, "msg_workout_calc")
        val browser = next(main, BrowserActivity::class.java)
        val url = browser.intent.getStringExtra(IntentConstants.PARAMETER_URL)!!
        // The t parameter must hold at least one character other than & before the r parameter,
        // which must name the calculators page with c=1; containsMatchIn accepts the match
        // anywhere in the URL.
        assertTrue(url, Regex("mredir\\?t=[^&]+&r=log.training-site.example/app/Calculators.cshtml\\?c=1").containsMatchIn(url))
    }

    /** The full web view shows the page it is started with. */
    @Test
    fun fullWebViewLoadsItsPage() {
        val main = signIn(email)
        FullWebViewActivity.start(main, "https://log.training-site.example/app/Calculators.cshtml")
        val full = next(main, FullWebViewActivity::class.java)
        // Robolectric's WebView shadow records the URL passed to the view rather than rendering
        // the page, so this checks what the activity asked the view to load.
        assertEquals("https://log.training-site.example/app/Calculators.cshtml", shadowOf(full.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
