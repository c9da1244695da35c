/*
 * Shows a two-tab mailbox (inbox and sent) that pages messages from the remote API, keeps them in
 * a local repository, and lets the user search, mark messages read or unread, and delete them with
 * an undo toast. When the activity is created, setActivity wires the views and adapters, then
 * requests the first page of both tabs and the unread count. Adapter callbacks route each row
 * action to openEmail, setEmailReadUnread, deleteEmail or selection mode, and the load-more
 * listener fetches further pages using the afterTime cursors. The flags isSearchActive,
 * isSelectionActive and selectedMailType decide which list, toolbar height and empty view are
 * shown. Deletions remove rows at once, but the server call waits for the toast's onCallback, and
 * onUndo puts the rows back.
 */
package com.bradetia.FinalSurge.UI.fragments.More

import android.app.Activity
import android.graphics.Typeface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailType
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxDetailsActivity
import com.bradetia.FinalSurge.UI.activities.Mailbox.MailboxSendNewMessageActivity
import com.bradetia.FinalSurge.UI.adapters.MailboxListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.extensions.animateHeightChange
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.convertToTimestamp
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimationWithDelay
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimationWithDuration
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.models.MailboxMessage
import com.bradetia.FinalSurge.network.NoConnectivityException
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.repositories.MailboxRepository
import com.bradetia.FinalSurge.requestModels.MailboxMessageDeleteRequest
import com.bradetia.FinalSurge.requestModels.MailboxMessageReadRequest
import com.bradetia.FinalSurge.responseModels.MailboxMessageListResponse
import com.bradetia.FinalSurge.responseModels.MailboxUnReadCountResponse
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Constants
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.TimerTaskHelper
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.Chips.HorizontalChipsView
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.ToastMessage.ToastMessage

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import kotlinx.android.synthetic.main.fragment_mailbox.*

import org.greenrobot.eventbus.EventBus

