/*
 * Hosts the message boards screen: it loads the list of boards, selects the first one, and shows
 * its topics in a two-page pager whose child fragments (pinned topics at position 0, all topics at
 * position 1) reload through updateListFragments whenever the board changes or a topic is added. A
 * search overlay shares the same view. Typed or entered queries call topicSearch, results grow
 * page by page as the list is scrolled, and an empty query shows the locally kept search history.
 * currentBoard and messageBoards are shared by the title picker, subscription toggling and every
 * request. The search fields searchTopicList, searchPage, allowLoadMore and isLoading coordinate
 * paging, and isSearchActive decides how back, swipe-refresh and the pagination bar behave.
 * Requests live in disposables, which are cleared in onDestroyView, while the EventBus
 * registration spans onCreate to onDestroy.
 */
package com.bradetia.FinalSurge.UI.fragments.MessageBoards

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.MessageBoards.MessageBoardsAddTopicActivity
import com.bradetia.FinalSurge.UI.activities.MessageBoards.MessageBoardsDetailsActivity
import com.bradetia.FinalSurge.UI.adapters.CacheFragmentPagerStateAdapter
import com.bradetia.FinalSurge.UI.adapters.SimpleTopicListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupBottomDialogFragment
import com.bradetia.FinalSurge.UI.fragments.Modals.PopupDialogFragment
import com.bradetia.FinalSurge.extensions.hideKeyboard
import com.bradetia.FinalSurge.extensions.localized
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimation
import com.bradetia.FinalSurge.extensions.setVisibilityWithAnimationWithDelay
import com.bradetia.FinalSurge.extensions.showKeyboard
import com.bradetia.FinalSurge.listeners.DoubleClickListener
import com.bradetia.FinalSurge.models.MessageBoard
import com.bradetia.FinalSurge.models.MessageBoardSearchHistory
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.responseModels.Response
import com.bradetia.FinalSurge.util.AppConfig
import com.bradetia.FinalSurge.util.Helpers
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.TimerTaskHelper
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout
import com.bradetia.FinalSurge.views.Pagination.PaginationView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_message_board.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.runOnUiThread
import org.jetbrains.anko.uiThread

