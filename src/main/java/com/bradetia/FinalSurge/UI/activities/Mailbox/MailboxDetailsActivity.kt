/*
 * Shows one mailbox message and its thread, with reply, new-message and delete actions. onCreate
 * reads the message key and inbox flag from the launching intent and tries a cached copy from
 * MailboxRepository; if none is found, setupViews waits until the details response supplies the
 * message. Two requests then start: the details request fills the RecyclerView adapter, and the
 * recipient-list request decides whether the new-message button shows. Deleting hands the key back
 * to the caller as the activity result and closes the screen. onResume closes the screen whenever
 * Helpers.mailboxListUpdateFlag has been set.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.MailboxMessageDetailsAdapter
import com.bradetia.FinalSurge.UI.fragments.Mailbox.ReplyMessageFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.ModalDialogFragment
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.listeners.ScrollConditionListener
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.MailboxRepository
import com.bradetia.FinalSurge.responseModels.MailboxMessageDetailsResponse
import com.bradetia.FinalSurge.responseModels.MailboxRecipientListResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.SoftKeyboard
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MailboxDetailsActivity : KotlinBaseActivity(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {

    /**
     * The API client and repository are built once per activity instance when it is constructed.
     */
    private val apiService: UserApiService = ServiceGenerator().userApi
    private val mailboxRepository: MailboxRepository = MailboxRepository()

    /**
     * Falls back to an empty key when the launching intent has no "messageKey" extra.
     */
    private var messageKey = ""
    /**
     * Defaults to true, so callers that never put "isInbox" are treated as opening an inbox
     * message.
     */
    private var isInbox = true
    /**
     * Must be non-null before setupViews runs, because setupViews reads it with !!.
     */
    var mailboxMessage: MailboxMessage? = null
    /**
     * Assigned only at the end of onCreate; showKeyBoardInReply uses it with !!, so it must not be
     * called earlier.
     */
    private var im: InputMethodManager? = null
    internal var scrollConditionListener: ScrollConditionListener? = null
    internal var adapterMailboxMessageDetailsAdapter: MailboxMessageDetailsAdapter? = null
    /**
     * Created lazily on the first showKeyBoardInReply call and reused after that.
     */
    private var softKeyboard: SoftKeyboard? = null

    override fun getLayoutResource(): Int = R.layout.activity_mailbox_details

    /**
     * Sets the two button labels, then rebinds every adapter row so the rows also pick up the new
     * locale strings.
     */
    override fun updateLocaleStrings() {
        findViewById<TextView>(R.id.action_reply).setText(localized("action_reply"))
        findViewById<TextView>(R.id.new_message).setText(localized("msg_new_message"))
        if (adapterMailboxMessageDetailsAdapter != null) {
            adapterMailboxMessageDetailsAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Clears the shared flag on entry, so onResume only reacts to a flag set after this screen
        // opened.
        Helpers.mailboxListUpdateFlag = false
        messageKey = intent.getStringExtra("messageKey") ?: ""
        isInbox = intent.getBooleanExtra("isInbox", true)
        // A cache hit lets the views be set up at once, before any network response arrives.
        mailboxMessage = mailboxRepository.getMailboxMessage(messageKey)

        if (mailboxMessage != null) {
            setupViews()
        }

        // Runs even when the cached copy was found, so the thread list is always loaded from the
        // server.
        getMessageDetails()
        getRecipientList()
        im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Pulling to refresh reloads the details and rebuilds the adapter from scratch.
     */
    override fun onSwipeRefresh() {
        getMessageDetails()
    }

    /**
     * Opens the soft keyboard with focus on the given field and registers a callback that restores
     * the reply fragment's bottom bar when the keyboard hides.
     */
    fun showKeyBoardInReply(scrollMessageSubject: EditText) {

        if (softKeyboard == null) {
            softKeyboard = SoftKeyboard(
                findViewById<RelativeLayout>(R.id.mainLayout) as ViewGroup,
                im!!
            )
            softKeyboard!!.setSoftKeyboardCallback(object :
                SoftKeyboard.SoftKeyboardChanged {
                override fun onSoftKeyboardHide() {
                    // Looked up by tag on every hide, so it finds whichever reply fragment is
                    // showing then, or nothing if none is.
                    val f = supportFragmentManager.findFragmentByTag("REPLY_MESSAGE_DIALOG")
                    runOnUiThread {
                        if (f is ReplyMessageFragment) {
                            f.setVisibilityBottomBar(true)
                        }
                    }
                }

                override fun onSoftKeyboardShow() {}
            })
        }

        // Waits 250 ms before focusing and opening the keyboard, giving the field time to be laid
        // out first.
        scrollMessageSubject.postDelayed({
            scrollMessageSubject.requestFocus()
            // Open SoftKeyBoard
            softKeyboard?.openSoftKeyboard()
        }, 250)
    }

    /**
     * Wires the header buttons from mailboxMessage.
     */
    internal fun setupViews() {

        // The callback is registered, but swiping is switched off right after, so only the code's
        // own refresh calls drive the indicator.
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).setupCallback(this)
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).disableSwipe()

        // Reply and delete are offered only for inbox messages; both views use the same isInbox
        // rule.
        findViewById<LinearLayout>(R.id.buttonReply).visibility = if (mailboxMessage!!.isInbox) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.buttonReply).setOnClickListener {
            // Shows the reply dialog only if the subscription check below allows it.
            if (allowReplyMessageToSender()) {
                ReplyMessageFragment().config(mailboxMessage!!).showFragment(supportFragmentManager)
            }
        }

        findViewById<LinearLayout>(R.id.buttonNewMessage).setOnClickListener {
            if (allowReplyMessageToSender()) {
                val intent = Intent(this, MailboxSendNewMessageActivity::class.java)
                // Passes the current message's key so the new-message screen knows which message
                // it answers.
                intent.putExtra("replyMessageKey", mailboxMessage!!.key)
                startActivity(intent)
            }
        }

        //Delete action
        findViewById<ImageView>(R.id.actionDelete).visibility =
            if (mailboxMessage!!.isInbox) View.VISIBLE else View.GONE
        findViewById<ImageView>(R.id.actionDelete).setOnClickListener {
            // Clears this shared flag before leaving.
            Helpers.calledMessageFromNotifications = false
            deleteMailboxMessages()
        }
    }

    /**
     * Returns true when there is no sender. Example: a coach user whose subscription has expired
     * opens a message from an athlete; the expired-subscription modal is shown and false is
     * returned. For any user who is not a coach, the result is always true.
     */
    private fun allowReplyMessageToSender(): Boolean {
        val sender = mailboxMessage?.from ?: return true

        // A coach with an expired subscription may only write to a non-athlete sender who is their coach
        return if (userRepository.user?.coach == true && AppConfig.isSubscriptionExpired()) {
            // The isMyCoach check blocks only on an explicit false; a null user skips this part of
            // the condition.
            if (sender.isAthlete == true || userRepository.user?.isMyCoach(sender.key) == false) {
                ModalDialogFragment.configModal(
                    localized("title_subscription_expired"),
                    localized("msg_subscription_expired_modal_text"),
                    localized("action_ok"),
                    null
                )
                    .show(supportFragmentManager)
                false
            } else {
                true
            }
        } else {
            true
        }
    }

    /**
     * Does nothing beyond showing the no-internet message when offline; otherwise it shows the
     * refresh indicator and loads the thread.
     */
    private fun getMessageDetails() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer))
            setRefresh(false)
            return
        }
        setRefresh(true)
        // The first argument is the inverse of isInbox, so an inbox message is requested with
        // false.
        apiService.mailboxMessageDetails(!isInbox, messageKey)
            .compose(this.bindToLifecycle<MailboxMessageDetailsResponse>())
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ data ->
                if (data.isSuccess) {
                    // Covers the case where the repository had no cached copy: the response
                    // supplies the message and the header buttons are wired only now.
                    if (mailboxMessage == null) {
                        mailboxMessage = data.data?.messageDetails
                        setupViews()
                    }

                    // A new layout manager and adapter are set on every successful load, replacing
                    // the previous ones.
                    findViewById<RecyclerView>(R.id.mailsViewList).layoutManager = LinearLayoutManager(
                        this,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    // The adapter calls these as the NestedScrollView scrolls: the subject is
                    // shown in the toolbar title when the condition is met and cleared when it
                    // fails.
                    scrollConditionListener = object : ScrollConditionListener {
                        override fun onScrollConditionIssued() {
                            findViewById<TextView>(R.id.screenTitle).text = mailboxMessage?.subject
                        }

                        override fun onScrollConditionFailed() {
                            findViewById<TextView>(R.id.screenTitle).text = ""
                        }
                    }
                    // The whole response payload is passed to the adapter together with the scroll
                    // view it watches.
                    adapterMailboxMessageDetailsAdapter = MailboxMessageDetailsAdapter(
                        data.data,
                        findViewById<NestedScrollView>(
                            R.id.mailDetailsScrollView
                        ),
                        scrollConditionListener!!
                    )
                    findViewById<RecyclerView>(R.id.mailsViewList).adapter = adapterMailboxMessageDetailsAdapter
                } else {
                    ToastUtil.show(data.errorDescription)
                    // On a server-side failure the indicator is hidden at once, because the stream
                    // may still complete without further work.
                    setRefresh(false)
                }
            }, { error ->
                if (error is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer))
                }
                // Any error, connectivity or not, ends the refresh indicator.
                setRefresh(false)
            }) {
                // The third lambda runs on completion and hides the indicator after a successful
                // load.
                setRefresh(false)
            }
    }

    /**
     * No server call is made here: while online, the key is returned to the starting activity with
     * RESULT_OK and the screen closes.
     */
    private fun deleteMailboxMessages() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer))
            return
        }

        val intent = Intent()
        intent.putExtra("messageKey", messageKey)
        setResult(Activity.RESULT_OK, intent)
        finishActivityWithAnimation()
    }

    /**
     * Fetches the user's allowed recipients to decide whether the new-message button is offered.
     */
    private fun getRecipientList() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer))
            setRefresh(false)
            return
        }
        setRefresh(true)
        apiService.mailboxRecipientList()
            .compose(this.bindToLifecycle<MailboxRecipientListResponse>())
            .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ data ->
                if (data.isSuccess) {
                    // Hidden first, then shown only if a match is found below.
                    findViewById<LinearLayout>(R.id.buttonNewMessage).visibility = View.GONE
                    if (isInbox) {
                        // For an inbox message, the button appears only when the sender is among
                        // the allowed recipients.
                        val isSenderContact: Boolean? = data.data?.userExistInRecipient(mailboxMessage?.from?.key!!)
                        if (isSenderContact!!) {
                            findViewById<LinearLayout>(R.id.buttonNewMessage).visibility = View.VISIBLE
                        }
                    } else {
                        // For a sent message, one allowed recipient among the addressees is enough
                        // to show the button.
                        for (recipient in mailboxMessage?.to.orEmpty()) {
                            val isRecipientContact: Boolean? = data.data?.userExistInRecipient(recipient.key)
                            if (isRecipientContact!!) {
                                findViewById<LinearLayout>(R.id.buttonNewMessage).visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    ToastUtil.show(data.errorDescription)
                }
            }, { error ->
                if (error is NoConnectivityException) {
                    Helpers.showNoInternetFoundMessage(findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer))
                }
                setRefresh(false)
            }) {
                setRefresh(false)
            }
    }

    /**
     * Both requests share this single indicator.
     */
    internal fun setRefresh(status: Boolean) {
        findViewById<DelayedSwipeRefreshLayout>(R.id.swipeContainer).showRefresh(status)
    }

    override fun onResume() {
        super.onResume()
        // Set elsewhere while this screen was in the background; closing returns the user to the
        // list.
        if (Helpers.mailboxListUpdateFlag) {
            finishActivityWithAnimation()
        }
    }

    companion object {
        /**
         * Starts the screen for a result with request code 1; the context must be an Activity.
         * isInbox is never put, so it defaults to true.
         */
        fun launchMailboxDetails(context: Context, messageKey: String) {
            (context as Activity).startActivityForResult(getLaunchMailboxDetailsIntent(context, messageKey), 1)
        }

        /**
         * Builds the intent with only the "messageKey" extra, the one onCreate reads first.
         */
        fun getLaunchMailboxDetailsIntent(context: Context, messageKey: String): Intent {
            val intent = Intent(context, MailboxDetailsActivity::class.java)
            intent.putExtra("messageKey", messageKey)
            return intent
        }
    }
}
