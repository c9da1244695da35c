/*
 * Composes and sends a new mailbox message, or a reply when the intent carries a message key. On
 * create it wires the subject and body editors, then fetches the recipient list from the user API.
 * prepareData regroups that list into teams, and setupRecipientsView decides whether one recipient
 * is preselected as a one-to-one chat or the user must pick through SelectRecipientsFragment.
 * buildTree then renders whatever is selected as a TreeView. The editors exist twice: a scroll
 * layout used while typing, and a bottom layout shown when the soft keyboard hides, which receives
 * copies of the scroll text. A JSON snapshot of the recipients taken after loading is compared
 * with a fresh one on cancel or back, to decide whether to ask before discarding.
 */
package com.bradetia.FinalSurge.UI.activities.Mailbox

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.GsonBuilder
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Base.KotlinBaseActivity
import com.bradetia.FinalSurge.UI.adapters.MailboxNewMessageNodeViewFactory
import com.bradetia.FinalSurge.UI.fragments.Mailbox.SelectRecipientsFragment
import com.bradetia.FinalSurge.UI.fragments.Mailbox.SelectedRecipientsController
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.models.MailboxRecipientList
import com.bradetia.FinalSurge.models.MailboxRecipientUser
import com.bradetia.FinalSurge.models.MailboxTeam
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.repositories.MailboxRepository
import com.bradetia.FinalSurge.repositories.UserRepository
import com.bradetia.FinalSurge.requestModels.MailboxMessageSendRequest
import com.bradetia.FinalSurge.responseModels.MailboxRecipientListResponse
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.SoftKeyboard
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.Chips.ChipsView
import com.bradetia.FinalSurge.views.Chips.model.Contact
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.TreeView.OnTreeViewCallbackListener
import com.bradetia.FinalSurge.views.TreeView.TreeNode
import com.bradetia.FinalSurge.views.TreeView.TreeView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.RealmList

import kotlinx.android.synthetic.main.activity_mailbox_send_new_message.*

