/*
 * Tests the notifications screen, opened from the More tab, against mail and post likes that Bob
 * sends to Ann through asBob. All server data is written before the screen opens, so its first
 * load already holds it. The first test checks that a mail shows as "Bob Ray: Hello" and that
 * mark-all-read both brings the server's unread count to zero and hides the unseen indicator. The
 * second test checks how the adapter's four tab fragments split the same items by kind.
 */
package com.bradetia.FinalSurge.communication

import android.view.View
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.fragments.Notifications.NotificationFragment
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.requestModels.MailboxMessageSendRequest
import com.bradetia.FinalSurge.requestModels.SocialWallPostCreateDataRequest
import org.junit.Assert.assertEquals
import org.junit.Test

class NotificationsTest : CommsTest() {

    @Test
    fun notificationsShowBobsMailAndMarkAllRead() {
        val main = signIn()
        asBob { it.mailboxMessageSend(MailboxMessageSendRequest("Hello", "Run at 6?", ann, "")).blockingFirst() }
        val screen = openFromMore(main, R.drawable.notifications) as NotificationFragment
        waitTicking { screen.view!!.texts().contains("Bob Ray: Hello") }
        screen.view!!.findViewById<View>(R.id.markAllRead).performClick()
        // Both checks share one wait, so the test passes only once the server and the screen
        // agree.
        waitTicking { unread() == 0 && screen.view!!.findViewById<View>(R.id.unseenIndicator).visibility != View.VISIBLE }
    }

    private fun unread() = ServiceGenerator().userApi.notificationUnReadCount().blockingFirst().data

    @Test
    fun tabsSortNotificationsByKind() {
        val main = signIn()
        // Ann's post takes two calls: the transaction returns its id, and the finished call on
        // wall 1 completes it so that Bob can like it.
        val myPost = ServiceGenerator().userApi.socialWallPostCreateTransaction(SocialWallPostCreateDataRequest().apply { socialWallId = 1; text = "Long run" })
            .blockingFirst().socialWallPostId
        ServiceGenerator().userApi.socialWallPostCreateFinished(1, myPost).blockingFirst()
        asBob {
            it.mailboxMessageSend(MailboxMessageSendRequest("Hello", "Run at 6?", ann, "")).blockingFirst()
            it.socialWallPostLikeCreate(1, myPost).blockingFirst()
        }
        val screen = openFromMore(main, R.drawable.notifications) as NotificationFragment
        waitTicking { screen.adapter != null }
        val tabs = screen.adapter!!
        val shown = listOf(tabs.getAllNotificationFragment(), tabs.getWorkoutNotificationFragment(), tabs.getMailNotificationFragment(), tabs.getSocialNotificationFragment())
            .map { tab -> tab.items.orEmpty().map { it.text } }
        // The like is sent after the mail yet is expected first in All. The workout tab stays
        // empty because nothing here makes a workout notification.
        assertEquals(listOf(listOf("Bob Ray liked your post", "Bob Ray: Hello"), listOf(), listOf("Bob Ray: Hello"), listOf("Bob Ray liked your post")), shown)
    }
}