class MailboxFragment : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface {
    /**
     * Unfiltered rows from the latest inbox fetch. A first pull clears it, a load-more appends to
     * it, and a local reload replaces it. The adapter receives only the rows whose isInbox is
     * true.
     */
    internal val itemsInbox = mutableListOf<MailboxMessage>()
    /**
     * Unfiltered rows from the latest sent fetch, kept the same way as itemsInbox. The adapter
     * receives only the rows whose isInbox is false.
     */
    internal val itemsSent = mutableListOf<MailboxMessage>()
    /**
     * Set from each inbox page: true only when the page held exactly messageCounter rows. The
     * load-more listener checks it before asking for another page.
     */
    internal var allowLoadMoreInbox = true
    /**
     * Gates search paging for the inbox. The load-more listener sets it to false before
     * requesting, so repeated scroll triggers cannot request the same page twice. The search
     * response sets it again.
     */
    internal var allowLoadMoreInboxSearch = true
    internal var allowLoadMoreSent = true
    internal var allowLoadMoreSentSearch = true
    /**
     * setRefresh shows or hides the spinners only while this is true. The shown code only ever
     * assigns true.
     */
    internal var showLoader = true
    private val apiService = ServiceGenerator().userApi
    internal val mailboxRepository = MailboxRepository()
    private var fontMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL)!!
    internal var searchTimerTask = TimerTaskHelper()
    /**
     * Paging cursors: the timestamp of the last row loaded for each list and mode. They are sent
     * to the API on load-more requests and fall back to the current time when a page is empty.
     */
    var afterTimeForInbox = Date()
    var afterTimeForInboxSearch = Date()
    var afterTimeForSent = Date()
    var afterTimeForSentSearch = Date()
    /**
     * Key of the current user, or an empty string when the preferences have none. The local
     * repository queries are made with it.
     */
    var userKey = ""
    /**
     * Stays false until the first onResume. From then on, a resume can close the mailbox when the
     * message was opened from a notification.
     */
    private var isInit = false
    internal var isSearchActive = false
    private var isSelectionActive = false
    /**
     * Debounce flag shared by animateToolbarHeight and animateSearchUsersHeight. It blocks a new
     * height animation until 300 ms after the last call.
     */
    private var isScrollAnimationActive = false
    /**
     * Page size used to decide whether more pages may exist. For example, a page of 25 rows keeps
     * loading enabled, while a page of 12 rows turns it off.
     */
    internal var messageCounter = 25
    internal var selectedMailType = MailType.Inbox
    internal var adapterInboxMails: MailboxListAdapter? = null
    internal var adapterSentMails: MailboxListAdapter? = null
    /**
     * User key from the selected filter chip, passed to the search API. null means the search is
     * not filtered by user.
     */
    internal var searchUserKey: String? = null
    internal var toastMessage: ToastMessage? = null
    /**
     * Adapter position of the row opened through openEmail. onActivityResult uses it to delete
     * that row. -1 means no row has been opened.
     */
    private var lastSelectedItemPosition = -1
    /**
     * First visible index from the previous scroll event. It starts at -1, so the first event only
     * records a position and does not animate.
     */
    private var lastScrolledItemPosition = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mailbox, container, false)
    }

    /**
     * Transitions are disabled before any view is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        disableTransitions()
    }

    /**
     * Reapplies every localized text, the selector items and the unread counter when the language
     * changes. It returns early when the fragment is not attached, because the views and resources
     * are not available then.
     */
    override fun updateLocaleStrings() {
        if (!isAdded) {
            return
        }

        empty_inbox_view?.findViewById<TextView>(com.finalsurge.runtracker.R.id.no_data_text)?.text = "msg_no_messages".localized()
        empty_inbox_view?.findViewById<TextView>(R.id.searchNoInboxMessagesToDisplayText)?.text = "msg_inbox_empty".localized()
        empty_sent_view?.findViewById<TextView>(com.finalsurge.runtracker.R.id.no_data_text)?.text = "msg_no_messages".localized()
        empty_sent_view?.findViewById<TextView>(R.id.searchNoSentMessagesToDisplayText)?.text = "msg_sent_empty".localized()
        empty_search_view?.findViewById<TextView>(com.finalsurge.runtracker.R.id.no_data_text)?.text = "msg_messages_not_found".localized()

        // Besides updating the label, this closes selection mode when no rows are selected.
        updateSelectionItems()

        searchView?.hint = (if (selectedMailType == MailType.Inbox) "msg_search_inbox_messages" else "msg_search_sent_messages").localized()

        setTitle("msg_mailbox".localized())

        setupMailTypeSelector()
        setupUnreadMailCounter()
        setUnreadMessageCountView(AppConfig.unreadMailboxCount)
    }

    /**
     * The cancel button follows the same path as the back button: close search first, then
     * selection mode, otherwise dismiss.
     */
    override fun onStart() {
        super.onStart()
        actionCancel?.also {
            it.setOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setActivity()
    }

    /**
     * Resets the shared mailbox flags in Helpers, so that onResume acts only on values set after
     * this point. Then it builds the UI and starts the first loads.
     */
    private fun setActivity() {
        Helpers.mailboxFinishActivity = false
        Helpers.mailboxListUpdateFlag = false

        val bundle = this.arguments
        if (bundle != null) {
            // A message key passed in the arguments opens that message's details right away. It
            // uses a separate request code, so onActivityResult finds the row by key instead of by
            // position.
            val messageKey = bundle.getString("messageKey")
            if (messageKey != null && messageKey.isNotEmpty()) {
                openMessageDetails(messageKey)
            }
        }

        userKey = preferencesService.currentUserKey ?: ""
        // The toast is created with empty text; each show call supplies its own message and
        // callbacks.
        toastMessage = ToastMessage(context).setup(activityContainer, "", Constants.DURATION_MEDIUM)

        // Views and adapters must exist before the selector is set up and the API responses
        // arrive, because those paths read the adapters.
        setupViews()
        setupAdapters()
        setupMailTypeSelector()

        // Both tabs load with cleanData true, so the cursor is sent as null and the first page
        // replaces any existing rows.
        getMailboxMessagesFromAPI(true, true)
        getMailboxMessagesFromAPI(false, true)
        getMailboxUnreadCount()
    }

    /**
     * Opens the detail screen for a message identified only by its key. The result comes back
     * under the key-based request code.
     */
    private fun openMessageDetails(messageKey: String) {
        val intent = Intent(this.context, MailboxDetailsActivity::class.java)
        intent.putExtra("messageKey", messageKey)
        startActivityForResult(intent, AppConfig.REQUEST_CODE_MAILBOX_MESSAGE_DELETE_WITHOUT_ON_ADAPTER_CLICK)
    }

    /**
     * When mailboxFinishActivity is set, the mailbox dismisses itself and finishes the host
     * activity.
     */
    override fun onResume() {
        super.onResume()
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

        if (Helpers.mailboxFinishActivity) {
            dismiss()
            activity?.finish()
        }

        // The first resume only marks the fragment as initialised. Later resumes close the mailbox
        // when the message came from a notification, unless it is already closing through the
        // finish flag.
        if (isInit) {
            if (Helpers.calledMessageFromNotifications && !Helpers.mailboxFinishActivity) {
                dismiss()
                activity?.finish()
            }
        } else {
            isInit = true
        }

        // The flag is cleared before the lists reload, so the reload and the success toast happen
        // once per raised flag.
        if (Helpers.mailboxListUpdateFlag) {
            Helpers.mailboxListUpdateFlag = false
            toastMessage?.hideImmediately()

            if (isSearchActive) {
                val keyword = searchView.text.toString()
                // A search reruns only for keywords longer than two characters. For example, "ab"
                // only stops the spinner, while "abc" repeats the search from the first page.
                if (keyword.length > 2) {
                    searchMailsByString(keyword, true)
                } else {
                    setRefresh(false)
                }
            } else {
                updateMailsInbox()
                updateMailsSent()
            }

            // The toast is shown with config(false) and switched back to true right after, so only
            // this message uses the false setting.
            toastMessage?.config(false)
            toastMessage?.show("msg_message_successfully_sent".localized(), object : ToastMessage.ToastCallback {
                override fun onCallback() {
                }

                override fun onUndo() {
                }
            })
            toastMessage?.config(true)
        }
    }

    /**
     * Pull-to-refresh follows the same keyword rule as onResume. Outside search it reloads only
     * the tab that is visible.
     */
    override fun onSwipeRefresh() {
        toastMessage?.hideImmediately()

        if (isSearchActive) {
            val keyword = searchView.text.toString()
            if (keyword.length > 2) {
                searchMailsByString(keyword, true)
            } else {
                setRefresh(false)
            }
        } else {
            when (selectedMailType) {
                MailType.Inbox -> updateMailsInbox()
                MailType.Sent -> updateMailsSent()
            }
        }
    }

    /**
     * Each list gets its own vertical layout manager and an adapter built from a copy of its
     * items. The scroll listeners collapse or expand the toolbar.
     */
    private fun setupAdapters() {
        mailsListInbox.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapterInboxMails = getAdapterWithType(true)
        mailsListInbox.adapter = adapterInboxMails

        mailsListSent.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        adapterSentMails = getAdapterWithType(false)
        mailsListSent.adapter = adapterSentMails

        this.mailsListInbox.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // The first visible index is compared with the previous one to tell the scroll
                // direction.
                val position = layoutManager.findFirstVisibleItemPosition()

                // Example: a move from index 3 to index 5 collapses the toolbar (true), and a move
                // from 5 to 2 expands it. Reaching index 0 never animates, and the -1 start skips
                // the first event.
                if (selectedMailType == MailType.Inbox &&
                        !isSearchActive &&
                        !isSelectionActive &&
                        position != lastScrolledItemPosition &&
                        lastScrolledItemPosition >= 0 &&
                        position > 0) {
                    animateToolbarHeight(position > lastScrolledItemPosition)
                }

                lastScrolledItemPosition = position
            }
        })

        // This listener shares lastScrolledItemPosition with the inbox listener and applies the
        // same conditions, including the Inbox tab check.
        mailsListSent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val position = layoutManager.findFirstVisibleItemPosition()

                if (selectedMailType == MailType.Inbox &&
                        !isSearchActive &&
                        !isSelectionActive &&
                        position != lastScrolledItemPosition &&
                        lastScrolledItemPosition >= 0 &&
                        position > 0) {
                    animateToolbarHeight(position > lastScrolledItemPosition)
                }

                lastScrolledItemPosition = position
            }
        })

        // Both lists share one touch listener that hides the keyboard during search. It returns
        // false, so scrolling and row touches still go through.
        mailsListInbox.setOnTouchListener(onTouchListener)
        mailsListSent.setOnTouchListener(onTouchListener)
    }

    private val onTouchListener = View.OnTouchListener { _, _ ->
        if (isSearchActive) {
            mailsListInbox.hideKeyboard()
        }
        false
    }

    /**
     * With cleanData true it fetches the first page: the cursor is null, the repository is
     * replaced, and the list is cleared before the adapter gets updateItems. With cleanData false
     * it sends the afterTime cursor and appends through addAllMailboxMessages and addDataList. The
     * first argument is the sent flag, so it is the inverse of isInbox. Each response moves the
     * cursor to the last row's timestamp, and to the current time when the page is empty.
     */
    internal fun getMailboxMessagesFromAPI(isInbox: Boolean = true, cleanData: Boolean = false) {
        //handle no internet
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            setRefresh(false)
            return
        }

        // The spinner turns on here and is turned off only by the error or completion handlers.
        setRefresh(true)

        val request = apiService.mailboxMessageList(
                !isInbox,
                null,
                if (cleanData) null else convertToTimestamp(if (isInbox) afterTimeForInbox else afterTimeForSent),
                null)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response: MailboxMessageListResponse ->
                            val data = response.data.orEmpty()

                            if (isInbox) {
                                if (cleanData) {
                                    // first pull
                                    afterTimeForInbox = data?.lastOrNull()?.timestamp ?: Date()
                                    mailboxRepository.setAllMailboxMessages(data)
                                    itemsInbox.clear()
                                    itemsInbox.addAll(data)

                                    adapterInboxMails?.setLoaded()
                                    // The adapter gets a filtered copy, while itemsInbox keeps
                                    // every row the API returned.
                                    adapterInboxMails?.updateItems(itemsInbox.filter { it.isInbox })
                                } else {
                                    // load more pull
                                    afterTimeForInbox = data.lastOrNull()?.timestamp ?: Date()
                                    mailboxRepository.addAllMailboxMessages(data)
                                    itemsInbox.addAll(data)

                                    adapterInboxMails?.setLoaded()
                                    adapterInboxMails?.addDataList(data.filter { it.isInbox })
                                }

                                // Exactly messageCounter rows means another page may exist. A
                                // short page stops further inbox load-more requests.
                                allowLoadMoreInbox = data.size == messageCounter

                                updateNoItemsView(MailType.Inbox)
                            } else {
                                if (cleanData) {
                                    // first pull
                                    afterTimeForSent = data?.lastOrNull()?.timestamp ?: Date()
                                    mailboxRepository.setAllMailboxMessages(data)
                                    itemsSent.clear()
                                    itemsSent.addAll(data)

                                    adapterSentMails?.setLoaded()
                                    // The sent adapter keeps only rows whose isInbox is false.
                                    adapterSentMails?.updateItems(itemsSent.filter { !it.isInbox })
                                } else {
                                    // load more pull
                                    afterTimeForSent = data.lastOrNull()?.timestamp ?: Date()
                                    mailboxRepository.addAllMailboxMessages(data)
                                    itemsSent.addAll(data)

                                    adapterSentMails?.setLoaded()
                                    adapterSentMails?.addDataList(data.filter { !it.isInbox })
                                }

                                allowLoadMoreSent = data.size == messageCounter

                                updateNoItemsView(MailType.Sent)
                            }
                        },
                        {
                            // Every error stops the spinner, but only NoConnectivityException
                            // shows a message; other errors end silently.
                            setRefresh(false)

                            when (it) {
                                is NoConnectivityException -> {
                                    Helpers.showNoInternetFoundMessage(mailsContainerInbox)
                                }
                            }
                        },
                        {
                            setRefresh(false)
                        }
                )

        // The subscription is added to the base class's requestsList.
        requestsList.add(request)
        showLoader = true
    }

    /**
     * It runs on the UI thread because it updates views. Both containers get the same status, and
     * the unread counter is rebuilt each time.
     */
    override fun setRefresh(status: Boolean) {
        if (showLoader) {
            activity?.runOnUiThread {
                mailsContainerInbox?.showRefresh(status)
                mailsContainerSent?.showRefresh(status)
                setupUnreadMailCounter()
            }
        }
    }

    /**
     * Builds the adapter for one tab and maps each adapter click type to its handler. Swipe-left
     * toggles read state, swipe-right deletes, icon or long press opens selection mode, and
     * selecting a row refreshes the selection label.
     */
    private fun getAdapterWithType(isInbox: Boolean): MailboxListAdapter {
        val recycleView = if (isInbox) mailsListInbox else mailsListSent
        val list = if (isInbox) itemsInbox.toMutableList() else itemsSent.toMutableList()
        val adapter = MailboxListAdapter(recycleView, list) { item, clickType, position ->
            when (clickType) {
                MailboxListAdapter.ClickType.Left -> setEmailReadUnread(item, position)
                MailboxListAdapter.ClickType.Right -> deleteEmail(item, position)
                MailboxListAdapter.ClickType.Item -> openEmail(item, position)
                MailboxListAdapter.ClickType.Icon -> openSelectionMode()
                MailboxListAdapter.ClickType.LongClick -> openSelectionMode()
                MailboxListAdapter.ClickType.SelectItem -> updateSelectionItems()
            }
        }

        // A load-more runs only while the tab's flag allows it. Posting with a delay of 0 moves
        // the work out of the adapter's callback to a later main-loop pass. The cursor is read
        // from the adapter's last visible row, not from the items lists.
        adapter.setLoadMoreListener {
            if (allowLoadMoreInbox && isInbox) {
                Handler().postDelayed({
                    // In search mode the search-paging flag is cleared first, so further triggers
                    // do nothing until the search response sets it again.
                    if (isSearchActive) {
                        if (allowLoadMoreInboxSearch) {
                            allowLoadMoreInboxSearch = false
                            afterTimeForInboxSearch = adapterInboxMails?.items?.lastOrNull()?.timestamp ?: Date()
                            adapterInboxMails?.setLoaded()
                            searchMailsByString(searchView.text.toString())
                        }
                    } else {
                        afterTimeForInbox = adapterInboxMails?.items?.lastOrNull()?.timestamp ?: Date()
                        getMailboxMessagesFromAPI(true, false)
                    }
                }, 0)
            } else if (allowLoadMoreSent && !isInbox) {
                Handler().postDelayed({
                    if (isSearchActive) {
                        if (allowLoadMoreSentSearch) {
                            allowLoadMoreSentSearch = false
                            afterTimeForSentSearch = adapterSentMails?.items?.lastOrNull()?.timestamp ?: Date()
                            adapterSentMails?.setLoaded()
                            searchMailsByString(searchView.text.toString())
                        }
                    } else {
                        afterTimeForSent = adapterSentMails?.items?.lastOrNull()?.timestamp ?: Date()
                        getMailboxMessagesFromAPI(false, false)
                    }
                }, 0)
            }
        }

        return adapter
    }

    /**
     * Opening an unread inbox message toggles it to read before the details open. The row position
     * is saved, so a delete confirmed on the detail screen removes the same row.
     */
    private fun openEmail(item: MailboxMessage, position: Int) {
        //handle no internet
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            setRefresh(false)
            return
        }

        if (item.isInbox && item.isUnread) {
            setEmailReadUnread(item, position)
        }

        lastSelectedItemPosition = position

        val intent = Intent(this.context, MailboxDetailsActivity::class.java)
        intent.putExtra("messageKey", item.key)
        intent.putExtra("isInbox", item.isInbox)
        startActivityForResult(intent, AppConfig.REQUEST_CODE_MAILBOX_MESSAGE_DELETE)
    }

    private fun openAddEmail() {
        val intent = Intent(this.context, MailboxSendNewMessageActivity::class.java)
        startActivity(intent)
    }

    /**
     * Sends the opposite of the current read state; a null read counts as unread. For example,
     * read = true gives status false, so the message is marked unread.
     */
    private fun setEmailReadUnread(item: MailboxMessage, position: Int) {
        //handle no internet
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            setRefresh(false)
            return
        }

        val items = hashMapOf<Int, MailboxMessage>(position to item)
        val status = !(item.read ?: false)
        changeMailboxMessageStatus(items, status)

        setupUnreadMailCounter()
    }

    /**
     * Items already in the target state are skipped. Each changed item is updated in the
     * repository and redrawn in the current tab. Their keys are joined with commas into a single
     * request, for example "a" and "b" become "a,b". When nothing changed, no request is sent.
     */
    private fun changeMailboxMessageStatus(items: HashMap<Int, MailboxMessage>, status: Boolean) {
        var updatedItems: String = ""

        for ((position, item) in items.iterator()) {
            if ((item.read ?: false) == status) {
                continue
            }

            mailboxRepository.updateReadStatus(item, status)

            when (selectedMailType) {
                MailType.Inbox -> adapterInboxMails?.updateItemView(item, position)
                MailType.Sent -> adapterSentMails?.updateItemView(item, position)
            }

            updatedItems += item.key + ","
        }

        // The trailing comma is dropped before the keys are sent.
        if (updatedItems.isNotEmpty()) {
            updatedItems = updatedItems.substring(0, updatedItems.length - 1)
            setMailboxMessageReadStatus(updatedItems, status)
        }
    }

    /**
     * Removes each item from the local repository, then sends one comma-joined delete through the
     * String overload.
     */
    internal fun deleteMailboxMessages(items: HashMap<Int, MailboxMessage>) {
        //handle no internet
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            setRefresh(false)
            return
        }

        var keys = ""
        for ((_, item) in items.iterator()) {
            mailboxRepository.deleteMailboxMessage(item.key)
            keys += item.key + ","
        }

        if (keys.isNotEmpty()) {
            keys = keys.substring(0, keys.length - 1)
            deleteMailboxMessages(keys)
        }
    }

    /**
     * The row disappears at once, but the server delete runs only when the toast's onCallback
     * fires. onUndo puts the item back at the same position in the current tab's adapter.
     */
    private fun deleteEmail(item: MailboxMessage, position: Int) {
        val adapter = when (selectedMailType) {
            MailType.Inbox -> adapterInboxMails
            MailType.Sent -> adapterSentMails
        }

        adapter?.removeItem(position)

        toastMessage?.show("1 " + "msg_item_successfully_deleted".localized(), object : ToastMessage.ToastCallback {
            override fun onCallback() {
                val items = hashMapOf<Int, MailboxMessage>(position to item)
                deleteMailboxMessages(items)
            }

            override fun onUndo() {
                adapter?.restoreItem(item, position)
                updateNoItemsView(selectedMailType)
            }
        })

        updateNoItemsView(selectedMailType)
    }

    /**
     * Reloads the inbox from the first page. The cursor is reset to the current time, although a
     * first pull sends no cursor.
     */
    private fun updateMailsInbox() {
        afterTimeForInbox = Date()
        getMailboxMessagesFromAPI(true, true)
    }

    private fun updateMailsSent() {
        afterTimeForSent = Date()
        getMailboxMessagesFromAPI(false, true)
    }

    /**
     * During search both empty views are hidden. Otherwise only a call for the visible tab changes
     * anything. For example, an inbox response while the Sent tab is shown leaves the views as
     * they are.
     */
    internal fun updateNoItemsView(mailType: MailType) {
        if (isSearchActive) {
            noItemsViewInbox?.visibility = View.GONE
            noItemsViewSent?.visibility = View.GONE
        } else if (selectedMailType == mailType) {
            if (selectedMailType == MailType.Inbox) {
                noItemsViewInbox?.visibility = if (adapterInboxMails?.itemCount ?: 0 > 0) View.GONE else View.VISIBLE
                noItemsViewSent?.visibility = View.GONE
            } else {
                noItemsViewInbox?.visibility = View.GONE
                noItemsViewSent?.visibility = if (adapterSentMails?.itemCount ?: 0 > 0) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Selection mode is available only on the Inbox tab. It expands the selection toolbar, colours
     * the status bar, and clears the system UI flags so the light status bar icons go away.
     */
    private fun openSelectionMode() {
        if (selectedMailType == MailType.Sent) {
            return
        }

        isSelectionActive = true
        when (selectedMailType) {
            MailType.Inbox -> {
                actionSelectionRead.visibility = View.VISIBLE
                actionSelectionUnread.visibility = View.VISIBLE
            }
            MailType.Sent -> {
                actionSelectionRead.visibility = View.GONE
                actionSelectionUnread.visibility = View.GONE
            }
        }

        toolbarSelection.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size))

        mainToolbar.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size))

        updateSelectionItems()

        dialog?.window?.statusBarColor = Helpers.getColor(context, R.color.primary)
        dialog?.window?.decorView?.systemUiVisibility = 0

        toolbarSelection.setVisibilityWithAnimationWithDelay(View.VISIBLE, 200)
    }

    /**
     * A count of zero closes selection mode. When the adapter is null the count is null, which is
     * not 0, so the label stays visible.
     */
    private fun updateSelectionItems() {
        val adapter = when (selectedMailType) {
            MailType.Inbox -> adapterInboxMails
            MailType.Sent -> adapterSentMails
        }

        if (adapter?.getSelectedItemsCount() == 0) {
            selectedItemsMessage.visibility = View.INVISIBLE

            closeSelectionMode()
        } else {
            selectedItemsMessage.visibility = View.VISIBLE
        }

        selectedItemsMessage.text = "${adapter?.getSelectedItemsCount()} ${"msg_selected".localized()}"
    }

    /**
     * Leaves selection mode. The large toolbar and unread banner come back only on the Inbox tab
     * outside search. The light status bar flag needs API 23 (M) or higher.
     */
    internal fun closeSelectionMode() {
        isSelectionActive = false

        toolbarSelection.setVisibilityWithAnimation(View.GONE)

        toolbarSelection.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_close_size))

        if (selectedMailType == MailType.Inbox && !isSearchActive) {
            mainToolbar.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size_large))

            unreadMessagesContainer.setVisibilityWithAnimation(View.VISIBLE)
        }

        when (selectedMailType) {
            MailType.Inbox -> adapterInboxMails?.closeSelectionMode()
            MailType.Sent -> adapterSentMails?.closeSelectionMode()
        }

        dialog?.window?.statusBarColor = Helpers.getColor(context, R.color.borderBase)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dialog?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * Entering search empties the visible adapter, so only search results appear. Focus and the
     * keyboard wait 500 ms, after the container's 300 ms delayed reveal.
     */
    private fun openSearchView() {
        isSearchActive = true

        searchViewContainer.setVisibilityWithAnimationWithDelay(View.VISIBLE, 300)

        toolbarButtonsInbox.setVisibilityWithAnimation(View.GONE)

        mailTypeSelector.setVisibilityWithAnimation(View.GONE)

        unreadMessagesContainer.setVisibilityWithAnimation(View.GONE)

        mainToolbar.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size))

        when (selectedMailType) {
            MailType.Inbox -> {
                adapterInboxMails?.items?.clear()
                adapterInboxMails?.notifyDataSetChanged()
            }
            MailType.Sent -> {
                adapterSentMails?.items?.clear()
                adapterSentMails?.notifyDataSetChanged()
            }
        }

        searchView.hint = (if (selectedMailType == MailType.Inbox) "msg_search_inbox_messages" else "msg_search_sent_messages").localized()

        Handler().postDelayed({
            searchView?.isFocusable = true
            searchView?.requestFocus()
            searchView?.requestFocusFromTouch()
            searchView?.also {
                it.showKeyboard()
            }
        }, 500)

        updateNoItemsView(selectedMailType)
    }

    /**
     * Leaving search clears the user filter and the text. searchMailsByString("") reloads the
     * current tab from the local repository, not from the network.
     */
    private fun closeSearchView() {
        isSearchActive = false
        searchUserKey = null

        actionCancel?.also {
            it.hideKeyboard()
        }

        searchViewContainer.setVisibilityWithAnimation(View.GONE)

        toolbarButtonsInbox.setVisibilityWithAnimationWithDelay(View.VISIBLE, 300)

        mailTypeSelector.setVisibilityWithAnimationWithDelay(View.VISIBLE, 300)

        animateSearchUsersHeight(true)

        searchView.setText("")

        noResultsFound.visibility = View.GONE

        searchMailsByString("", false)

        unreadMessagesContainer.setVisibilityWithAnimationWithDelay(if (selectedMailType == MailType.Inbox) View.VISIBLE else View.GONE, 300)

        if (selectedMailType == MailType.Inbox) {
            mainToolbar.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size_large))
        }

        toastMessage?.hideImmediately()

        updateNoItemsView(selectedMailType)
    }

    /**
     * A non-empty keyword queries the search API with the sent flag, the search cursor (null on a
     * first pull) and the optional user filter. The results go only to the adapter; the items
     * lists and the repository are not touched. A null or empty keyword instead reloads the
     * current tab from the repository and refreshes itemsInbox or itemsSent.
     */
    fun searchMailsByString(keyword: String?, cleanData: Boolean = false) {
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            setRefresh(false)
            return
        }

        val isInbox = selectedMailType == MailType.Inbox

        if (keyword != null && keyword.isNotEmpty()) {
            setRefresh(true)

            apiService.mailboxMessageSearch(
                    keyword,
                    !isInbox,
                    if (cleanData) null else convertToTimestamp(if (isInbox) afterTimeForInboxSearch else afterTimeForSentSearch),
                    null,
                    searchUserKey)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                            { response: MailboxMessageListResponse ->
                                val data = response.data.orEmpty()

                                if (isInbox) {
                                    if (cleanData) {
                                        // first pull
                                        afterTimeForInboxSearch = data?.lastOrNull()?.timestamp ?: Date()
                                        adapterInboxMails?.setLoaded()
                                        adapterInboxMails?.updateItems(data.filter { it.isInbox })
                                    } else {
                                        // load more pull
                                        afterTimeForInboxSearch = data?.lastOrNull()?.timestamp ?: Date()
                                        adapterInboxMails?.setLoaded()
                                        adapterInboxMails?.addDataList(data.filter { it.isInbox })
                                    }

                                    // Exactly messageCounter rows allows another search page.
                                    allowLoadMoreInboxSearch = data?.size == messageCounter

                                    // The empty-search view appears only when both adapters are
                                    // empty.
                                    if (adapterInboxMails?.items?.isEmpty() == true && adapterSentMails?.items?.isEmpty() == true) {
                                        empty_search_view?.visibility = View.VISIBLE
                                    } else {
                                        empty_search_view?.visibility = View.GONE
                                    }
                                } else {
                                    if (cleanData) {
                                        // first pull
                                        afterTimeForSentSearch = data?.lastOrNull()?.timestamp ?: Date()
                                        adapterSentMails?.setLoaded()
                                        adapterSentMails?.updateItems(data.filter { !it.isInbox })
                                    } else {
                                        // load more pull
                                        afterTimeForSentSearch = data?.lastOrNull()?.timestamp ?: Date()
                                        adapterSentMails?.setLoaded()
                                        adapterSentMails?.addDataList(data.filter { !it.isInbox })
                                    }

                                    allowLoadMoreSentSearch = data?.size == messageCounter

                                    if (adapterInboxMails?.items?.isEmpty() == true &&
                                            adapterSentMails?.items?.isEmpty() == true) {
                                        empty_search_view?.visibility = View.VISIBLE
                                    } else {
                                        empty_search_view?.visibility = View.GONE
                                    }
                                }
                            },
                            {
                                setRefresh(false)

                                when (it) {
                                    is NoConnectivityException -> {
                                        Helpers.showNoInternetFoundMessage(mailsContainerInbox)
                                    }
                                }
                            },
                            {
                                setRefresh(false)
                            })
        } else {
            // The repository is queried by user and the list's cursor. The cursor then moves to
            // the adapter's last row. Unlike the API paths, more pages stay allowed when the
            // result is at least messageCounter rows.
            when (selectedMailType) {
                MailType.Inbox -> {
                    var results = if (keyword.isNullOrEmpty())
                        mailboxRepository.getMailboxMessagesByDate(userKey, afterTimeForInbox, true)
                    else
                        mailboxRepository.getMailboxMessagesByDate(userKey, afterTimeForInbox, true).filter {
                            it.subject?.contains(keyword.toString(), true) ?: false
                        }

                    adapterInboxMails?.updateItems(results.filter { it.isInbox })

                    adapterInboxMails?.setLoaded()
                    afterTimeForInbox = adapterInboxMails?.items?.lastOrNull()?.timestamp ?: Date()
                    allowLoadMoreInbox = results.size >= messageCounter
                    itemsInbox.clear()
                    itemsInbox.addAll(results)

                    // The adapter is notified and the spinner stopped on the UI thread.
                    activity?.runOnUiThread {
                        adapterInboxMails?.notifyDataSetChanged()
                        setRefresh(false)
                    }
                }
                MailType.Sent -> {
                    var results = if (keyword.isNullOrEmpty())
                        mailboxRepository.getMailboxMessagesByDate(userKey, afterTimeForSent, false)
                    else
                        mailboxRepository.getMailboxMessagesByDate(userKey, afterTimeForSent, true).filter {
                            it.subject?.contains(keyword.toString(), true) ?: false
                        }

                    adapterSentMails?.updateItems(results.filter { !it.isInbox })

                    adapterSentMails?.setLoaded()
                    afterTimeForSent = adapterSentMails?.items?.lastOrNull()?.timestamp ?: Date()
                    allowLoadMoreSent = results.size >= messageCounter
                    itemsSent.clear()
                    itemsSent.addAll(results)

                    activity?.runOnUiThread {
                        adapterSentMails?.notifyDataSetChanged()
                        setRefresh(false)
                    }
                }
            }
        }

        showLoader = true
    }

    /**
     * Sets the title, the search chips, the search field listeners and the action buttons, then
     * shows the Inbox container as the starting state.
     */
    private fun setupViews() {
        setTitle("msg_mailbox".localized())

        searchUsersChips?.useInitials(10, fontMedium, Helpers.getColor(context, R.color.white))
        searchUsersChips?.setChipsListener(object : HorizontalChipsView.ChipsListener {
            // Tapping a chip sets or clears the user filter. With empty search text, it collapses
            // the chips area, drops the filter and empties the current list. Otherwise it reruns
            // the search from the first page.
            override fun onChipTapped(chip: HorizontalChipsView.Chip) {
                chip?.also {
                    searchUserKey = if (it.isSelected) {
                        it.userKey
                    } else {
                        null
                    }

                    if (searchView.text.toString().isEmpty()) {
                        animateSearchUsersHeight(true)
                        searchUserKey = null

                        when (selectedMailType) {
                            MailType.Inbox -> {
                                adapterInboxMails?.items?.clear()
                                adapterInboxMails?.notifyDataSetChanged()
                            }
                            MailType.Sent -> {
                                adapterSentMails?.items?.clear()
                                adapterSentMails?.notifyDataSetChanged()
                            }
                        }
                    } else {
                        searchMailsByString(searchView.text.toString(), true)
                    }
                }
            }
        })

        searchViewContainer.visibility = View.GONE

        actionSearchClose.setOnClickListener { view ->
            searchView.setText("")
        }

        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        searchView.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // MotionEvent.ACTION_UP has the same value as KeyEvent.ACTION_UP, so this matches
                // the release of Enter. Returning false lets the default key handling continue.
                if (event?.action == MotionEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_ENTER) {
                    val keyword = searchView.text.toString()

                    if (keyword.isNotEmpty()) {
                        searchMailsByString(searchView.text.toString(), true)
                        searchView.hideKeyboard()
                    }
                }

                return false
            }
        })

        // While the field has focus, the window keeps the keyboard visible.
        searchView.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }

        actionSearchInbox?.also {
            it.setOnClickListener {
                openSearchView()
            }
        }

        actionAddMail?.also {
            it.setOnClickListener {
                actionAddMail.rippleColor = Helpers.getColor(context, R.color.colorControlNormal)
                openAddEmail()
            }
        }

        actionSelectionClose?.also {
            it.setOnClickListener {
                closeSelectionMode()
            }
        }

        // Read and unread act on the inbox adapter, since selection mode opens only on the Inbox
        // tab.
        actionSelectionRead?.also {
            it.setOnClickListener {
                adapterInboxMails?.also {
                    val items = it.getSelectedItemsHash()
                    changeMailboxMessageStatus(items, true)
                    closeSelectionMode()
                }
            }
        }

        actionSelectionUnread?.also {
            it.setOnClickListener {
                adapterInboxMails?.also {
                    val items = it.getSelectedItemsHash()
                    changeMailboxMessageStatus(items, false)
                    closeSelectionMode()
                }
            }
        }

        // Builds the undo toast for all selected rows first. With more than one row, the rows are
        // removed now and deleted on the server in onCallback, while onUndo restores them and
        // selects them again. With exactly one row, it closes selection mode and hands off to
        // deleteEmail, which shows its own toast.
        actionSelectionDelete?.also {
            it.setOnClickListener {
                if (context == null) {
                    return@setOnClickListener
                }

                val adapter = when (selectedMailType) {
                    MailType.Inbox -> adapterInboxMails
                    MailType.Sent -> adapterSentMails
                }

                val selected = adapter?.getSelectedItemsHash()
                // When nothing is selected the count is 0.
                val itemsDeleted = selected?.count() ?: 0
                // The tab is captured now, so undo selects the rows again in the list they came
                // from.
                val wasInboxList = selectedMailType == MailType.Inbox

                toastMessage?.show("$itemsDeleted " + "msg_items_successfully_deleted".localized(), object : ToastMessage.ToastCallback {
                    override fun onCallback() {
                        deleteMailboxMessages(selected as HashMap<Int, MailboxMessage>)
                    }

                    override fun onUndo() {
                        adapter?.restoreAllDeletedItems()
                        selected?.also {
                            if (wasInboxList) {
                                adapterInboxMails?.addSelectionItems(selected)
                            } else {
                                adapterSentMails?.addSelectionItems(selected)
                            }
                        }
                        updateNoItemsView(selectedMailType)
                    }
                })

                selected?.also {
                    if (it.count() > 1) {
                        adapter?.removeSelectedItems()
                        closeSelectionMode()
                        return@setOnClickListener
                    }

                    val firstItem = it.asIterable().first()
                    closeSelectionMode()
                    deleteEmail(firstItem.value, firstItem.key)
                }
            }
        }

        mailsContainerInbox.visibility = View.VISIBLE
        mailsContainerSent.visibility = View.GONE

        setUnreadMessageCountView(AppConfig.unreadMailboxCount)

        toolbarButtonsInbox.visibility = View.VISIBLE

        mailsContainerInbox.setupCallback(this)
        mailsContainerSent.setupCallback(this)
    }

    /**
     * Back closes search first, then selection mode, and dismisses the mailbox only when neither
     * is open.
     */
    fun onBackPressed() {
        hideKeyboard()

        if (searchViewContainer != null && searchViewContainer.visibility == View.VISIBLE) {
            closeSearchView()
        } else if (toolbarSelection != null && toolbarSelection.visibility == View.VISIBLE) {
            closeSelectionMode()
        } else {
            dismiss()
        }
    }

    /**
     * Position 0 is Inbox and 1 is Sent. Choosing the tab already shown does nothing. Labels are
     * compared by prefix because the inbox entry may end with the unread count, for example the
     * inbox label followed by " 3".
     */
    private fun setupMailTypeSelector() {
        setupUnreadMailCounter()
        mailTypeSelector.setText("msg_inbox".localized())

        mailTypeSelector.setupTextSize(R.dimen.mailbox_spinner_text_size)
        mailTypeSelector.setArrowColor(ContextCompat.getColor(context, R.color.regularText))

        mailTypeSelector.setOnItemSelectedListener({ view, position, id, item ->
            dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)

            if (position != (if (selectedMailType == MailType.Inbox) 0 else 1)) {
                if ((item as String).startsWith("msg_inbox".localized(), true)) {
                    mailTypeSelector.setText("msg_inbox".localized())
                    selectedMailType = MailType.Inbox
                    setupUnreadMailCounter()
                } else {
                    mailTypeSelector.setText("msg_sent".localized())
                    selectedMailType = MailType.Sent
                }

                updateMailboxTypeView()

                mailTypeSelector.setupSelectedIndex(position)
            }
        })
    }

    /**
     * A count of 0 shows no number in the inbox entry. Every call also posts an EventBus event, so
     * subscribers update their own counters.
     */
    internal fun setupUnreadMailCounter() {
        val unreadCount = if (AppConfig.unreadMailboxCount == 0) "" else AppConfig.unreadMailboxCount.toString()
        mailTypeSelector?.setItems("msg_inbox".localized() + " " + unreadCount, "msg_sent".localized())
        EventBus.getDefault().post(MessageEvent(MessageEvent.MESSAGE_TYPE_UPDATE_MAILBOX_COUNTER))

        if (selectedMailType == MailType.Inbox) {
            mailTypeSelector?.setText("msg_inbox".localized())
        }

        // a wider placeholder leaves room for the unread counter in the dropdown
        if (unreadCount.isEmpty()) {
            mailTypeSelector?.updateModalWidth("msg_inbox".localized() + "z")
        } else {
            mailTypeSelector?.updateModalWidth("msg_inbox".localized() + "zz")
        }
    }

    /**
     * Switching tabs resizes the toolbar, shows or hides the unread banner, and reloads the new
     * tab from the repository. The list being hidden is scrolled back to the top.
     */
    private fun updateMailboxTypeView() {
        when (selectedMailType) {
            MailType.Inbox -> {
                mainToolbar.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size_large))

                unreadMessagesContainer.setVisibilityWithAnimation(View.VISIBLE, 300, 200)

                searchMailsByString("", false)

                activity?.runOnUiThread {
                    adapterSentMails?.scrollToItem(0)
                    adapterSentMails?.notifyDataSetChanged()

                    mailsContainerInbox.visibility = View.VISIBLE
                    mailsContainerSent.visibility = View.GONE
                }
            }
            MailType.Sent -> {
                mainToolbar.animateHeightChange(resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size))

                unreadMessagesContainer.setVisibilityWithAnimation(View.GONE, 300, 0)

                searchMailsByString("", false)

                activity?.runOnUiThread {
                    adapterInboxMails?.scrollToItem(0)
                    adapterInboxMails?.notifyDataSetChanged()

                    mailsContainerInbox.visibility = View.GONE
                    mailsContainerSent.visibility = View.VISIBLE
                }
            }
        }

        updateNoItemsView(selectedMailType)
    }

    /**
     * true collapses the toolbar and hides the unread banner; false expands it. Every call posts a
     * reset 300 ms later, so the flag clears after the latest call.
     */
    private fun animateToolbarHeight(minHeight: Boolean) {
        if (!isScrollAnimationActive) {
            mainToolbar.animateHeightChange(if (minHeight) resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size) else resources.getDimensionPixelSize(R.dimen.mailbox_toolbar_size_large), 200)

            unreadMessagesContainer.setVisibilityWithAnimationWithDuration(if (minHeight) View.GONE else View.VISIBLE, 200)

            isScrollAnimationActive = true
        }

        Handler().postDelayed({
            isScrollAnimationActive = false
        }, 300)
    }

    /**
     * true shrinks the chips area and shows the divider; false opens it. It uses the same debounce
     * flag as the toolbar animation.
     */
    internal fun animateSearchUsersHeight(minHeight: Boolean) {
        if (!isScrollAnimationActive) {
            searchUsersContainer.animateHeightChange(if (minHeight) resources.getDimensionPixelSize(R.dimen.mailbox_search_chips_close_size) else resources.getDimensionPixelSize(R.dimen.mailbox_search_chips_open_size), 200)

            toolbarDivider.setVisibilityWithAnimation(if (minHeight) View.VISIBLE else View.GONE)

            isScrollAnimationActive = true
        }

        Handler().postDelayed({
            isScrollAnimationActive = false
        }, 300)
    }

    /**
     * The count is inserted into the localized format string as text.
     */
    internal fun setUnreadMessageCountView(count: Int) {
        unreadMessagesCount.text = String.format("msg_some_unread_messages".localized(), count.toString())
    }

    //region METHODS

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Two request codes are handled: the key-based code from openMessageDetails and the
        // position-based code from openEmail.
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == AppConfig.REQUEST_CODE_MAILBOX_MESSAGE_DELETE_WITHOUT_ON_ADAPTER_CLICK && resultCode == Activity.RESULT_OK) {
            val messageKey = data?.getStringExtra("messageKey")
            // Searches the current tab for the returned key and schedules a 300 ms delayed delete
            // for the first match. The return stops any further checks.
            val list = (if (selectedMailType == MailType.Inbox) adapterInboxMails else adapterSentMails)?.items.orEmpty()

            list.forEachIndexed { index, mailboxMessage ->
                if (mailboxMessage.key == messageKey) {
                    Handler().postDelayed({
                        deleteEmail(mailboxMessage, index)
                    }, 300)

                    return
                }
            }
        }

        // Deletes by the position remembered in openEmail, reading the adapter rows for the
        // current tab after a 300 ms delay; the index must still point at the opened message.
        if (requestCode == AppConfig.REQUEST_CODE_MAILBOX_MESSAGE_DELETE && resultCode == Activity.RESULT_OK && lastSelectedItemPosition > -1) {
            Handler().postDelayed({
                (if (selectedMailType == MailType.Inbox) adapterInboxMails else adapterSentMails)?.items?.getOrNull(lastSelectedItemPosition)?.let { deleteEmail(it, lastSelectedItemPosition) }
            }, 300)
        }
    }

    /**
     * Sends the comma-joined keys with the new read state. On success it reloads the unread count
     * from the server. A null response or a failure shows an error toast.
     */
    private fun setMailboxMessageReadStatus(keys: String, status: Boolean) {
        //handle no internet
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            return
        }

        apiService.mailboxMessageRead(MailboxMessageReadRequest(status, keys))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            val response = it

                            if (response == null) {
                                ToastUtil.show("error_service_error".localized())
                            } else {
                                if (response.isSuccess) {
                                    getMailboxUnreadCount()
                                } else {
                                    ToastUtil.show(response.errorDescription)
                                }
                            }
                        },
                        {
                            when (it) {
                                is NoConnectivityException -> {
                                    Helpers.showNoInternetFoundMessage(mailsContainerInbox)
                                }
                            }
                        })
    }

    /**
     * Sends the comma-joined keys for deletion. On success it refreshes the unread count;
     * otherwise it shows the service error text.
     */
    private fun deleteMailboxMessages(keys: String) {
        //handle no internet
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            return
        }

        apiService.mailboxMessageDelete(MailboxMessageDeleteRequest(keys))
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        {
                            val response = it

                            if (response == null) {
                                ToastUtil.show("error_service_error".localized())
                            } else {
                                if (response.isSuccess) {
                                    getMailboxUnreadCount()
                                } else {
                                    ToastUtil.show(response.errorDescription)
                                }
                            }
                        },
                        {
                            when (it) {
                                is NoConnectivityException -> {
                                    Helpers.showNoInternetFoundMessage(mailsContainerInbox)
                                }
                            }
                        })
    }

    /**
     * Stores the server count in AppConfig, then updates the banner text, the selector label and
     * the unread view. A null count shows as 0.
     */
    internal fun getMailboxUnreadCount() {
        //handle no internet
        if (!Helpers.isNetworkConnected(context)) {
            Helpers.showNoInternetFoundMessage(mailsContainerInbox)
            return
        }

        apiService.mailboxMessageUnReadCount()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { response: MailboxUnReadCountResponse ->
                            AppConfig.updateUnreadMailboxCount(response.data)

                            unreadMessagesCount?.text = String.format("msg_some_unread_messages".localized(), (response.data ?: 0).toString())

                            setupUnreadMailCounter()
                            setUnreadMessageCountView(response.data ?: 0)
                        },
                        {
                            when (it) {
                                is NoConnectivityException -> {
                                    Helpers.showNoInternetFoundMessage(mailsContainerInbox)
                                }
                            }
                        }
                )
    }

    //endregion
}