class MailboxSendNewMessageActivity
    : KotlinBaseActivity(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface, SelectedRecipientsController,
        OnTreeViewCallbackListener, PopupBottomDialogFragment.PopupDialogFragmentListener {


    // Shared by the recipient list request in getRecipientList and the send request in
    // sendMessage.
    private val apiService: UserApiService = ServiceGenerator().userApi

    // Used only in onCreate, to load the message being replied to by its key.
    private val mailboxRepository = MailboxRepository()

    // Root of the recipient tree. buildTree only appends team nodes to it, so callers clear its
    // children before rebuilding. An empty children list is what the placeholder and counter logic
    // treat as "nothing selected".
    internal var root: TreeNode = TreeNode.root()
    // Working recipient model. prepareData fills it, the preselection branches mark entries on it,
    // and onRecipientsSelected replaces it wholesale. Its selectedUsers and selectedClubs drive
    // the send button rule and the keys sent.
    var mailboxRecipientsList: MailboxRecipientList = MailboxRecipientList()
    var mailboxMessageToReply: MailboxMessage? = null
    // Stays false until the recipient request errors or completes, or is skipped offline.
    // checkForChanges unwraps it, and while it is false cancel and back close the screen without
    // asking.
    private var isInit: Boolean? = false

    private var softKeyboard: SoftKeyboard? = null
    private var im: InputMethodManager? = null

    // Set by the preselection branches when exactly one recipient is fixed. While true, the send
    // button no longer checks selectedUsers or selectedClubs.
    internal var isOneToOneChat = false
    // JSON of the recipient model taken right after loading and any preselection. checkForChanges
    // compares mCurrentRecipientSnapshot against it.
    private var mOriginalRecipientSnapshot: String? = null
    private var mCurrentRecipientSnapshot: String? = null

    // Typeface for the initials drawn in the single-recipient chip.
    private var fontMedium: Typeface? = Typeface.create("sans-serif-medium", Typeface.NORMAL)

    // Three states. Null means no editor has been requested yet, true means the subject editor and
    // false means the body editor. requestToScroll reads it to restore focus after resume or after
    // the recipient dialog closes.
    private var isRequestOnSubject: Boolean? = null
    // This part for Treeview, //////////////////////////////////////////////////////////////////////
    private var treeView: TreeView? = null

    // Scroll events from the tree are ignored.
    override fun onTreeScrolled(recyclerView: RecyclerView, position: Int, item: TreeNode, nextItem: TreeNode, completelyVisibleItem: Boolean) {

    }

    // Passed to SelectRecipientsFragment so that closing the dialog returns focus to whichever
    // editor was last requested.
    private val closeListener = object : SelectRecipientCloseInterface {
        override fun handleDialogClose(dialog: DialogInterface) {
            requestToScroll()
        }

    }

    // The scroll and bottom layouts each have their own subject and message labels and hints, so
    // both sets are filled.
    override fun updateLocaleStrings() {
        screenTitle.text = localized("msg_send_new_message")
        actionSend.text = localized("action_send")
        to.text = localized("msg_to_")
        tapPlaceholder.text = localized("msg_tap_to_select_recipients")
        subject_title.text = localized("msg_subject")
        scrollMessageSubject.hint = localized("prompt_enter_subject")
        message_label.text = localized("msg_message")
        scrollMessage.hint = localized("prompt_enter_message")
        subject_title2.text = localized("msg_subject")
        bottomMessageSubject.hint = localized("prompt_enter_subject")
        bottomMessageLabel.text = localized("msg_message")
        bottomMessage.hint = localized("prompt_enter_message")
    }


    // Order matters here: the reply message must be loaded before getRecipientList, whose success
    // handler restores its recipients.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A non-empty key switches to reply mode. Focus then defaults to the subject editor, and
        // the message's sender or recipients are restored once the list arrives.
        val replyMessageKey = intent.getStringExtra("replyMessageKey")
        if (!replyMessageKey.isNullOrEmpty()) {
            mailboxMessageToReply = mailboxRepository.getMailboxMessage(replyMessageKey)
            isRequestOnSubject = true
        }

        // With both editors still empty, setupViews leaves the send button disabled before the
        // recipient request starts.
        setupViews()

        getRecipientList()

        // The input manager is kept, because SoftKeyboard needs it here and again in onResume.
        im = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager

        softKeyboard = SoftKeyboard(mainLayout, im!!)
        // When the keyboard hides, the editors swap to the bottom layout. The swap is posted to
        // the UI thread because it touches views.
        softKeyboard?.setSoftKeyboardCallback(object : SoftKeyboard.SoftKeyboardChanged {
            override fun onSoftKeyboardHide() {
                runOnUiThread { changeEditTextPositionToBottom() }
            }

            override fun onSoftKeyboardShow() {
            }
        })

        // Tapping the bottom subject area switches back to the scroll layout and focuses the real
        // subject editor; the bottom editors only mirror text.
        bottomMessageSubjectLayout.setOnClickListener {
            bottomMessageSubject.performClick()
        }
        // The subject is made the only editor that is focusable in touch mode before it requests
        // focus.
        bottomMessageSubject.setOnClickListener {
            changeFocusableInTouchMode(false)
            changeEditTextPositionToScroll()
            scrollMessageSubject.requestFocus()
            im?.showSoftInput(scrollMessageSubject, InputMethodManager.SHOW_IMPLICIT)

        }

        // Same hand-off for the body: the bottom copy is a mirror, and the scroll editor is the
        // one focused.
        bottomMessageTextLayout.setOnClickListener {
            bottomMessage.performClick()
        }
        bottomMessage.setOnClickListener {
            changeFocusableInTouchMode(true)
            changeEditTextPositionToScroll()
            scrollMessage.requestFocus()
            im?.showSoftInput(scrollMessage, InputMethodManager.SHOW_IMPLICIT)
        }
        // The counter shows the characters left rather than those used. For example, with a limit
        // of 1000 and 12 characters typed it reads 988. It is cleared as well as hidden on empty,
        // so the bottom mirror copies an empty counter too.
        scrollMessage.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isEmpty()) {
                    scrollMessageCounter.visibility = View.GONE
                    scrollMessageCounter.text = ""
                } else {
                    scrollMessageCounter.visibility = View.VISIBLE
                    val number: Int = Constants.MESSAGE_TEXT_MAX_LENGTH - p0.toString().length
                    scrollMessageCounter.text = number.toString()
                }
                updateSendButtonStatus()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // The subject wraps onto up to three lines instead of scrolling sideways.
        scrollMessageSubject?.setHorizontallyScrolling(false)
        scrollMessageSubject?.setMaxLines(3)
        // The subject counter works like the body counter, measured against
        // MESSAGE_SUBJECT_MAX_LENGTH. Both watchers recheck the send button after each edit.
        scrollMessageSubject.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isEmpty()) {
                    scrollMessageSubjectCounter.visibility = View.GONE
                    scrollMessageSubjectCounter.text = ""
                } else {
                    scrollMessageSubjectCounter.visibility = View.VISIBLE
                    val number: Int = Constants.MESSAGE_SUBJECT_MAX_LENGTH - p0.toString().length
                    scrollMessageSubjectCounter.text = number.toString()
                }
                updateSendButtonStatus()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        // The "To" row opens the picker only after tapPlaceholderShow(true) makes it clickable. It
        // starts disabled until setupRecipientsView decides whether a choice is needed.
        clickableToLayout.setOnClickListener {
            openSelectRecipientsScreen()
        }
        toLayoutIsClickable(false)
        // The keyboard is hidden before sending so the progress state and any top message are not
        // covered.
        actionSend.setOnClickListener {
            actionSend.hideKeyboard()
            sendMessage()

        }
        // Each tap on an editor or its layout records which editor was last used, so
        // requestToScroll can return focus there later.
        scrollMessageLayout.setOnClickListener {
            changeFocusableInTouchMode(true)
            scrollMessage.requestFocus()
            im?.showSoftInput(scrollMessage, InputMethodManager.SHOW_IMPLICIT)
            isRequestOnSubject = false
        }
        scrollMessageSubjectLayout.setOnClickListener {
            changeFocusableInTouchMode(false)
            scrollMessageSubject.requestFocus()
            im?.showSoftInput(scrollMessageSubject, InputMethodManager.SHOW_IMPLICIT)
            isRequestOnSubject = true
        }

        scrollMessage.setOnClickListener {
            changeFocusableInTouchMode(true)
            scrollMessage.requestFocus()
            im?.showSoftInput(scrollMessage, InputMethodManager.SHOW_IMPLICIT)
            isRequestOnSubject = false
        }
        scrollMessageSubject.setOnClickListener {
            changeFocusableInTouchMode(false)
            scrollMessageSubject.requestFocus()
            im?.showSoftInput(scrollMessageSubject, InputMethodManager.SHOW_IMPLICIT)
            isRequestOnSubject = true
        }
        // Cancel follows the same discard check as the back button.
        actionCancel?.setOnClickListener {
            checkForChanges()
        }
    }

    // Back never closes directly; closing happens only through checkForChanges or the popup's
    // accept action.
    override fun onBackPressed() {
        checkForChanges()
    }

    // Before loading finishes, the screen closes at once. Otherwise, whitespace is stripped from
    // both editors. If both are empty and the recipient JSON matches the original, the screen
    // closes. Any real text, or any change in recipients, shows a yes/no prompt instead. For
    // example, a subject of "  " with an unchanged selection closes immediately.
    private fun checkForChanges() {
        if (!isInit!!) {
            finishActivityWithAnimation()
            return
        }
        val gson = GsonBuilder().create()
        mCurrentRecipientSnapshot = gson.toJson(mailboxRecipientsList)
        if (scrollMessage.text.toString().replace("\\s".toRegex(), "").isEmpty() && scrollMessageSubject.text.toString().replace("\\s".toRegex(), "").isEmpty()) {
            if (mCurrentRecipientSnapshot != mOriginalRecipientSnapshot) {
                showDiscardMessage(localized("msg_cancel_changes"), false)
            } else {
                finishActivityWithAnimation()
            }
        } else {
            var messageId = "msg_cancel_changes"
            showDiscardMessage(localized(messageId), false)
        }
    }

    // Sending needs at least one non-whitespace character in both subject and body. Outside a
    // one-to-one chat it also needs at least one selected user or club. For example, subject "Hi"
    // with body "\n" stays disabled.
    private fun updateSendButtonStatus() {
        val subject = scrollMessageSubject.text.toString().replace("\\s".toRegex(), "")
        val text = scrollMessage.text.toString().replace("\\s".toRegex(), "")
        if (isOneToOneChat) {
            changeSendButtonStatus(subject.isNotEmpty() && text.isNotEmpty())
        } else {
            changeSendButtonStatus(subject.isNotEmpty() && text.isNotEmpty()
                    && !(mailboxRecipientsList.selectedUsers.isEmpty() && mailboxRecipientsList.selectedClubs.isEmpty()))
        }

    }

    // The discard prompt and the alert both report here. Only MENU_ACCEPT acts, by closing the
    // screen; cancel and OK leave it open.
    override fun onPopupAction(action: Int, value: String?) {
        when(action) {
            AppConfig.MENU_CANCEL -> {

            }
            AppConfig.MENU_ACCEPT -> {
                finishActivityWithAnimation()
            }
            AppConfig.MENU_OK -> {

            }
        }
    }




    // The cancel/accept form always uses the cancel-changes title with no and yes buttons. The
    // text argument appears only in the alert form, as its body under a title joined from the
    // "send" and "to" strings.
    private fun showDiscardMessage(textResId: String, isAlertDialog: Boolean) {
        if (!isAlertDialog) {
            PopupBottomDialogFragment.configCancelAcceptModal(localized("msg_cancel_changes"),
                    "", localized("action_no"),
                    localized("action_yes")).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
                    .setListener(this).show(supportFragmentManager)
        } else {
            PopupBottomDialogFragment.configModal(localized("action_send") + " " + localized("msg_to"), textResId)
                    .setRequestCode(PopupBottomDialogFragment.ALERT_MENU).setListener(this)
                    .show(supportFragmentManager)
        }
    }

    private fun changeSendButtonStatus(isEnabled: Boolean) {
        actionSend.isEnabled = isEnabled
    }

    // Only the scroll editors hold the real text, so switching back needs no copy.
    private fun changeEditTextPositionToScroll() {
        scrollEditTextLayout.visibility = View.VISIBLE
        bottomEditTextLayout.visibility = View.GONE

    }

    // Called when the keyboard hides. Subject, body and both counters are copied from the scroll
    // editors into the bottom mirrors.
    internal fun changeEditTextPositionToBottom() {
        scrollEditTextLayout.visibility = View.GONE
        bottomEditTextLayout.visibility = View.VISIBLE
        bottomMessageSubject.text = scrollMessageSubject.text
        bottomMessageSubjectCounter.text = scrollMessageSubjectCounter.text
        bottomMessage.text = scrollMessage.text
        bottomMessageCounter.text = scrollMessageCounter.text


    }

    // Pull-to-refresh is disabled. swipeContainer serves only as the progress indicator and as the
    // anchor for messages.
    private fun setupViews() {
        swipeContainer.setupCallback(this)
        swipeContainer.disableSwipe()
        addUsers.setOnClickListener {
            openSelectRecipientsScreen()
        }
        updateSendButtonStatus()
    }

    // When offline, a message is shown and isInit is set to true right away, so the discard check
    // can run. The list stays empty, and the "To" row stays unclickable.
    private fun getRecipientList() {
        if (!Helpers.isNetworkConnected(this)) {
            Helpers.showNoInternetFoundMessage(swipeContainer)
            setRefresh(false)
            isInit = true
            return
        }
        setRefresh(true)

        // The request runs on the io scheduler and results arrive on the main thread.
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        apiService.mailboxRecipientList().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe({ result ->
                    val response = result as MailboxRecipientListResponse
                    // The model is regrouped first so that setupRecipientsView and the reply
                    // restore below work on teams and coaches.
                    if (response.isSuccess) {
                        prepareData(response.data)
                        setupRecipientsView()

                        // When replying to an inbox message, its sender is preselected. When
                        // replying to a sent message, every original recipient is preselected.
                        if (mailboxMessageToReply != null) {
                            if (mailboxMessageToReply?.isInbox!!) {
                                if (mailboxMessageToReply?.from != null)
                                    mailboxRecipientsList.restoreSelectedUsers(mailboxMessageToReply?.from!!)
                            } else {
                                if (mailboxMessageToReply?.to != null) {
                                    val list = mailboxMessageToReply?.to!! as List<MailboxRecipientUser>
                                    for (i in 0 until list.size)
                                        mailboxRecipientsList.restoreSelectedUsers(list[i]);
                                }
                            }
                            // The snapshot is retaken after the restore, so the reply's own
                            // preselection does not count as a change on cancel.
                            val gson = GsonBuilder().create()
                            mOriginalRecipientSnapshot = gson.toJson(mailboxRecipientsList)
                            // If exactly one user was restored, it is shown as a single chip.
                            // return@subscribe then skips the tree and counter for this emission
                            // only; the completion handler still runs on its own.
                            if (mailboxRecipientsList.selectedUsers.size == 1) {
                                val profileImageUrl = if (mailboxRecipientsList.selectedUsers[0].profileImageUrl.isNullOrEmpty()) ""
                                else mailboxRecipientsList.selectedUsers[0].profileImageUrl
                                tapPlaceholderShow(false)
                                oneUserChip.visibility = View.VISIBLE
                                oneUserChip.removeAllChips()
                                oneUserChip.useInitials(10, fontMedium, Color.parseColor("#FFFFFF"))
                                oneUserChip.addChip(mailboxRecipientsList.selectedUsers[0].name, profileImageUrl
                                        , Contact(null, null, "", "", "", null))
                                val gson = GsonBuilder().create()
                                mOriginalRecipientSnapshot = gson.toJson(mailboxRecipientsList)
                                return@subscribe
                            }
                        }
                        // Otherwise the selected recipients are rendered as a tree. The counter
                        // chip is added only when no single recipient was fixed.
                        initExpandableAdapter()
                        if (!isOneToOneChat) {
                            setupCounter()
                        }
                    } else {
                        ToastUtil.show(response.errorDescription)
                    }

                }, { error ->
                    setRefresh(false)
                    isInit = true
                    if (error is NoConnectivityException) {
                        Helpers.showNoInternetFoundMessage(swipeContainer)
                    }
                }, {
                    setRefresh(false)
                    isInit = true
                    updateSendButtonStatus()
                })
    }

    // Chooses the "To" row state from coaches, clubs, user counts and whether the current user is
    // a coach. Each branch that fixes one recipient marks it isSelectedRecipient, sets
    // isOneToOneChat, retakes the snapshot, hides the tree container and rechecks the send button.
    // The other branches show the placeholder so the user picks.
    private fun setupRecipientsView() {
        val user = UserRepository().user
        if (mailboxRecipientsList.coaches != null && mailboxRecipientsList.coaches!!.isNotEmpty()) {
            // Outside reply mode, when AppConfig.selectedCoachAthlete is among the recipients,
            // that person becomes the fixed recipient and the count chip is hidden.
            if (mailboxMessageToReply == null && mailboxRecipientsList.userExistInRecipient(AppConfig.selectedCoachAthlete.userKey
                            ?: "")) {
                isOneToOneChat = true
                tapPlaceholderShow(false)
                recipientCount.visibility = View.GONE
                val profileImageUrl = if (mailboxRecipientsList.getUserByKey(AppConfig.selectedCoachAthlete.userKey?: "")?.profileImageUrl.isNullOrEmpty()) ""
                else mailboxRecipientsList.getUserByKey(AppConfig.selectedCoachAthlete.userKey?: "")?.profileImageUrl
                oneUserChip.visibility = View.VISIBLE
                oneUserChip.removeAllChips()
                oneUserChip.useInitials(10, fontMedium, Color.parseColor("#FFFFFF"))
                oneUserChip.addChip(mailboxRecipientsList.getUserByKey(AppConfig.selectedCoachAthlete.userKey
                        ?: "")?.name, profileImageUrl, Contact(null, null, "", "", "", null))
                mailboxRecipientsList.getUserByKey(AppConfig.selectedCoachAthlete.userKey
                        ?: "")?.isSelectedRecipient = true
                val gson = GsonBuilder().create()
                mOriginalRecipientSnapshot = gson.toJson(mailboxRecipientsList)
                findViewById<ViewGroup>(R.id.container).visibility = View.GONE
                // Even with the recipient fixed, the add button stays visible when there is more
                // than one coach, or when a coach can reach more than one user. Otherwise it is
                // hidden; a non-coach with more than one user keeps it as it was.
                if (mailboxRecipientsList.coaches!!.size > 1) {
                    addUsers.setVisibilityWithAnimation(View.VISIBLE)
                } else if (user?.coach == true) {
                    if (mailboxRecipientsList.countTotalUsers() > 1) {
                        addUsers.setVisibilityWithAnimation(View.VISIBLE)
                    } else {
                        addUsers.setVisibilityWithAnimation(View.GONE)
                    }
                } else {
                    if (mailboxRecipientsList.countTotalUsers() <= 1) {
                        addUsers.setVisibilityWithAnimation(View.GONE)
                    }
                }
                updateSendButtonStatus()
                return
            } else {
                // With several coaches the user must pick, so the placeholder and add button are
                // shown and nothing is preselected.
                if (mailboxRecipientsList.coaches!!.size > 1) {
                    tapPlaceholderShow(true)
                    addUsers.setVisibilityWithAnimation(View.VISIBLE)
                    return
                } else if (user?.coach != true) {
                    val profileImageUrl = if (mailboxRecipientsList.coaches?.get(0)?.profileImageUrl.isNullOrEmpty()) ""
                                else mailboxRecipientsList.coaches?.get(0)?.profileImageUrl

                    if (mailboxRecipientsList.countTotalUsers() <= 1) {
                        addUsers.setVisibilityWithAnimation(View.GONE)
                    }
                    tapPlaceholderShow(false)
                    oneUserChip.visibility = View.VISIBLE
                    oneUserChip.removeAllChips()
                    oneUserChip.useInitials(10, fontMedium, Color.parseColor("#FFFFFF"))
                    oneUserChip.addChip(mailboxRecipientsList.coaches?.get(0)?.name, profileImageUrl,
                            Contact(null, null, "", "", "", null))
                    isOneToOneChat = true
                    mailboxRecipientsList.coaches?.get(0)?.isSelectedRecipient = true
                    val gson = GsonBuilder().create()
                    mOriginalRecipientSnapshot = gson.toJson(mailboxRecipientsList)

                    findViewById<ViewGroup>(R.id.container).visibility = View.GONE
                    updateSendButtonStatus()
                    return

                } else {
                    if (mailboxRecipientsList.countTotalUsers() > 1) {
                        tapPlaceholderShow(true)
                        addUsers.setVisibilityWithAnimation(View.VISIBLE)
                    } else {
                        tapPlaceholderShow(false)
                        addUsers.setVisibilityWithAnimation(View.GONE)
                        val profileImageUrl = if (mailboxRecipientsList.firstUser?.profileImageUrl.isNullOrEmpty()) ""
                        else mailboxRecipientsList.firstUser?.profileImageUrl

                        oneUserChip.visibility = View.VISIBLE
                        oneUserChip.removeAllChips()
                        oneUserChip.useInitials(10, fontMedium, Color.parseColor("#FFFFFF"))
                        oneUserChip.addChip(mailboxRecipientsList.firstUser?.name, profileImageUrl,
                                Contact(null, null, "", "", "", null))
                        isOneToOneChat = true
                        mailboxRecipientsList.firstUser?.isSelectedRecipient = true
                        val gson = GsonBuilder().create()
                        mOriginalRecipientSnapshot = gson.toJson(mailboxRecipientsList)

                        findViewById<ViewGroup>(R.id.container).visibility = View.GONE
                        updateSendButtonStatus()
                        return
                    }
                }
            }
        } else {
            // With no coaches, a non-coach cannot send. The "To" row's click handler is removed,
            // and the alert explains that a coach link is required.
            if (user?.coach != true) {
                recipientCount.visibility = View.GONE
                tapPlaceholder.visibility = View.VISIBLE
                toLayoutIsClickable(true)
                clickableToLayout.setOnClickListener(null)
                addUsers.setVisibilityWithAnimation(View.GONE)
                showDiscardMessage(localized("msg_must_be_linked_to_coach"), true)
            } else {
                // A coach with no coaches picks among clubs when there are several. A single club
                // is preselected and shown without an image.
                if (mailboxRecipientsList.clubs != null && mailboxRecipientsList.clubs!!.isNotEmpty()) {
                    if (mailboxRecipientsList.clubs!!.size > 1) {
                        tapPlaceholderShow(true)
                        addUsers.setVisibilityWithAnimation(View.VISIBLE)
                        return
                    } else {
                        tapPlaceholderShow(false)
                        addUsers.setVisibilityWithAnimation(View.GONE)
                        oneUserChip.visibility = View.VISIBLE
                        oneUserChip.removeAllChips()
                        oneUserChip.useInitials(10, fontMedium, Color.parseColor("#FFFFFF"))
                        oneUserChip.addChip(mailboxRecipientsList.clubs!!.firstOrNull()?.name, "",
                                Contact(null, null, "", "", "", null))
                        isOneToOneChat = true
                        mailboxRecipientsList.clubs!!.firstOrNull()?.isSelectedRecipient = true
                        val gson = GsonBuilder().create()
                        mOriginalRecipientSnapshot = gson.toJson(mailboxRecipientsList)

                        findViewById<ViewGroup>(R.id.container).visibility = View.GONE
                        updateSendButtonStatus()
                        return

                    }
                } else {
                    // A coach with no clubs picks from users if any exist. With zero users, the
                    // alert saying a coach is needed is shown and the row's click handler is
                    // removed.
                    if (mailboxRecipientsList.countTotalUsers() != 0) {
                        tapPlaceholderShow(true)
                        addUsers.setVisibilityWithAnimation(View.VISIBLE)
                    } else {
                        addUsers.setVisibilityWithAnimation(View.GONE)
                        tapPlaceholder.visibility = View.VISIBLE
                        toLayoutIsClickable(true)
                        clickableToLayout.setOnClickListener(null)
                        showDiscardMessage(localized("msg_must_have_coach_to_send"), true)
                    }
                }
            }
        }
    }

    // The placeholder and the clickability of the "To" row always change together.
    private fun tapPlaceholderShow(show: Boolean) {
        tapPlaceholder.visibility = if (show) View.VISIBLE else View.GONE
        toLayoutIsClickable(show)

    }

    // Null data leaves the model unchanged. Otherwise, teams, coaches and clubs are rebuilt in a
    // fixed order: a "my coaches" team, then a "my clubs" team, then the server's teams. Coaches
    // are inserted at index 0 inside their team, so [A, B, C] becomes [C, B, A] there, while the
    // flat coaches list keeps the source order.
    private fun prepareData(data: MailboxRecipientList?) {
        if (data != null) {
            mailboxRecipientsList.teams = RealmList()
            mailboxRecipientsList.coaches = RealmList()
            mailboxRecipientsList.clubs = RealmList()

            if (data.coaches != null) {
                val team = MailboxTeam()
                team.name = localized("msg_my_coaches")
                team.coaches = RealmList()
                for (u in data.coaches!!) {
                    team.coaches?.add(0, u)
                }
                mailboxRecipientsList.teams?.add(team)
                mailboxRecipientsList.coaches?.addAll(data.coaches!!)
            }
            if (data.clubs != null) {
                val team = MailboxTeam()
                team.name = localized("msg_my_clubs")
                team.clubs = RealmList()
                for (u in data.clubs!!) {
                    team.clubs?.add(u)
                }
                mailboxRecipientsList.teams?.add(team)
                mailboxRecipientsList.clubs?.addAll(data.clubs!!)
            }
            if (data.teams != null) {
                mailboxRecipientsList.teams?.addAll(data.teams!!)
            }
            val gson = GsonBuilder().create()
            mOriginalRecipientSnapshot = gson.toJson(mailboxRecipientsList)
        }
    }

    // onChipDeleted reaches the current tree through this getter.
    fun getTreeView(): TreeView? {
        return treeView
    }

    fun setTreeView(treeView: TreeView?) {
        this.treeView = treeView
    }

    // buildTree only appends to root, so callers clear root's children and refresh the previous
    // tree first. The new tree is fully expanded and its view is added to the container.
    private fun initExpandableAdapter() {
        val viewGroup = findViewById<View>(R.id.container) as ViewGroup
        buildTree()
        val nodeViewFactory = MailboxNewMessageNodeViewFactory()
        treeView = TreeView(root, this, nodeViewFactory)
        treeView?.setupCallback(this)
        treeView?.expandAll()

        viewGroup.addView(treeView!!.view)
    }

    // The subject becomes the default editor, so focus returns somewhere after the dialog closes.
    // The picker receives the current model and whether the user is a coach, answers through
    // onRecipientsSelected, and reports closing through closeListener.
    internal fun openSelectRecipientsScreen() {
        if (isRequestOnSubject == null)
            isRequestOnSubject = true
        hideKeyboard()
        val selectRecipientFragment = SelectRecipientsFragment().config(this, mailboxRecipientsList,
                userRepository.user?.coach == true, closeListener)
        selectRecipientFragment.showFragment(supportFragmentManager)
    }

    // The picker's result replaces the model entirely. The single-recipient chip is hidden, and
    // the tree is rebuilt from the new selection. The placeholder appears only if the rebuilt tree
    // is empty.
    override fun onRecipientsSelected(selectedRecipients: MailboxRecipientList) {
        oneUserChip.visibility = View.GONE
        mailboxRecipientsList = selectedRecipients
        root.children.clear()
        treeView?.refreshTreeView()
        initExpandableAdapter()
        setupCounter()
        updateSendButtonStatus()
        if (root.children.isEmpty()) {
            tapPlaceholderShow(true)
        } else {
            tapPlaceholderShow(false)

        }
    }

    // With a non-empty tree, the container is shown along with a chip reading the count and the
    // singular or plural word, for example "3 recipients". Deleting that chip clears every
    // selection and rebuilds an empty tree.
    private fun setupCounter() {
        if (root.children.isNotEmpty()) {
            findViewById<ViewGroup>(R.id.container).visibility = View.VISIBLE
            tapPlaceholderShow(false)
            recipientCount.visibility = View.VISIBLE
            val count = mailboxRecipientsList.countSelectedUsers()
            val word = localized(if (count == 1) "msg_recipient" else "msg_recipients")
            recipientCount.removeAllChips()
            recipientCount.addChip("$count ${word}", "", Contact(null, null, "", "", "", null))

            recipientCount.setChipsListener(object : ChipsView.ChipsListener {
                override fun onChipAdded(chip: ChipsView.Chip?) {
                }

                override fun onInputNotRecognized(text: String?): Boolean {
                    return false
                }

                override fun onTextChanged(text: CharSequence?) {
                }

                // Deleting the count chip resets the whole selection: root and the tree are
                // cleared first, then the model's selected users, and the empty tree is rebuilt.
                override fun onChipDeleted(chip: ChipsView.Chip) {
                    tapPlaceholderShow(true)
                    recipientCount.visibility = View.GONE
                    changeEditTextPositionToScroll()
                    root.children.clear()
                    getTreeView()?.refreshTreeView()
                    mailboxRecipientsList.clearSelectedUsers()
                    initExpandableAdapter()
                }

            })
        } else {
            recipientCount.visibility = View.GONE
            changeEditTextPositionToScroll()
        }
    }

    /**
     * Event from Swipe down to refresh layout
     */
    override fun onSwipeRefresh() {

    }


    // Shows or hides the progress indicator on swipeContainer for both network calls.
    private fun setRefresh(status: Boolean) {
        swipeContainer.showRefresh(status)
    }

    // Each team becomes a level-0 node. Its selected coaches and athletes share one level-1 list
    // node, and its selected clubs get another. Each group with selected athletes gets a level-1
    // group node holding a level-2 list node. Teams without children are left out. For example, a
    // team whose only selection is one athlete in group G becomes team → G → [athlete].
    private fun buildTree() {
        if (mailboxRecipientsList.teams != null) {
            for (team in mailboxRecipientsList.teams!!) {
                val teamNode = TreeNode(team.name)
                teamNode.level = 0
                val tempCoaches = ArrayList<Any>()
                val tempClubs = ArrayList<Any>()

                if (team.coaches != null && team.coaches!!.size != 0) {
                    tempCoaches.addAll(team.coaches!!.filter { it.isSelectedRecipient })
                }

                if (team.clubs != null && team.clubs!!.size != 0) {
                    tempClubs.addAll(team.clubs!!.filter { it.isSelectedRecipient })
                }

                if (team.athletes != null && team.athletes!!.size != 0) {
                    tempCoaches.addAll(team.athletes!!.filter { it.isSelectedRecipient })
                }

                if (tempCoaches.size > 0) {
                    val coaches = TreeNode(tempCoaches)
                    coaches.level = 1
                    teamNode.addChild(coaches)
                }
                if (tempClubs.size > 0) {
                    val clubs = TreeNode(tempClubs)
                    clubs.level = 1
                    teamNode.addChild(clubs)
                }
                if (team.groups != null && team.groups!!.size != 0) {
                    for (group in team.groups!!) {
                        val groupNode = TreeNode(group.name)
                        groupNode.level = 1
                        if (group.athletes != null && group.athletes!!.size != 0) {
                            val groupAthletes = group.athletes!!.filter { it.isSelectedRecipient }
                            if (groupAthletes.isNotEmpty()) {
                                val users = TreeNode(groupAthletes)
                                users.level = 2
                                groupNode.addChild(users)
                                teamNode.addChild(groupNode)
                            }
                        }
                    }
                }
                if (teamNode.hasChild()) {
                    root.addChild(teamNode)
                }
            }
        }
    }

    // Called back from the tree after a change in it. The counter and send button are resynced,
    // and the placeholder returns once nothing is left.
    override fun onTreeViewCallback() {
        setupCounter()
        updateSendButtonStatus()
        if (root.children.isEmpty()) {
            tapPlaceholderShow(true)
        }

    }

    // Toggled together, so the row is either fully interactive or not at all.
    private fun toLayoutIsClickable(value: Boolean) {
        clickableToLayout.isClickable = value
        clickableToLayout.isFocusable = value

    }

    // Newlines become <br/> in both subject and body. Selected user keys and club keys are each
    // joined with commas, so keys a and b give "a,b" and no selection gives an empty string. Empty
    // subject, empty body and no recipients are checked in that order, each with its own top
    // message.
    private fun sendMessage() {
        val subject = scrollMessageSubject.text.toString().replace("\n", "<br/>")
        val text = scrollMessage.text.toString().replace("\n", "<br/>")
        val users = ","
        val toIds: String = TextUtils.join(users, mailboxRecipientsList.selectedUsers.map { it.key })
        val teams = ","
        val toTeams: String = TextUtils.join(teams, mailboxRecipientsList.selectedClubs.map { it.key })

        if (subject.isEmpty()) {
            Helpers.showTopMessage(swipeContainer, localized("msg_subject_is_empty"))
        } else if (text.isEmpty()) {
            Helpers.showTopMessage(swipeContainer, localized("msg_mesage_is_empty"))
        } else if (toIds.isEmpty() && toTeams.isEmpty()) {
            Helpers.showTopMessage(swipeContainer, localized("msg_recipients_not_selected"))
        } else {
            // An offline attempt shows a message and sends nothing; the typed text stays in place.
            if (!Helpers.isNetworkConnected(this)) {
                Helpers.showNoInternetFoundMessage(swipeContainer)
                setRefresh(false)
                return
            }
            setRefresh(true)

            // On success the screen closes through goToMainList; a failed response shows its error
            // text as a toast. The progress state is cleared on error or on completion.
            apiService.mailboxMessageSend(MailboxMessageSendRequest(subject, text, toIds, toTeams))
                    .compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).subscribe({ result ->
                        val response = result as Response
                        if (response.isSuccess) {
                            goToMainList()
                        } else {
                            ToastUtil.show(response.errorDescription)
                        }
                    }, { error ->
                        setRefresh(false)
                        if (error is NoConnectivityException) {
                            Helpers.showNoInternetFoundMessage(swipeContainer)
                        }
                    }, {
                        setRefresh(false)
                    })
        }
    }


    // Sets the shared mailbox list update flag before closing the screen.
    private fun goToMainList() {
        Helpers.mailboxListUpdateFlag = true
        finishActivityWithAnimation()

    }

    // The keyboard is hidden and focus cleared on pause. The keyboard callback is then replaced
    // with a no-op, so hiding the keyboard while paused does not swap in the bottom layout.
    override fun onPause() {
        super.onPause()
        // Make sure there is focused editText
        var currentFocus: View? = getCurrentFocus()
        if (currentFocus != null) {
            // Hide keyboard
            im?.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0)
            // Erase focus from editText
            currentFocus.clearFocus()
        }
        // Remove soft-keyboard callback when screen is paused
        softKeyboard?.setSoftKeyboardCallback(object : SoftKeyboard.SoftKeyboardChanged {
            override fun onSoftKeyboardHide() {
            }

            override fun onSoftKeyboardShow() {
            }
        })

    }

    // A new SoftKeyboard is built on each resume with the bottom-layout swap callback restored. im
    // is already set, because onCreate runs before onResume.
    override fun onResume() {
        super.onResume()

        softKeyboard = SoftKeyboard(mainLayout, im!!)
        softKeyboard?.setSoftKeyboardCallback(object : SoftKeyboard.SoftKeyboardChanged {
            override fun onSoftKeyboardHide() {
                runOnUiThread { changeEditTextPositionToBottom() }
            }

            override fun onSoftKeyboardShow() {
            }
        })
        requestToScroll()
    }

    // The scroll layout is always shown first. When an editor was requested, it is focused 500 ms
    // later and the keyboard is shown; when none was requested, focus is not moved.
    private fun requestToScroll() {
        changeEditTextPositionToScroll()
        if (isRequestOnSubject != null) {
            if (isRequestOnSubject!!) {
                scrollMessageSubject.postDelayed({
                    changeFocusableInTouchMode(false)
                    scrollMessageSubject.requestFocus()
                    im?.showSoftInput(scrollMessageSubject, InputMethodManager.SHOW_IMPLICIT)
                }, 500)
            } else {
                scrollMessage.postDelayed({
                    changeFocusableInTouchMode(true)
                    scrollMessage.requestFocus()
                    im?.showSoftInput(scrollMessage, InputMethodManager.SHOW_IMPLICIT)
                }, 500)
            }
        }
    }

    // Exactly one of the two editors is focusable in touch mode at a time: true selects the body
    // and false the subject.
    private fun changeFocusableInTouchMode(scrollMessageIsFocus: Boolean) {
        scrollMessage.isFocusableInTouchMode = scrollMessageIsFocus
        scrollMessageSubject.isFocusableInTouchMode = !scrollMessageIsFocus
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_mailbox_send_new_message
    }

}
