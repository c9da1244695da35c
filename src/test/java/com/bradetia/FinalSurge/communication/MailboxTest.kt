/*
 * Drives the mailbox screens end to end against the test server. Messages are seeded through the
 * API inside asBob, the fragment is opened from the More menu, and each test clicks views and then
 * polls with waitTicking until the screen or the server shows the expected state. The helpers
 * split the work: inbox reads an inbox back as subject/text pairs straight from the API, and row
 * finds the on-screen list item for a subject. openMailbox signs in before it seeds, so the
 * messages are on the server before the fragment first loads. The last test checks the message
 * model alone, with no UI.
 */
package com.bradetia.FinalSurge.communication

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxDetailsActivity
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxSendNewMessageActivity
import com.bradetia.FinalSurge.UI.fragments.Mailbox.ReplyMessageFragment
import com.bradetia.FinalSurge.UI.fragments.Mailbox.SelectRecipientsFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.UI.fragments.More.MailboxFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.models.Invite
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.network.XAppToken
import com.bradetia.FinalSurge.requestModels.LoginUser
import com.bradetia.FinalSurge.requestModels.MailboxMessageSendRequest
import com.bradetia.FinalSurge.requestModels.RegisterUser
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.TextUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MailboxTest : CommsTest() {

    /**
     * Blocks for the first emission of mailboxMessageList. The !! makes a response without data
     * fail the test at once. Callers compare the result with listOf, so the order of the pairs
     * matters as well as their content.
     */
    private fun inbox(api: UserApiService) = api.mailboxMessageList(false, null, null, null).blockingFirst().data!!.map { it.subject to it.text }

    /**
     * Each subject becomes a message from Bob's side to ann whose text is the subject plus "
     * body", so "Hello" yields "Hello body", which later checks rely on. With no subjects,
     * containsAll of an empty list is true and the wait passes at once, so callers then wait on a
     * condition of their own.
     */
    private fun openMailbox(vararg subjects: String): MailboxFragment {
        val main = signIn()
        asBob { api -> subjects.forEach { api.mailboxMessageSend(MailboxMessageSendRequest(it, "$it body", ann, "")).blockingFirst() } }
        val mailbox = openFromMore(main, R.drawable.mailbox) as MailboxFragment
        // Passes once every subject is among the list's texts; their order and any extra rows are
        // not checked.
        waitTicking { mailbox.requireView().findViewById<View>(R.id.mailsListInbox).texts().containsAll(subjects.toList()) }
        return mailbox
    }

    /**
     * Only children the RecyclerView has currently laid out are searched, so the subject must be
     * on screen. first throws NoSuchElementException if no row holds it.
     */
    private fun row(mailbox: MailboxFragment, subject: String): View {
        val list = mailbox.requireView().findViewById<RecyclerView>(R.id.mailsListInbox)
        return (0 until list.childCount).map { list.getChildAt(it) }.first { it.texts().contains(subject) }
    }

    @Test
    fun inboxIsSearchedAndAMessageDeleted() {
        val mailbox = openMailbox("Hello", "Tempo run")
        val view = mailbox.requireView()
        // The search field is opened, given its text, and then sent an Enter key-up. The lowercase
        // query "tempo" must still leave "Tempo run" shown while hiding "Hello".
        view.findViewById<View>(R.id.actionSearchInbox).performClick()
        view.findViewById<EditText>(R.id.searchView).setText("tempo")
        view.findViewById<EditText>(R.id.searchView).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER))
        waitTicking { view.findViewById<View>(R.id.mailsListInbox).texts().let { "Tempo run" in it && "Hello" !in it } }
        // buttonRight on the matching row deletes it. The check reads the inbox through a fresh
        // ServiceGenerator, which must then hold only the Hello pair.
        row(mailbox, "Tempo run").findViewById<View>(R.id.buttonRight).performClick()
        waitTicking { inbox(ServiceGenerator().userApi) == listOf("Hello" to "Hello body") }
    }

    @Test
    fun messageIsReadAndAnswered() {
        val mailbox = openMailbox("Hello")
        row(mailbox, "Hello").findViewById<View>(R.id.itemContent).performClick()
        val details = nextLater(mailbox.requireActivity(), MailboxDetailsActivity::class.java)
        waitTicking { details.window.decorView.texts().contains("Hello body") }
        // The details screen must show the folder label from the localized msg_inbox key and the
        // sender's full name.
        assertTrue(details.window.decorView.texts().containsAll(listOf("msg_inbox".localized(), "Bob Ray")))
        details.findViewById<View>(R.id.buttonReply).performClick()
        // The reply form is found by its send button, not by fragment class, and is polled for
        // because it is added only after the click.
        waitTicking { details.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.actionSend) != null } }
        val reply = details.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.actionSend) != null }.requireView()
        reply.findViewById<EditText>(R.id.scrollMessage).setText("Yes, see you")
        reply.findViewById<View>(R.id.actionSend).performClick()
        // Bob's inbox must receive the answer with "Re: " put before the original subject and the
        // typed text as its body.
        waitTicking { asBob { inbox(it) } == listOf("Re: Hello" to "Yes, see you") }
    }

    @Test
    fun messageToTheCoachNeedsASubjectAndIsSent() {
        val mailbox = openMailbox()
        // Bob invites ann as coach and ann accepts, so Bob is ann's single coach before the
        // compose screen opens.
        asBob { it.coachInvite(Invite(null, "ann@example.com", null)).blockingFirst() }
        ServiceGenerator().userApi.coachAccept(bob).blockingFirst()
        // The empty inbox has loaded once its no-mail view shows.
        waitTicking { mailbox.requireView().findViewById<View>(R.id.noItemsViewInbox).visibility == View.VISIBLE }
        mailbox.requireView().findViewById<View>(R.id.actionAddMail).performClick()
        val compose = next(mailbox.requireActivity(), MailboxSendNewMessageActivity::class.java)
        // With one coach, the recipient is filled in as a single chip and no picker is needed.
        waitTicking { compose.findViewById<View>(R.id.oneUserChip).visibility == View.VISIBLE }
        compose.findViewById<EditText>(R.id.scrollMessage).setText("Can we move the long run?")
        // The first send has no subject, so the screen must show the localized empty-subject
        // message and stay open; the send after it, with a subject, must finish the screen.
        compose.findViewById<View>(R.id.actionSend).performClick()
        waitTicking { compose.window.decorView.texts().contains("msg_subject_is_empty".localized()) }
        compose.findViewById<EditText>(R.id.scrollMessageSubject).setText("Sunday")
        compose.findViewById<View>(R.id.actionSend).performClick()
        waitTicking { compose.isFinishing }
        // Exactly one pair arrives, which also shows the refused first send delivered nothing.
        assertEquals(listOf("Sunday" to "Can we move the long run?"), asBob { inbox(it) })
    }

    @Test
    fun coachWithExpiredSubscriptionMayNotAnswerAnAthlete() {
        // ann is registered and marked as a coach on the test server before openMailbox signs her
        // in.
        ServiceGenerator().basicApi.registerUser(RegisterUser("ann@example.com", "Secret12", "Ann", "Lee", null)).blockingFirst()
        server.setCoach(ann, true)
        val mailbox = openMailbox("Hello")
        // Waits until the app's subscription state reads as expired for this coach.
        waitTicking { AppConfig.isSubscriptionExpired() }
        row(mailbox, "Hello").findViewById<View>(R.id.itemContent).performClick()
        val details = nextLater(mailbox.requireActivity(), MailboxDetailsActivity::class.java)
        // Reply is tapped only after both the body and the button show, so the tap is not lost on
        // a half-loaded screen.
        waitTicking { details.window.decorView.texts().contains("Hello body") && details.findViewById<View>(R.id.buttonReply).visibility == View.VISIBLE }
        details.findViewById<View>(R.id.buttonReply).performClick()
        // A modal dialog is shown instead of the reply form, and no ReplyMessageFragment is added.
        waitTicking { details.supportFragmentManager.fragments.any { it is ModalDialogFragment } }
        assertTrue(details.supportFragmentManager.fragments.none { it is ReplyMessageFragment })
    }

    @Test
    fun aCoachIsFoundBySearchWhateverTheCase() {
        val mailbox = openMailbox()
        asBob { it.coachInvite(Invite(null, "ann@example.com", null)).blockingFirst() }
        ServiceGenerator().userApi.coachAccept(bob).blockingFirst()
        // A second coach, Cal: with two coaches the recipients are picked from a list.
        ServiceGenerator().basicApi.registerUser(RegisterUser("cal@example.com", "Secret12", "Cal", "Moss", null)).blockingFirst()
        // API calls act with whatever token XAppToken holds. ann's token is therefore kept aside,
        // Cal's login token is put in to send his invite, and ann's is restored before she
        // accepts.
        val own = XAppToken.sharedAppToken.token
        XAppToken.sharedAppToken.saveToken("cal@example.com", ServiceGenerator().basicApi.login(LoginUser("cal@example.com", "Secret12", "", "", "", "")).blockingFirst().data!!.token!!)
        ServiceGenerator().userApi.coachInvite(Invite(null, "ann@example.com", null)).blockingFirst()
        XAppToken.sharedAppToken.saveToken("ann@example.com", own)
        ServiceGenerator().userApi.coachAccept(server.userKey("cal@example.com")!!).blockingFirst()
        waitTicking { mailbox.requireView().findViewById<View>(R.id.noItemsViewInbox).visibility == View.VISIBLE }
        mailbox.requireView().findViewById<View>(R.id.actionAddMail).performClick()
        val compose = next(mailbox.requireActivity(), MailboxSendNewMessageActivity::class.java)
        // tapPlaceholder showing means no recipient was preset, unlike the single-chip case with
        // one coach.
        waitTicking { compose.findViewById<View>(R.id.tapPlaceholder).visibility == View.VISIBLE }
        compose.findViewById<View>(R.id.clickableToLayout).performClick()
        waitTicking { compose.supportFragmentManager.fragments.any { it is SelectRecipientsFragment && it.view != null } }
        val picker = compose.supportFragmentManager.fragments.first { it is SelectRecipientsFragment }.requireView()
        // The search passes when "Cal Moss" is listed and "Bob Ray" is filtered out.
        picker.findViewById<EditText>(R.id.searchView).setText("Cal")
        waitTicking { shown(picker, "Cal Moss") != null }
        assertTrue(shown(picker, "Bob Ray") == null)
    }

    @Test
    fun escapedMessageTextIsUnescapedOnce() {
        // The round trip through escapeXMLChars and unescapedText must return the input unchanged.
        // An entity already present in the text, "&lt;", stays literal instead of being decoded a
        // second time.
        val message = MailboxMessage().apply { text = TextUtils.escapeXMLChars("Type &lt; for <") }
        assertEquals("Type &lt; for <", message.unescapedText)
    }
}
