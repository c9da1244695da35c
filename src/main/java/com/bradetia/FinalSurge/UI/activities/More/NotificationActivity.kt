/*
 * Hosts NotificationFragment and, when started with a non-empty "messageKey" extra, at once opens
 * MailboxDetailsActivity for a result with that same key. It registers with the default EventBus
 * in onCreate and unregisters in onDestroy, so its main-thread subscriber shows a toast for
 * workout merged or unmerged events while the activity lives. The shared flag
 * Helpers.mailboxFinishActivity is reset on create and read in onResume, so setting it while
 * another screen is on top makes this activity close without animation when it comes back.
 */
package com.bradetia.FinalSurge.UI.activities.More

import android.content.Intent
import android.os.Bundle
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxDetailsActivity
import com.bradetia.FinalSurge.UI.fragments.Notifications.NotificationFragment
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.views.ToastMessage.ToastMessage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NotificationActivity : KotlinBaseActivity() {

    override fun getLayoutResource(): Int
        = R.layout.activity_notification

    private var toastMessage: ToastMessage? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registration here pairs with the unregister in onDestroy.
        EventBus.getDefault().register(this)

        val messageKey = intent.getStringExtra("messageKey")
        // A null or empty key skips the details screen, but the notification list below is still
        // added.
        if (messageKey != null && messageKey.length > 0) {
            openMessageDetails()
        }

        // The flag is reset before the first onResume, so a true value left over from earlier does
        // not close a freshly created screen.
        Helpers.mailboxFinishActivity = false
        if (savedInstanceState == null) {
            val notificationFragment = NotificationFragment()
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.notificationContent, notificationFragment).commitAllowingStateLoss()
        }

        // The toast is bound to toastMessageView with empty initial text and medium duration;
        // show() later supplies the text.
        toastMessage = ToastMessage(this).setup(findViewById(R.id.toastMessageView), "", Constants.DURATION_MEDIUM)

        toastMessage?.config(false)
    }

    private fun openMessageDetails() {
        val intent = Intent(this, MailboxDetailsActivity::class.java)
        intent.putExtra("messageKey", getIntent().getStringExtra("messageKey"));
        startActivityForResult(intent, AppConfig.REQUEST_CODE_MAILBOX_MESSAGE_DELETE_WITHOUT_ON_ADAPTER_CLICK)
    }

    override fun onResume() {
        super.onResume()

        if (Helpers.mailboxFinishActivity) {
            finish()
            // Passing 0, 0 right after finish() suppresses the exit transition.
            overridePendingTransition(0, 0)
        }
    }

    override fun onDestroy() {
        // Unregistering before super keeps the bus from holding and calling into a destroyed
        // activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * With sticky false, only events posted while registered arrive, and MAIN delivers them on the
     * UI thread where the toast can be shown.
     */
    @Subscribe(sticky = false, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.code == com.bradetia.FinalSurge.util.MessageEvent.MESSAGE_TYPE_WORKOUT_MERGED) {
            toastMessage?.show(getString(R.string.msg_workout_merged))
        }
        if (event.code == com.bradetia.FinalSurge.util.MessageEvent.MESSAGE_TYPE_WORKOUT_UNMERGED) {
            toastMessage?.show(getString(R.string.msg_workout_unmerged))
        }
    }
}
