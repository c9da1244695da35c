/*
 * Shows a message board's topics as sectioned rows: pinned and active topics from one request,
 * then recent topics from a second. The parent calls updateList, which runs loadPinnedTopicList.
 * That method clears dataList and fetches topics. sortPinnedActiveTopics appends header and topic
 * rows, then its completion starts loadRecentTopicList, which appends a "Recent" section and hands
 * dataList to the adapter. dataList is shared by both loaders, the EventBus handler and
 * onTopicClick, so rows must be appended in this order and only on the main thread.
 */
package com.bradetia.FinalSurge.UI.fragments.MessageBoards

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.bradetia.FinalSurge.R
import com.bradetia.FinalSurge.UI.activities.MessageBoards.MessageBoardsDetailsActivity
import com.bradetia.FinalSurge.UI.adapters.PinnedListContainer
import com.bradetia.FinalSurge.UI.adapters.PinnedTopicListAdapter
import com.bradetia.FinalSurge.UI.fragments.Base.KotlinBaseFragment
import com.bradetia.FinalSurge.models.MessageBoardTopic
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import com.bradetia.FinalSurge.util.MessageEvent
import com.bradetia.FinalSurge.util.ToastUtil
import com.bradetia.FinalSurge.views.DelayedSwipeRefreshLayout

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_message_board_list.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class PinnedTopicListFragment : KotlinBaseFragment(), DelayedSwipeRefreshLayout.DelayedSwipeRefreshInterface, PinnedTopicListAdapter.ClickListener {

    /**
     * A null service here makes the first load throw, because both loaders dereference it with !!.
     */
    private val apiService: UserApiService? = ServiceGenerator().userApi

    var parentFrag: MessageBoardsFragment? = null
    var adapter: PinnedTopicListAdapter? = null
    /**
     * Mixes header rows (topic null, flag true, title) with topic rows. It is cleared at the start
     * of each load and rebuilt by appending.
     */
    var dataList = mutableListOf<PinnedListContainer>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribe to EventBus
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_board_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when not nested in MessageBoardsFragment. Every parent call then does nothing, and
        // requests go out with an empty board key.
        parentFrag = parentFragment as? MessageBoardsFragment

        // Locale
        updateLocaleStrings()

        // Setup swipe refresh layout
        requireView().swipeRefresh.setupCallback(this)

        // Initialize Recycler View
        requireView().messageBoardList.layoutManager = LinearLayoutManager(context)
        // Starts empty and unsubscribed; rows only reach the adapter once loadRecentTopicList
        // finishes.
        adapter = PinnedTopicListAdapter(mutableListOf(), false, this)
        requireView().messageBoardList.adapter = adapter
    }


    override fun onDestroy() {
        // Unregister EventBus
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /*
     * Interface Delayed Swipe Refresh Layout
     */
    override fun onSwipeRefresh() {
        // Load pinned topic list
        loadPinnedTopicList()
    }

    /*
     * Interface Message Board List
     */
    override fun onSubscribeClick() {
        parentFrag?.onSubscribeClick()
    }

    override fun onTopicClick(pos: Int) {

        // Get Topic
        if (dataList.size > pos) {

            val topic = dataList[pos].topic

            // Start topic details activity
            val activity = Intent(context, MessageBoardsDetailsActivity::class.java)
            // The board key may be null when the parent or its current board is missing.
            activity.putExtra("BOARD_KEY", parentFrag?.currentBoard?.key)
            // The topic travels to the details screen as a Gson JSON string rather than as a
            // parcel.
            activity.putExtra("TOPIC_JSON_KEY", Gson().toJson(topic))
            startActivity(activity)
        }
    }

    /*
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun onMessageEvent(event: MessageEvent) {

        // Reload board
        if (event.code == MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_TOPIC ||
                event.code == MessageEvent.MESSAGE_TYPE_MESSAGE_BOARD_UPDATE_LIST_TOPIC) {

            // Only MessageBoardTopic payloads are applied; the row is matched by key, and unknown
            // keys are ignored.
            if (event.`object` is MessageBoardTopic) {
                val topic = event.`object` as MessageBoardTopic

                // Find and update
                var listPosition = dataList.indexOfFirst { it.topic?.key == topic.key }
                if (listPosition > -1) {
                    // Only the existing row's topic is replaced. For example, a match at dataList
                    // index 4 refreshes adapter position 5.
                    dataList[listPosition].topic = topic
                    adapter?.dataset = dataList
                    // +1 when header is included
                    listPosition++
                    adapter?.notifyItemChanged(listPosition)
                }
            }
        }
    }

    private fun loadPinnedTopicList() {

        // Clearing first means a failed first request leaves the list empty, so the empty view is
        // shown.
        dataList.clear()

        // Call board topics api
        apiService!!.boardTopicList(parentFrag?.currentBoard?.key
                ?: "", 0, 1, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->

                    if (response.isSuccess) {

                        val data = response.data
                        if (data != null) {

                            // Sort data
                            sortPinnedActiveTopics(data.data) {

                                // Load recent topic list
                                loadRecentTopicList()
                            }
                        }
                    } else {
                        parentFrag?.showBoardIsEmptyView(dataList.isEmpty())
                    }

                }, { error ->
                    ToastUtil.show(error.localizedMessage)
                    view?.swipeRefresh?.showRefresh(false)
                    parentFrag?.showBoardIsEmptyView(dataList.isEmpty())
                }) {
                    // The completion callback hides the spinner as soon as this request completes,
                    // before the recent-topic request has returned.
                    view?.swipeRefresh?.showRefresh(false)
                }
    }

    /**
     * Only appends to dataList, so it relies on loadPinnedTopicList having cleared and filled the
     * list just before. It sends the same board key, with 3 in place of 0 as the second argument.
     */
    fun loadRecentTopicList () {

        // Call board topics api
        apiService!!.boardTopicList(parentFrag?.currentBoard?.key
                ?: "", 3, 1, 10)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->

                    if (response.isSuccess) {

                        val data = response.data
                        if (data != null) {

                            // Rows are built in a local list off the main thread and merged into
                            // dataList only inside uiThread.
                            doAsync {
                                val recentRows = mutableListOf<PinnedListContainer>()
                                if (data.data.isNotEmpty()) {
                                    // The header is added only when topics exist; three recent
                                    // topics become four rows.
                                    recentRows.add(PinnedListContainer(null, true, "Recent"))

                                    data.data.forEach {
                                        recentRows.add(PinnedListContainer(it, false, null))
                                    }
                                }

                                uiThread {

                                    dataList.addAll(recentRows)
                                    adapter?.updateDataSet(dataList)
                                    val layout = view?.messageBoardList?.layoutManager as? LinearLayoutManager
                                    // Position 0 is the adapter item that updateSubscribeButton
                                    // refreshes, so the list opens just below it.
                                    layout?.scrollToPositionWithOffset(1, 0)

                                    // Show empty view
                                    parentFrag?.showBoardIsEmptyView(dataList.isEmpty())
                                }
                            }
                        }
                    } else {
                        parentFrag?.showBoardIsEmptyView(dataList.isEmpty())
                    }

                }, { error ->
                    ToastUtil.show(error.localizedMessage)
                    view?.swipeRefresh?.showRefresh(false)
                    parentFrag?.showBoardIsEmptyView(dataList.isEmpty())
                }) {
                    view?.swipeRefresh?.showRefresh(false)
                }

    }

    /**
     * Entry point from the parent. With no current board, nothing is loaded and the empty view is
     * forced on.
     */
    fun updateList() {

        updateLocaleStrings()

        // Parent fragment
        if (parentFrag?.currentBoard == null) {
            parentFrag?.showBoardIsEmptyView(true)
        } else {
            adapter?.boardSubscribed = parentFrag?.currentBoard?.isSubscribed ?: false
            // The spinner stays on until a request's completion or error callback hides it.
            requireView().swipeRefresh?.showRefresh(true)
            parentFrag?.showBoardIsEmptyView(false)
            loadPinnedTopicList()
        }
    }

    fun updateSubscribeButton() {
        // The subscribed state is held by the adapter and drawn by item 0, so only that item is
        // refreshed.
        adapter?.boardSubscribed = parentFrag?.currentBoard?.isSubscribed ?: false
        adapter?.notifyItemChanged(0)
    }

    /**
     * Both filters keep the server's order. For example, [A pinned, B, C pinned] becomes Pinned,
     * A, C, Active, B, which is five rows. An empty list adds no rows, yet completion still runs
     * synchronously.
     */
    fun sortPinnedActiveTopics(data: List<MessageBoardTopic>, completion: () -> Unit) {

        // Split into pinned and active topics
        val pinnedTopics = data.filter { it.isPinned }
        val activeTopics = data.filter { !it.isPinned }

        // Pinned topics
        if (pinnedTopics.isNotEmpty()) {
            dataList.add(PinnedListContainer(null, true, "Pinned"))

            pinnedTopics.forEach { topic ->
                dataList.add(PinnedListContainer(topic, false, null))
            }
        }

        // Active topics
        if (activeTopics.isNotEmpty()) {
            dataList.add(PinnedListContainer(null, true, "Active"))

            activeTopics.forEach { topic ->
                dataList.add(PinnedListContainer(topic, false, null))
            }
        }

        // Completion
        completion()
    }

    fun scrollToTop () {
        // requireView throws if called after the view is destroyed; the scroll matches the offset
        // used after loading.
        val layout = requireView().messageBoardList?.layoutManager as? LinearLayoutManager
        layout?.scrollToPositionWithOffset(1, 0)

        // Show top bars
        parentFrag?.showTopBars()
    }
}