class MessageBoardsFragment : KotlinBaseFragment(), PopupDialogFragment.PopupDialogFragmentListener,DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface,
    SimpleTopicListAdapter.ClickListener, PaginationView.PaginationViewListener,
        PopupBottomDialogFragment.PopupDialogFragmentListener {

    /**
     * Pager adapter built in setupViewPager; the child-fragment getters depend on it, so it must
     * exist before updateListFragments or updatePageNavVisibility run.
     */
    private var adapter: ViewPagerAdapter? = null
    private var apiService: UserApiService? = null
    /**
     * Board whose topics, title and subscription state are shown; null until loadBoardList gets a
     * non-empty list.
     */
    var currentBoard: MessageBoard? = null

    /**
     * Boards from the last successful non-empty list response; an empty or failed response leaves
     * the previous list in place.
     */
    private var messageBoards = mutableListOf<MessageBoard>()
    /**
     * Set when a next-page search starts and cleared in the request's error or completion
     * callback; the scroll listener checks it so it does not start a second page.
     */
    private var isLoading = false
    /**
     * Tab index recorded by the tab click listener; updatePageNavVisibility uses it to decide
     * whether the pagination bar belongs to the visible page.
     */
    private var currentTab = 0
    private var isSearchActive = false
    /**
     * Topics opened from search results are added here and replayed as history rows when the query
     * is empty.
     */
    private val searchHistory = MessageBoardSearchHistory()
    var searchAdapter: SimpleTopicListAdapter? = null
    /**
     * True only while the last search page was below totalPages; loadMore clears it before
     * requesting, so one scroll burst fetches at most one page.
     */
    var allowLoadMore = false
    var searchTimerTask = TimerTaskHelper()
    /**
     * Accumulated search results across loaded pages; replaced on a first-page search and appended
     * to in load-more mode.
     */
    var searchTopicList = mutableListOf<MessageBoardTopic>()
    /**
     * Last requested search page, starting at 1; loadMore pre-increments it, so page 1 leads to a
     * request for page 2.
     */
    var searchPage = 1
    /**
     * Holds every network subscription so clearing it in onDestroyView stops callbacks that call
     * requireView() after the view is gone.
     */
    private val disposables = CompositeDisposable()

    init {
        apiService = ServiceGenerator().userApi
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so topic events are received even while
        // the view is being recreated.
        EventBus.getDefault().register(this)
        disableTransitions()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_board, container, false)
    }

    /**
     * Title falls back to a generic label when no board is selected. The board name is also
     * formatted into the search hint and the "no topics" message, so this is re-run after every
     * board change.
     */
    override fun updateLocaleStrings() {
        val screenTitle = currentBoard?.name ?: localized("msg_message_boards")
        requireView().findViewById<TextView>(R.id.screenTitle)?.text = screenTitle
        requireView().findViewById<EditText>(R.id.searchView)?.hint = String.format(localized("prompt_search_in_workout_library"), screenTitle)
        requireView().findViewById<TextView>(R.id.noTopicsFound)?.text = String.format(localized("msg_message_board_topics_not_found"), screenTitle)

        requireView().findViewById<TextView>(R.id.noBoardText)?.text = localized("msg_message_board_disabled")
        requireView().findViewById<TextView>(R.id.noPostsMessage)?.text = localized("msg_no_topics")
        requireView().findViewById<TextView>(R.id.addPostButton)?.text = localized("action_add_topic")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateLocaleStrings()

        // Both refresh layouts report to onSwipeRefresh, which uses isSearchActive to decide
        // whether to rerun the search or reload boards.
        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh).setupCallback(this)
        requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.searchSwipeRefresh).setupCallback(this)

        requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener {
            dismiss()
        }

        requireView().findViewById<ImageView>(R.id.btnSearch).setOnClickListener {
            openSearchView()
        }

        requireView().findViewById<ImageView>(R.id.btnCloseSearch).setOnClickListener {
            closeSearchView()
        }

        requireView().findViewById<FloatingActionButton>(R.id.btnAddPost).setOnClickListener {
            openAddPostActivity()
        }
        requireView().findViewById<TextView>(R.id.addPostButton).setOnClickListener {
            openAddPostActivity()
        }
        // The picker opens only with two or more boards. The preselected entry is looked up by key
        // in messageBoards, falling back to currentBoard when no key matches.
        requireView().findViewById<RelativeLayout>(R.id.titleLayout).setOnClickListener {
            if (messageBoards.size > 1) {
                val current = messageBoards.firstOrNull { x -> x.key == currentBoard?.key}
                PopupDialogFragment
                    .configMessageBoardSelectModal(current ?: currentBoard, messageBoards)
                    .setRequestCode(PopupDialogFragment.MESSAGE_BOARD_SELECT)
                    .setListener(this)
                    .show(requireFragmentManager())
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.searchContainer).setOnClickListener {
            // Consumes clicks on the search container
        }

        val manager = LinearLayoutManager(context)
        searchList.layoutManager = manager
        // Search results start empty; topicSearch and showSearchHistory later fill the adapter's
        // items or historyItems.
        searchAdapter = SimpleTopicListAdapter(mutableListOf<MessageBoardTopic?>(), false, this,true)
        searchList.adapter = searchAdapter

        searchList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val manager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading && manager != null && manager.findLastCompletelyVisibleItemPosition() == searchTopicList.size - 2) {
                    loadMore()
                }
            }
        })

        searchView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val search = editable.toString()
                val query = search.trim()
                // Each text change hands a callback to searchTimerTask. The callback switches to
                // the UI thread before it clears results and restarts at page 1.
                searchTimerTask.addNewCallback(object : TimerTaskHelper.TimerTaskCallback{
                    override fun onCallback() {
                        // The timed search fires only for trimmed queries of at least three
                        // characters, so "ab" does nothing while "abc" searches.
                        if(query.isNotEmpty() && query.length > 2) {
                            requireContext().runOnUiThread {
                                searchTopicList.clear()
                                searchPage = 1
                                topicSearch(searchPage)
                                searchView?.let { it.hideKeyboard() }
                                requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.searchSwipeRefresh)?.showRefresh(true)
                            }
                        }
                    }

                    override fun onUndo() {
                    }
                })

                // An emptied field shows history immediately instead of waiting for the timer.
                if(query.isEmpty()) {
                    showSearchHistory()
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        })

        // Pressing Enter searches any non-empty text, even shorter than three characters and
        // untrimmed. Returning false leaves the key event unconsumed.
        searchView.setOnKeyListener{ v, keyCode, event ->
            if(event != null) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        val query = searchView.text.toString()
                        if (query.isNotEmpty()) {
                            searchTopicList.clear()
                            searchPage = 1
                            topicSearch(searchPage)
                            searchView?.let { it.hideKeyboard() }
                            requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.searchSwipeRefresh)
                                ?.showRefresh(true)
                        }
                    }
                }
            }
            false
        }

        // The pager is built before loadBoardList starts, so the board-list callback can refresh
        // the pager's child fragments.
        setupViewPager()
        setPagePicker()
        loadBoardList()
    }

    override fun onResume() {
        super.onResume()
        // The global flag is cleared before refreshing, so one external change triggers a single
        // reload on the next resume.
        if(Helpers.messageBoardUpdateFlag) {
            Helpers.messageBoardUpdateFlag = false
            updateListFragments()
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // Drops the API and pager references once the fragment itself is destroyed, after the
        // view's subscriptions were already cleared.
        apiService = null
        adapter = null
        viewPager?.adapter = null
        super.onDestroy()
    }

    override fun dismiss() {
        // While searching, close or back only leaves the search overlay; a second dismiss closes
        // the screen.
        if(isSearchActive) {
            closeSearchView()
        } else {
            super.dismiss()
        }
    }

    override fun onPopupAction(action: Int, value: String?) {
        // Negative actions are ignored.
        if (action < 0) return
        // For the board picker, value carries the chosen board key. Nothing happens when the key
        // is unknown or is already the current board; otherwise the title, strings and both lists
        // switch to it.
        if(action == PopupDialogFragment.MESSAGE_BOARD_SELECT) {
            val selected = messageBoards.firstOrNull { x -> x.key == value}
            if(selected != null && currentBoard?.key != selected.key) {
                currentBoard = selected
                showTopBars()
                updateLocaleStrings()
                updateListFragments()
            }
            return
        }

        // Accept in the subscribe dialog passes the current state, so a subscribed board is
        // unsubscribed and vice versa; with no board selected the key is an empty string.
        if (action == AppConfig.MENU_ACCEPT) {
            val isSubscribed = currentBoard?.isSubscribed == true
            val key = currentBoard?.key ?: ""
            toggleSubscription(isSubscribed, key)
        }
    }

    override fun onSwipeRefresh() {
        // In search mode a refresh reruns the current text from page 1, replacing the results;
        // with empty text it just stops the spinner.
        if(isSearchActive) {
            val query = searchView.text.toString()
            if(query.isNotEmpty()) {
                searchPage = 1
                topicSearch(searchPage)
            } else {
                requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.searchSwipeRefresh)?.showRefresh(false)
            }
        } else {
            // The board refresh spinner is stopped at once because loadBoardList shows its own
            // internal progress.
            requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.swipeRefresh)?.showRefresh(false)
            loadBoardList()
        }
    }

    /**
     * Dialog wording follows the current subscription state; the choice comes back through
     * onPopupAction with MENU_ACCEPT.
     */
    override fun onSubscribeClick() {
        val current = currentBoard?.isSubscribed == true
        PopupBottomDialogFragment.configCancelAcceptModal(
            title = if(current) localized("msg_unsubscribe_to_this_board") else localized("msg_subscribe_to_this_board") ,
            subTitle = if(current) localized("msg_unsubscribing_to_this_board_info") else  localized("msg_subscribing_to_this_board_info"),
            cancelText = localized("action_cancel"),
            acceptText = if(current) localized("action_unsubscribe") else localized("action_subscribe")
        ).setRequestCode(PopupBottomDialogFragment.CANCEL_ACCEPT)
            .setListener(this)
            .show(childFragmentManager)
    }

    /**
     * Chooses unsubscribe or subscribe by the passed state. Only a successful response flips the
     * local flag and updates both list fragments' subscribe buttons. Progress is hidden in the
     * error and completion callbacks.
     */
    private fun toggleSubscription(isSubscribed: Boolean, key: String) {
        showInternalProgress(true)
        val request = if(isSubscribed) apiService!!.boardUnsubscribe(key) else apiService!!.boardSubscribe(key)
        disposables.add(request.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ response: Response ->
                if(response.isSuccess) {
                    // Inverts the flag, e.g. true becomes false; with a null flag the `?: true`
                    // makes the result false.
                    currentBoard?.isSubscribed = !(currentBoard?.isSubscribed ?: true)
                    // Copies the new state onto the board with the same key in messageBoards, so
                    // the board picker shows it too.
                    messageBoards.firstOrNull {x -> x.key == currentBoard?.key}?.isSubscribed = currentBoard?.isSubscribed ?: false
                    adapter?.getPinnedTopicFragment()?.updateSubscribeButton()
                    adapter?.getRecentTopicsFragment()?.updateSubscribeButton()
                }
            }, { _: Throwable ->
                showInternalProgress(false)
            }, {
                showInternalProgress(false)
            }))
    }

    /**
     * pos indexes searchTopicList; the size check skips positions beyond the loaded topics. The
     * topic is passed as JSON, and it is added to search history after the details screen is
     * launched.
     */
    override fun onTopicClick(pos: Int) {
        if(searchTopicList.size > pos) {
            val topic = searchTopicList[pos]
            if(topic != null) {
                val intent = Intent(context, MessageBoardsDetailsActivity::class.java)
                intent.putExtra("BOARD_KEY", currentBoard?.key)
                intent.putExtra("TOPIC_JSON_KEY", Gson().toJson(topic))
                startActivity(intent)
                searchHistory.add(topic.key, topic.subject)
            }
        }
    }

    /**
     * History rows only know a topic key, so the details screen gets TOPIC_KEY instead of a
     * serialized topic.
     */
    override fun onHistoryTopicClick(key: String) {
        val intent = Intent(context, MessageBoardsDetailsActivity::class.java)
        intent.putExtra("BOARD_KEY", currentBoard?.key)
        intent.putExtra("TOPIC_KEY", key)
        startActivity(intent)
    }

    /**
     * Delivered on the main thread. A new topic reloads both list fragments. An updated topic
     * refreshes its history entry and, if present, its row in whichever list the search adapter is
     * currently showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_ADD_TOPIC -> {
                updateListFragments()
            }
            MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC -> {
                if(event.`object` is MessageBoardTopic) {
                    val updated = event.`object` as MessageBoardTopic
                    searchHistory.update(updated)
                    // The adapter gets a fresh copy of the history, so later history changes do
                    // not reach it until reassigned.
                    searchAdapter?.historyItems = searchHistory.history.toMutableList()

                    var index = -1
                    var i = 0
                    // The match is searched in the list the adapter currently displays: history
                    // rows in history mode, otherwise searchTopicList.
                    if(searchAdapter?.showHistory == true) {
                        for (x in searchAdapter?.historyItems ?: emptyList()) {
                            if(x.key == updated.key) {
                                index = i
                                break
                            }
                            i++
                        }
                    } else {
                        for (x in searchTopicList) {
                            if(x.key == updated.key) {
                                index = i
                                break
                            }
                            i++
                        }
                    }

                    if(index > -1) {
                        // Only result mode replaces the stored topic and rebuilds the adapter
                        // items from searchTopicList; history mode relies on the history copy set
                        // above.
                        if(searchAdapter?.showHistory == false) {
                            searchTopicList[index] = updated
                            searchAdapter?.items?.clear()
                            searchAdapter?.items?.addAll(searchTopicList)
                        }
                        // The notified position is one past the list index, e.g. a match at index
                        // 0 refreshes adapter position 1.
                        searchAdapter?.notifyItemChanged(index + 1)
                    }
                }
            }
        }
    }

    /**
     * Opens the add-topic screen for the current board in create mode; the resulting
     * MESSAGE_BOARD_ADD_TOPIC event reloads the lists.
     */
    private fun openAddPostActivity() {
        val intent = Intent(context, MessageBoardsAddTopicActivity::class.java)
        intent.putExtra("BOARD_KEY", currentBoard?.key)
        intent.putExtra("EDIT_MODE_KEY", false)
        startActivity(intent)
    }

    /**
     * A successful non-empty response replaces messageBoards and resets currentBoard to the first
     * board, so a refresh returns to the first board. The no-boards view follows messageBoards,
     * and lists reload only when a board exists, on success and on error.
     */
    private fun loadBoardList() {
        showInternalProgress(true)
        disposables.add(apiService!!.messageBoardList().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ data ->
                if(data.isSuccess) {
                    data.data?.apply {
                        if(this.isNotEmpty()) {
                            messageBoards = this.toMutableList()
                            currentBoard = this.firstOrNull()
                            updateLocaleStrings()
                        }
                    }
                }
                showNoBoardsView(messageBoards.isEmpty())
                if(currentBoard != null) {
                    updateListFragments()
                }
            }, { _: Throwable ->
                showInternalProgress(false)
                if(currentBoard != null) {
                    updateListFragments()
                }
            }, {
                showInternalProgress(false)
            }))
    }

    /**
     * Clears allowLoadMore before requesting the next page; only a successful response re-enables
     * it, so a failed page leaves paging off until a new search succeeds.
     */
    private fun loadMore() {
        if(allowLoadMore) {
            allowLoadMore = false
            topicSearch(++searchPage, true)
            isLoading = true
        }
    }

    /**
     * Searches the current board with the untrimmed field text and a fixed page size. A successful
     * response builds the new topic list on a background task, then updates the adapter on the UI
     * thread.
     */
    private fun topicSearch(page: Int, loadMore: Boolean = false) {
        val query = searchView?.text.toString()
        val boardKey = currentBoard?.key ?: ""
        disposables.add(apiService!!.topicSearch(boardKey, query, 0, page, AppConfig.messageBoardSearchPostsPerPage).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
            .subscribe({ res ->
                if(res.isSuccess) {
                    res.data?.apply {
                        this@MessageBoardsFragment.doAsync {
                            val topics = this@apply.data.toMutableList()
                            if(loadMore) {
                                searchTopicList.addAll(topics)
                            } else {
                                // First-page searches replace the list object outright, while
                                // load-more appends to it.
                                searchTopicList = topics
                            }
                            uiThread {
                                val totalPages = this@apply.totalPages
                                // More pages remain only while page < totalPages, e.g. page 2 of 3
                                // allows another load and appends a null footer row, while page 3
                                // of 3 does not.
                                allowLoadMore = page < totalPages
                                // The row count before rebuilding is kept so append mode can
                                // report exact inserts or removals.
                                val oldCount = searchAdapter?.itemCount ?: 0
                                searchAdapter?.items?.clear()
                                searchAdapter?.removeLoadingView()
                                searchAdapter?.items?.addAll(searchTopicList)
                                searchAdapter?.showHistory = false
                                // leadingIndex stays 1 when a null footer row is appended for the
                                // loading indicator and becomes 2 when no footer is added.
                                var leadingIndex = 1
                                if (allowLoadMore) {
                                    searchAdapter?.items?.add(null)
                                } else {
                                    leadingIndex = 2
                                }
                                if(loadMore) {
                                    // In append mode the rows shown before are reported as changed
                                    // and the difference in row count as inserted or removed at
                                    // the end.
                                    val newCount = searchAdapter?.itemCount ?: 0
                                    // E.g. if itemCount goes from 21 to 41, rows 0–20 are reported
                                    // changed and 20 rows inserted at position 21.
                                    searchAdapter?.notifyItemRangeChanged(0, minOf(oldCount, newCount))
                                    if (newCount > oldCount) {
                                        searchAdapter?.notifyItemRangeInserted(oldCount, newCount - oldCount)
                                    } else if (newCount < oldCount) {
                                        searchAdapter?.notifyItemRangeRemoved(newCount, oldCount - newCount)
                                    }
                                } else {
                                    // A first-page search or refresh rebinds the whole list, which
                                    // also replaces any history rows.
                                    searchAdapter?.notifyDataSetChanged()
                                }
                                showSearchEmptyView(searchTopicList.isEmpty())
                            }
                        }
                    }
                } else {
                    // An unsuccessful response keeps the current results and only updates the
                    // empty-results view.
                    showSearchEmptyView(searchTopicList.isEmpty())
                }
            }, {
                // On a failed request the spinner stops, the empty view reflects the current
                // results, and isLoading is released so scrolling can trigger again.
                requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.searchSwipeRefresh)?.showRefresh(false)
                showSearchEmptyView(searchTopicList.isEmpty())
                isLoading = false
            }, {
                // Completion follows a successful response, but the list is rebuilt in a
                // background task, so this can run before the adapter is refreshed.
                requireView().findViewById<DelayedSwipeRefreshLayout>(R.id.searchSwipeRefresh)?.showRefresh(false)
                isLoading = false
            }))
    }

    fun showSearchEmptyView(show: Boolean) {
        val conatiner = requireView().findViewById<LinearLayout>(R.id.searchNotFound)
        conatiner?.visibility = if(show) View.VISIBLE else View.GONE
    }

    /**
     * With no boards, the add, search and board-picker arrow controls are hidden along with
     * showing the placeholder.
     */
    private fun showNoBoardsView(show: Boolean) {
        requireView().findViewById<LinearLayout>(R.id.noMessageBoardsView)?.visibility = if(show) View.VISIBLE else View.GONE
        requireView().findViewById<FloatingActionButton>(R.id.btnAddPost)?.visibility = if(show) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.btnSearch)?.visibility = if(show) View.GONE else View.VISIBLE
        requireView().findViewById<ImageView>(R.id.arrowIcon)?.visibility = if(show) View.GONE else View.VISIBLE
    }

    /**
     * Both child fragments reload; this is the single path used after board switches, new topics,
     * resumes and board-list loads.
     */
    private fun updateListFragments() {
        adapter?.getPinnedTopicFragment()?.updateList()
        adapter?.getRecentTopicsFragment()?.updateList()
    }

    /**
     * Puts the search adapter in history mode with a copy of the stored history and hides the
     * empty-results view.
     */
    fun showSearchHistory() {
        requireView().findViewById<LinearLayout>(R.id.searchNotFound)?.visibility = View.GONE
        searchAdapter?.items?.clear()
        searchAdapter?.showHistory = true
        searchAdapter?.historyItems = searchHistory.history.toMutableList()
        searchAdapter?.notifyDataSetChanged()
        if(searchHistory.history.isEmpty()) {
        }
    }

    /**
     * isSearchActive is set before updatePageNavVisibility so the pagination bar hides. Focus and
     * keyboard wait 500 ms, after the 300 ms delayed reveal, and are skipped if the view is gone
     * by then.
     */
    private fun openSearchView() {
        isSearchActive = true
        searchViewContainer.setVisibilityWithAnimationWithDelay(View.VISIBLE, 300)
        searchContainer.setVisibilityWithAnimationWithDelay(View.VISIBLE, 300)
        mainToolbarContainer.setVisibilityWithAnimation(View.GONE)

        showSearchHistory()
        updatePageNavVisibility()
        Handler().postDelayed({
            searchView?.isFocusable = true
            searchView?.requestFocus()
            searchView?.requestFocusFromTouch()
            (searchView ?: return@postDelayed).showKeyboard()
        }, 500)
    }

    /**
     * Clearing the text fires the text watcher with an empty query, which puts the adapter back
     * into history mode for the next time search opens.
     */
    private fun closeSearchView() {
        isSearchActive = false
        searchViewContainer.setVisibilityWithAnimation(View.GONE)
        searchContainer.setVisibilityWithAnimation(View.GONE)
        mainToolbarContainer.setVisibilityWithAnimationWithDelay(View.VISIBLE, 300)
        updatePageNavVisibility()
        searchTopicList.clear()
        searchAdapter?.items?.clear()
        searchAdapter?.notifyDataSetChanged()
        searchView.setText("")
        searchView.hideKeyboard()
        searchNotFound.visibility = View.GONE
    }

    fun showTopBars() {
        // Expands the app bar without animation; used after switching boards so the new title is
        // visible.
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(true, false)
    }

    fun hideTopBars() {
        requireView().findViewById<AppBarLayout>(R.id.appBarLayout)?.setExpanded(false, false)
    }

    fun showBoardIsEmptyView(show: Boolean) {
        requireView().findViewById<RelativeLayout>(R.id.noPostsView)?.visibility = if(show) View.VISIBLE else View.GONE
    }

    //region PagerLogic

    private fun setupViewPager() {
        adapter = ViewPagerAdapter(childFragmentManager)
        // A limit of 2 keeps both pages alive, so the adapter's fixed-position getters always
        // refer to live fragments.
        viewPager.offscreenPageLimit = 2

        val b1 = Bundle()
        val f1 = PinnedTopicListFragment()
        f1.arguments = b1
        // Position 0 must be the pinned list and position 1 the all-topics list, because
        // ViewPagerAdapter casts by these positions.
        adapter?.addFrag(f1, 0)

        val b2 = Bundle()
        val f2 = AllTopicListFragment()
        f2.arguments = b2
        adapter?.addFrag(f2, 1)

        viewPager.adapter = adapter
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabGravity = TabLayout.GRAVITY_FILL
        tabLayout.tabMode = TabLayout.MODE_FIXED
        // The array entries are keys passed to localized, and it needs at least as many entries as
        // there are tabs.
        val tabs = resources.getStringArray(R.array.messageBoardTabTitles).asList()

        tabIconInit(tabs)
    }

    /**
     * Replaces the click listeners of the tab views inside the TabLayout's first child strip. A
     * single tap on the already selected tab scrolls that list to the top, and any single tap
     * records currentTab for the pagination bar; a double tap always scrolls to the top.
     */
    private fun tabIconInit(tabText: List<String>) {
        val tabs = tabLayout.getChildAt(0) as? LinearLayout
        for(i in 0 until tabLayout.tabCount) {
            if(tabLayout.getTabAt(i) != null) {
                tabLayout.getTabAt(i)?.text = localized(tabText[i])
                tabs?.getChildAt(i)?.setOnClickListener(object : DoubleClickListener() {

                    override fun onSingleClick(v: View) {
                        if (tabLayout.getTabAt(i)?.isSelected == true) {
                            adapter?.scrollToTop(i)
                        }
                        currentTab = i
                        updatePageNavVisibility()
                    }

                    override fun onDoubleClick(v: View) {
                        adapter?.scrollToTop(i)
                    }
                })
            }
        }
    }

    /**
     * Pagination picks apply only to the all-topics list, which loads the chosen page.
     */
    override fun onPageSelected(page: Int) {
        adapter!!.getRecentTopicsFragment()!!.loadPage(page)
    }

    /**
     * Called with the all-topics list's page count; the bar is then shown or hidden by
     * updatePageNavVisibility.
     */
    fun updatePageNavigation(totalPages: Int) {
        requireView().findViewById<PaginationView>(R.id.pagination)?.totalPages = totalPages
        requireView().findViewById<PaginationView>(R.id.pagination)?.updatePageNavigation()
        updatePageNavVisibility()
    }

    fun updatePaginationPage(page: Int) {
        requireView().findViewById<PaginationView>(R.id.pagination)?.page = page
    }

    fun incrementPaginationPage() {
        requireView().findViewById<PaginationView>(R.id.pagination)?.incrementPage()
    }

    fun getTopicsPerPage(): Int {
        // Falls back to the configured page size when the pagination view is not in the layout.
        return requireView().findViewById<PaginationView>(R.id.pagination)?.postsPerPage ?: AppConfig.messageBoardPostsPerPage
    }

    fun getPaginationPage(): Int? {
        return requireView().findViewById<PaginationView>(R.id.pagination)?.page
    }

    /**
     * The listener and page size are set before setPagePicker builds the picker.
     */
    private fun setPagePicker() {
        requireView().findViewById<PaginationView>(R.id.pagination)?.setListener(this)
        requireView().findViewById<PaginationView>(R.id.pagination)?.postsPerPage = AppConfig.messageBoardPostsPerPage
        requireView().findViewById<PaginationView>(R.id.pagination)?.setPagePicker()
    }

    /**
     * Adds typed access by fixed position to the pager's cached fragments; a fragment of the wrong
     * type at positions 0 or 1 makes the cast throw.
     */
    inner class ViewPagerAdapter(manager: FragmentManager) : CacheFragmentPagerStateAdapter(manager) {

        fun getPinnedTopicFragment(): PinnedTopicListFragment {
            return getItem(0) as PinnedTopicListFragment
        }

        fun getRecentTopicsFragment(): AllTopicListFragment {
            return getItem(1) as AllTopicListFragment
        }

        /**
         * Uses as?, so a fragment of another type gives null rather than an exception.
         */
        fun getCurrentListFragment(position: Int): KotlinBaseFragment? {
            return getItem(position) as? KotlinBaseFragment
        }

        fun scrollToTop(pos: Int) {
            when(pos) {
                0 -> {
                    getPinnedTopicFragment().scrollToTop()
                }
                1 -> {
                    getRecentTopicsFragment().scrollToTop()
                }
            }
        }

        /**
         * Finds the selected tab by scanning tabs and returns its fragment, or null when no tab is
         * selected.
         */
        fun getActiveFragment(): KotlinBaseFragment? {
            for(i in 0 until tabLayout.tabCount) {
                if(tabLayout.getTabAt(i) != null) {
                    if(tabLayout.getTabAt(i)?.isSelected == true) {
                       return adapter?.getCurrentListFragment(i)
                    }
                }
            }
            return null
        }
    }

    /**
     * The bar shows only outside search, on the all-topics tab, with more than one page; a missing
     * pagination view counts as one page. E.g. 3 pages on tab 1 shows it and gives the content a
     * 56 dp bottom margin, while tab 0 hides it and the margin is 0.
     */
    fun updatePageNavVisibility() {

        val recentFragment = adapter!!.getRecentTopicsFragment()
        val show = !isSearchActive && adapter?.getCurrentListFragment(currentTab) == recentFragment && ((requireView().findViewById<PaginationView>(R.id.pagination)?.totalPages ?: 1) > 1)
        requireView().findViewById<PaginationView>(R.id.pagination)?.visibility = if(show) View.VISIBLE else View.GONE

        //Update content view layout
        val container = requireView().findViewById<CoordinatorLayout>(R.id.contentLayout)
        // The margin is applied through RelativeLayout params, so the bar sits below the content
        // instead of covering its last rows.
        var params = container?.layoutParams as? RelativeLayout.LayoutParams
        params?.bottomMargin = if(show) Helpers.convertDpToPx(context, 56f) else Helpers.convertDpToPx(context, 0f)
        container?.layoutParams = params
    }

    //endregion
}
